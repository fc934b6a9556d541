/*
 * Shows foreign-exchange quotes as tappable rows coloured by direction. onBindViewHolder picks red
 * or green resources from each quote's type and sets the row background from its update flag.
 * update replaces the rows with a new list. update2 clears the flag on every quote it holds but
 * does not redraw. The flag lives on the quote objects themselves, so the code that sets it and
 * the call to update2 share that state.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.ForeignExchangeModel;
import com.welnoto.shzx.ui.KChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 外汇行情 rows: name, last price and change. Type 2 (up) is red, anything else green. A row whose
 * price changed since the cached list flashes until update2 clears it. A tap opens KChatActivity
 * with the quote as "data".
 */
public class KChatListAdapter extends RecyclerView.Adapter<KChatListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    private List<ForeignExchangeModel.Foreign> mDatas;

    public KChatListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = mContext.getResources();
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_k_chat_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ForeignExchangeModel.Foreign data = mDatas.get(position);
        // Any type other than 2, including an unknown value, is drawn green.
        boolean up = data.getType() == 2;
        holder.tv_name.setText(data.getName());
        holder.tv_price.setText(data.getTradePrice());
        holder.tv_price.setTextColor(mResources.getColor(up ? R.color.k_chat_text_red : R.color.k_chat_text_green));
        holder.tv_range.setText(data.getRangePercent());
        holder.tv_range.setBackground(mResources.getDrawable(up ? R.drawable.k_chat_list_item_red_bg2 : R.drawable.k_chat_list_item_green_bg2));
        // Both branches set the background, so a reused holder never keeps an old flash: a flagged
        // row gets the coloured drawable and an unflagged row gets white.
        if (data.isUpdate()) {
            holder.ll_item.setBackground(mResources.getDrawable(up ? R.drawable.k_chat_list_item_red_bg3 : R.drawable.k_chat_list_item_green_bg3));
        } else {
            holder.ll_item.setBackgroundColor(mResources.getColor(R.color.white));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, KChatActivity.class);
                // The quote is put in the intent as an extra, which the putExtra overload allows
                // only for a serializable or parcelable type.
                intent.putExtra("data", data);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void update(List<ForeignExchangeModel.Foreign> list) {
        // Clears first, so a null list empties the screen.
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Ends the flash: clears every row's update flag. The caller redraws.
     */
    public void update2() {
        for (ForeignExchangeModel.Foreign foreign : mDatas) {
            foreign.setUpdate(false);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_item;
        TextView tv_name, tv_price, tv_range;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_k_chat_list_item);
            tv_name = (TextView) itemView.findViewById(R.id.tv_k_chat_list_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_k_chat_list_price);
            tv_range = (TextView) itemView.findViewById(R.id.tv_k_chat_list_range);
        }
    }
}
