/*
 * Binds a row of date cells, each a weekday label and a day number, to a RecyclerView and keeps
 * one of them selected. The selection lives in each JinShiModel's checked flag. Binding highlights
 * a checked cell and records its position in index. A click sets the flag on the clicked item
 * only, rebinds every cell and then passes the position to the listener set with
 * setItemClickListener.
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
import com.welnoto.shzx.model.JinShiModel;

import java.util.ArrayList;
import java.util.List;

public class JinShiTitleAdapter extends RecyclerView.Adapter<JinShiTitleAdapter.ViewHolder> {
    private static final String TAG = "JinShiTitleAdapter";
    private Context mContext;
    private List<JinShiModel> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;

    public int index = 0;

    public JinShiTitleAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        mResources = this.mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.jin_shi_content_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final JinShiModel jinShiModel = mDatas.get(position);
        holder.itemView.setTag(position);
        holder.tv_jin_shi_date.setText(jinShiModel.getWeek());
        holder.tv_jin_shi_day.setText(jinShiModel.getDay());

        // index follows the last checked item that was bound, so it holds the selected position
        // once that cell has been shown.
        if (jinShiModel.isChecked()) {
            index = position;
            holder.tv_jin_shi_day.setTextColor(mResources.getColor(R.color.blue3));
            holder.tv_jin_shi_day.setBackground(mResources.getDrawable(R.drawable.circle_jin_shi_checked_bg));
        } else {
            // Unchecked cells lose the circle and go back to light_black_16, which clears any
            // highlight left from an earlier bind or click.
            holder.tv_jin_shi_day.setBackground(null);
            holder.tv_jin_shi_day.setTextColor(mResources.getColor(R.color.light_black_16));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked cell is highlighted at once. The notifyDataSetChanged below then
                // rebinds every cell from the flags, which turns the old selection back to plain.
                holder.tv_jin_shi_day.setBackground(mResources.getDrawable(R.drawable.circle_jin_shi_checked_bg));
                holder.tv_jin_shi_day.setTextColor(mResources.getColor(R.color.blue3));
                // After this loop only the clicked item is checked, whatever was checked before.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i == position) {
                        index = position;
                        mDatas.get(i).setChecked(true);
                    } else {
                        mDatas.get(i).setChecked(false);
                    }
                }
                notifyDataSetChanged();

                if (mItemClickListener != null) {
                    // The tag was set to the bound position in onBindViewHolder, so the listener
                    // gets the same number as position.
                    mItemClickListener.onItemClick((Integer) view.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void add(List<JinShiModel> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void update(List<JinShiModel> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public int getIndex() {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isChecked()) {
                // The result is two past the checked item: the item at 3 gives 5. If several items
                // are checked, the last one wins. If none is checked, the stored index is returned
                // unchanged, as a raw position, or as 0 before any selection.
                index = i + 2;
            }
        }
        return index;
    }

    public List<JinShiModel> getmDatas() {
        // Returns the adapter's own list, not a copy; changes to it show only after a notify call.
        return mDatas;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_jin_shi_day;
        TextView tv_jin_shi_date;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_jin_shi_date = (TextView) itemView.findViewById(R.id.tv_jin_shi_date);
            tv_jin_shi_day = (TextView) itemView.findViewById(R.id.tv_jin_shi_day);
        }
    }
}
