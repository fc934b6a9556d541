/*
 * Shows UserMessage rows as a name beside its content, with no click handling and no images.
 * update is the only way to load data: it replaces the whole list and redraws.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.MicroUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a micro user's details (name and content) in the header of MicroUserDetailActivity.
 */
public class MicroHeadUserAdapter extends RecyclerView.Adapter<MicroHeadUserAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Never reassigned after the constructor; update clears and refills it in place.
     */
    private List<MicroUserModel.UserMessage> mDatas;

    public MicroHeadUserAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No click listener is attached, so rows only display.
        View inflate = mInflater.inflate(R.layout.item_micro_head_user_adapter, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both fields are written on every bind, so a recycled row never shows another user's
        // text.
        MicroUserModel.UserMessage data = mDatas.get(position);
        holder.tv_name.setText(data.getName());
        holder.tv_content.setText(data.getContent());
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 更新数据; a null list leaves the adapter empty.
     */
    public void update(List<MicroUserModel.UserMessage> datas) {
        // Cleared before the null check, so update(null) empties the list and the notify removes
        // the old rows.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_micro_head_user_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_micro_head_user_content);
        }
    }
}
