/*
 * Shows trade labels as tappable chips and tracks which ones are checked, holding at most three.
 * Every row shares the adapter as its click listener, and the bound position is kept in the row's
 * tag so onClick can pass it to OnItemClickListener.onItemClick. The caller then passes that
 * position to checkedView or selectView. These set TradeData.isChecked, keep tradeData in step,
 * refresh the list and report a count through update. Binding reads isChecked to pick the chip
 * colours, so the flag on each item alone decides how it is drawn.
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
import com.welnoto.shzx.model.TradeModel;

import java.util.ArrayList;
import java.util.List;

public class UserDetailLabelAdapter extends RecyclerView.Adapter<UserDetailLabelAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = UserDetailLabelAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Items being displayed; setmDatas can replace it with any list, including null, which is why
     * getItemCount checks for null.
     */
    private List<TradeModel.TradeData> mDatas;
    /**
     * Checked items in the order they were checked, holding the same objects that sit in mDatas.
     */
    private List<TradeModel.TradeData> tradeData;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    /**
     * Number of items marked by checkedView. Only checkedView changes it, and it only ever goes
     * up, so it stops at 3.
     */
    private int count;
    private boolean isClickLastItem = false;

    public UserDetailLabelAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        this.tradeData = new ArrayList<>();
        this.mResources = mContext.getResources();
    }

    public UserDetailLabelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.my_user_detail_label_item, parent, false);
        UserDetailLabelAdapter.ViewHolder holder = new UserDetailLabelAdapter.ViewHolder(view);
        // One shared listener serves every row; onClick finds which row was tapped from the tag
        // set in onBindViewHolder, not from the holder.
        view.setOnClickListener(this);
        return holder;
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TradeModel.TradeData data = mDatas.get(position);

        // Set again on every bind because a recycled row may have shown another position before;
        // onClick casts it back to Integer.
        holder.itemView.setTag(position);
        holder.label_item.setText(data.getName());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // look of an item it showed earlier.
        if (data.isChecked()) {
            holder.label_item.setBackground(mResources.getDrawable(R.drawable.circle_bg_blue));
            holder.label_item.setTextColor(mResources.getColor(R.color.white));
        } else {
            holder.label_item.setBackground(mResources.getDrawable(R.drawable.circle_bg_light4));
            holder.label_item.setTextColor(mResources.getColor(R.color.black));
        }
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Marks the item at position checked and holds it in tradeData, adding one to count and
     * reporting the new count. Once count has reached 3, it only reports the count and leaves the
     * items unchanged.
     */
    public void checkedView(int position) {
        if (count >= 3) {
            if (mItemClickListener != null) {
                mItemClickListener.update(count);
            }
            return;
        }
        // This guards only against an empty list; position must still be a valid index into
        // mDatas.
        if (mDatas.size() > 0) {
            TradeModel.TradeData data = mDatas.get(position);
            // Tapping an item that is already checked leaves count and tradeData unchanged and
            // does not call the listener; only the refresh below still runs.
            if (!data.isChecked()) {
                count++;
                data.setChecked(true);
                tradeData.add(data);
                if (mItemClickListener != null) {
                    mItemClickListener.update(count);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A checked item is unchecked and removed from tradeData; another is checked and added while
     * fewer than 3 are held, so each label is held once. The listener always gets the size after
     * the refresh, so a fourth new label changes nothing and still reports 3.
     */
    public void selectView(int position) {
        if (mDatas.size() > 0) {
            TradeModel.TradeData data = mDatas.get(position);
            if (data.isChecked()) {
                data.setChecked(false);
                tradeData.remove(data);
            } else if (tradeData.size() < 3) {
                data.setChecked(true);
                tradeData.add(data);
            }
        }
        notifyDataSetChanged();
        if (mItemClickListener != null) {
            mItemClickListener.update(tradeData.size());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView label_item;

        public ViewHolder(View convertView) {
            super(convertView);
            label_item = convertView.findViewById(R.id.label_name);
        }
    }

    /**
     * Appends without notifying the RecyclerView, so the caller must call notifyDataSetChanged
     * before the new rows appear.
     */
    public void add(List<TradeModel.TradeData> list) {
        mDatas.addAll(list);
    }

    /**
     * Replaces the contents in place and, like add, does not refresh the view. tradeData and count
     * are not cleared, and the checked flags come from the new list as given.
     */
    public void update(List<TradeModel.TradeData> list) {
        if (mDatas != null) {
            mDatas.clear();
        }
        mDatas.addAll(list);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setmDatas(List<TradeModel.TradeData> mDatas) {
        this.mDatas = mDatas;
    }

    public List<TradeModel.TradeData> getmDatas() {
        return mDatas;
    }

    /**
     * Returns the held list itself, so the caller sees later selection changes.
     */
    public List<TradeModel.TradeData> getTradeData() {
        return tradeData;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void update(int data);
    }
}
