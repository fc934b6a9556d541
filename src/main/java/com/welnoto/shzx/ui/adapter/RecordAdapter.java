/*
 * Displays money transaction records, one record_item_content row each, with the formatted deal
 * label, amount, money source and time. add reports only the newly added range to the
 * RecyclerView, while update swaps the whole list and redraws everything. Row clicks reach the
 * adapter's onClick, which turns the position tag set during binding into a call on the optional
 * OnItemClickListener.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.RecordListModel;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> implements View.OnClickListener{

    private static final String TAG = "RecordAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    /**
     * Starts empty. All changes go through add or update so that the notifications match the data.
     */
    private List<RecordListModel.RecordList> mDatas;

    private OnItemClickListener mItemClickListener;

    public RecordAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        this.mResources = this.mContext.getResources();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // The cast expects the Integer tag that onBindViewHolder put there.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_record_title,tv_record_number,tv_balance,tv_balance_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_record_title = (TextView) itemView.findViewById(R.id.tv_record_title);
            tv_record_number = (TextView) itemView.findViewById(R.id.tv_record_number);
            tv_balance = (TextView) itemView.findViewById(R.id.tv_balance);
            tv_balance_time = (TextView) itemView.findViewById(R.id.tv_balance_time);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.record_item_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecordListModel.RecordList obj = mDatas.get(position);
        // Rebinding rewrites the tag, so a recycled view reports its current position.
        holder.itemView.setTag(position);
        holder.tv_record_title.setText(obj.getDeal_format());
        holder.tv_record_number.setText(obj.getDeal_money());
        holder.tv_balance.setText(obj.getMoney_source());
        holder.tv_balance_time.setText(obj.getDeal_time());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
    public void add(List<RecordListModel.RecordList> modelList) {
        // The size before appending is the first new index. With 10 rows and 5 added, rows 10 to
        // 14 are announced as inserted and the first 10 are not rebound.
        int start =mDatas.size();
        mDatas.addAll(modelList);
        notifyItemRangeInserted(start, modelList.size());
    }
    public void update(List<RecordListModel.RecordList> modelList) {
        // A full replacement is not a single inserted range, so the whole data set is marked
        // changed.
        mDatas.clear();
        mDatas.addAll(modelList);
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // A separate view type for each position keeps each holder tied to one position.
        return position;
    }

}
