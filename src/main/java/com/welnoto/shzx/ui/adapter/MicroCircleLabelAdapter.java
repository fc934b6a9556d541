/*
 * Binds CompanyTag chips, drawing the list's final element through a second TextView as an
 * expand/collapse cell. Each row keeps its position as a tag, and onClick hands that position to
 * the listener. The selection changes only through checkedView, which toggles one tag and clears
 * the rest. update swaps the contents without notifying, so a redraw waits for the caller.
 * isClickLastItem is stored for the caller and never read by the adapter itself.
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
import com.welnoto.shzx.model.MicroContentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows company labels as chips. At most one is checked at a time, drawn blue with white text.
 * The last cell is the caller's "全部↓" / "收起↑" toggle and is drawn as plain text.
 */
public class MicroCircleLabelAdapter extends RecyclerView.Adapter<MicroCircleLabelAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MicroContentModel.CompanyTag> mDatas;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;
    /**
     * Only its setter and getter touch it; nothing in binding or selection depends on it.
     */
    private boolean isClickLastItem = false;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MicroCircleLabelAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.micro_circle_label_item, parent, false);
        // The adapter is the single click listener for all rows, including the toggle cell.
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MicroContentModel.CompanyTag data = mDatas.get(position);
        holder.itemView.setTag(position);
        // The last row is judged by getItemCount, so whatever element ends the list becomes the
        // toggle and gets no check styling; with a single element, that element is the toggle.
        if (position == getItemCount() - 1) {
            // 全部/收起
            holder.name1.setVisibility(View.GONE);
            holder.name2.setVisibility(View.VISIBLE);
            holder.name2.setText(data.getName());
        } else {
            holder.name1.setVisibility(View.VISIBLE);
            holder.name2.setVisibility(View.GONE);
            holder.name1.setText(data.getName());
            // Both the background and the text colour are reset on each bind, so a recycled chip
            // never keeps an old look.
            if (data.isChecked()) {
                holder.name1.setBackground(mResources.getDrawable(R.drawable.label_bg_light_blue));
                holder.name1.setTextColor(mResources.getColor(R.color.white));
            } else {
                holder.name1.setBackground(mResources.getDrawable(R.drawable.label_bg_light_black));
                holder.name1.setTextColor(mResources.getColor(R.color.black));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The toggle cell reports its position like any other chip; a listener tells it apart
            // by position == getItemCount() - 1.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Toggles the label at position and unchecks all the others.
     */
    public void checkedView(int position) {
        // Example: with chip 0 checked, checkedView(2) gives 0 false and 2 true; calling it again
        // on 2 leaves no chip checked.
        for (int i = 0; i < mDatas.size(); i++) {
            MicroContentModel.CompanyTag tag = mDatas.get(i);
            if (i == position) {
                tag.setChecked(!tag.isChecked());
            } else {
                tag.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新数据; does not notify, the caller does.
     */
    public void update(List<MicroContentModel.CompanyTag> datas) {
        // datas must not be null, since addAll throws on null; the old tags are dropped first.
        mDatas.clear();
        mDatas.addAll(datas);
    }

    /**设置Item点击*/
    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * The live list, not a copy, so edits to its tags show on the next redraw.
     */
    public List<MicroContentModel.CompanyTag> getmDatas() {
        return mDatas;
    }

    public void setClickLastItem(boolean clickLastItem) {
        isClickLastItem = clickLastItem;
    }

    public boolean isClickLastItem() {
        return isClickLastItem;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name1, name2;

        public ViewHolder(View itemView) {
            super(itemView);
            name1 = (TextView) itemView.findViewById(R.id.trade_or_label_name1);
            name2 = (TextView) itemView.findViewById(R.id.trade_or_label_name2);
        }
    }
}
