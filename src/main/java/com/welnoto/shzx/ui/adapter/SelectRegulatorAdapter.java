/*
 * Lists RecordsBean regulators by agency name and passes a tapped record, with its position, to
 * the listener. Each bind attaches a new click handler that captures both values. add appends and
 * update replaces, each followed by a full redraw.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.RegulatorModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Regulator picker: one agency name a row; a tap reports the record and its position.
 */
public class SelectRegulatorAdapter extends RecyclerView.Adapter<SelectRegulatorAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Never null after the constructor, so getItemCount reads its size directly.
     */
    private List<RegulatorModel.DataBean.RecordsBean> mDatas;
    private OnItemClickListener mItemClickListener;

    public SelectRegulatorAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from mContext on every call instead of keeping a LayoutInflater.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_regulator_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // final so the click handler can capture this row's record along with its position.
        final RegulatorModel.DataBean.RecordsBean item = mDatas.get(position);
        holder.tv_regulator_name.setText(item.getAgencyName());
        // The record and position are fixed when the row is bound, and a rebind replaces this
        // handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Appends and redraws; list must not be null, since addAll throws on null.
     */
    public void add(List<RegulatorModel.DataBean.RecordsBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<RegulatorModel.DataBean.RecordsBean> list) {
        // Drops the old records first; a null list throws from addAll.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_regulator_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_regulator_name = (TextView) itemView.findViewById(R.id.tv_regulator_name);
        }
    }

    /**
     * Gets both the record and its position, so a caller needs no lookup into the adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(RegulatorModel.DataBean.RecordsBean item, int position);
    }
}
