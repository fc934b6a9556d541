/*
 * Shows a flat list of ChildNext labels as chips and remembers one chosen label. A tap does not
 * change the selection by itself: onClick only passes the row position to the listener. The
 * selection changes only when checkedView runs, which sets the flags, records tradeData and
 * redraws. getTradeData gives null until checkedView has matched a position, and the listener's
 * update(int) is never called here.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.LeavelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels of the classify tree's last level. checkedView picks one, read back by getTradeData.
 */
public class LeavelLabelAdapter extends RecyclerView.Adapter<LeavelLabelAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<LeavelModel.ChildNext> mDatas;
    private LayoutInflater mInflater;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    /**
     * The last label that checkedView matched. It stays null until then and is not cleared by add
     * or by a checkedView call whose position matches no row.
     */
    private LeavelModel.ChildNext tradeData = null;

    public interface OnItemClickListener {
        void onItemClick(int position);
        void update(int sum);
    }

    public LeavelLabelAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.register_label_item, parent, false);
        // One shared listener for all rows; the row's position comes from the tag set on each
        // bind.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LeavelModel.ChildNext obj = mDatas.get(position);
        // Refreshed on each bind so a recycled view reports its current position.
        holder.itemView.setTag(position);
        holder.name.setText(obj.getName());
        // The checked flag alone picks blue-with-white or the dark chip; both branches set
        // background and colour, so no look carries over from a recycled view.
        if (obj.isChecked()) {
            holder.name.setBackground(mResources.getDrawable(R.drawable.label_bg_light_blue));
            holder.name.setTextColor(mResources.getColor(R.color.white));
        } else {
            holder.name.setBackground(mResources.getDrawable(R.drawable.label_bg_light_black));
            holder.name.setTextColor(mResources.getColor(R.color.black));
        }
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // Only reports the tap; no flag changes here, so the chip looks the same until
            // checkedView is called.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Single choice: only the given position ends up checked and becomes the trade data.
     */
    public void checkedView(int position) {
        // Example: with three labels, checkedView(1) gives flags false, true, false and tradeData
        // becomes label 1. A position of -1 or of size or more unchecks every label and leaves
        // tradeData as it was.
        for (int i = 0; i < mDatas.size(); i++) {
            LeavelModel.ChildNext temp = mDatas.get(i);
            if (i == position) {
                temp.setChecked(true);
                tradeData = temp;
            } else {
                temp.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify; the caller does.
     */
    public void add(List<LeavelModel.ChildNext> modelList) {
        // Appends after any labels already held; duplicates are kept. A null list throws from
        // addAll.
        mDatas.addAll(modelList);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public LeavelModel.ChildNext getTradeData() {
        return tradeData;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.trade_or_label_name);
        }
    }
}
