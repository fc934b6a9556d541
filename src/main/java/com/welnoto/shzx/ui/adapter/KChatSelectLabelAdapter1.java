/*
 * Binds each quote's name into a one-line text row inflated from
 * item_k_chat_select_label_adapter1.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.ForeignExchangeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of KChatSelectActivity's list, under the header that holds the two label grids. The screen
 * gives it no rows, so it only carries that header.
 */
public class KChatSelectLabelAdapter1 extends RecyclerView.Adapter<KChatSelectLabelAdapter1.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Starts empty; getItemCount returns its size, so the list shows exactly as many rows as this
     * holds.
     */
    private List<ForeignExchangeModel.Foreign> mDatas = new ArrayList<>();

    public KChatSelectLabelAdapter1(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_k_chat_select_label_adapter1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Shows only the quote's name.
        holder.tv_name.setText(mDatas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_k_chat_select_name1);
        }
    }
}
