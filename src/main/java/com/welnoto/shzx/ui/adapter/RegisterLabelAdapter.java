/*
 * Shows TradeData entries as tappable labels whose look follows each entry's checked flag: light
 * blue with white text when checked, light black with black text otherwise. Two selection modes
 * share that flag. checkedView makes one entry the only checked one and stores it as tradeData.
 * selectView toggles entries in and out of labeles, up to three, and reports the count through
 * OnItemClickListener.update. A tap only reports a position through onItemClick; the caller
 * chooses which mode to apply.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.TradeModel;

import java.util.ArrayList;
import java.util.List;

public class RegisterLabelAdapter extends RecyclerView.Adapter<RegisterLabelAdapter.ViewHolder> implements View.OnClickListener{

    private static final String TAG = "RegisterLabelAdapter";

    private Context mContext;
    private List<TradeModel.TradeData> mDatas;
    private LayoutInflater mInflater;
    private Resources mResources;

    private OnItemClickListener mItemClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        /**
         * The name field is filled in onCreateViewHolder, not here.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The last entry chosen by checkedView; null until checkedView has checked one.
     */
    private TradeModel.TradeData tradeData = null;
    /**
     * Entries selected through selectView, at most three, kept in the order they were picked.
     */
    private List<TradeModel.TradeData> labeles = new ArrayList<>();


    public RegisterLabelAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        this.mResources = this.mContext.getResources();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
        /**
         * Called by selectView with the current number of selected labels, even when the tap
         * changed nothing.
         */
        void update(int sum);
    }

    @Override
    public RegisterLabelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.register_label_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        // Looked up once per view; onBindViewHolder relies on this field being set.
        vh.name = (TextView) view.findViewById(R.id.trade_or_label_name);
        return vh;
    }

    @Override
    public void onBindViewHolder(RegisterLabelAdapter.ViewHolder holder, int position) {
        TradeModel.TradeData obj = mDatas.get(position);
        holder.itemView.setTag(position);
        holder.name.setText(obj.getName());

        Log.d(TAG, "点击位置：" + obj.isChecked());
        // Both branches set background and text colour on every bind, so a reused view never keeps
        // another entry's look.
        if(obj.isChecked()){
            holder.name.setBackground(mResources.getDrawable(R.drawable.label_bg_light_blue));
            holder.name.setTextColor(mResources.getColor(R.color.white));
        }else {
            holder.name.setBackground(mResources.getDrawable(R.drawable.label_bg_light_black));
            holder.name.setTextColor(mResources.getColor(R.color.black));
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
     * Single-choice mode. With 5 entries and position 2, entry 2 becomes checked and becomes
     * tradeData, and entries 0, 1, 3 and 4 are cleared. A position outside the list clears every
     * entry and leaves tradeData as it was.
     */
    public void checkedView(int position){
        if(mDatas.size() > 0){
            for (int i = 0; i < mDatas.size(); i++) {
                TradeModel.TradeData temp = mDatas.get(i);
                if(i == position){
                    temp.setChecked(true);
                    setTradeData(temp);
                }else {
                    temp.setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void selectView(int position){
        // A checked row is unchecked and removed; another is checked and added while fewer than
        // three are held. At three, nothing changes, but the count is still reported.
        if(mDatas.size() > 0){
            // There is no bounds check here; an index outside the list throws from List.get.
            TradeModel.TradeData temp = mDatas.get(position);
            if(temp.isChecked()){
                temp.setChecked(false);
                // Removal depends on the list's equals lookup finding the entry that was added
                // earlier.
                labeles.remove(temp);
            }else if(labeles.size() < 3){
                temp.setChecked(true);
                labeles.add(temp);
            }
        }
        // The full redraw lets every label pick up its new checked flag.
        notifyDataSetChanged();
        if (mItemClickListener != null) {
            mItemClickListener.update(labeles.size());
        }
    }

    public void add(List<TradeModel.TradeData> modelList) {
        // add does not notify the RecyclerView; the caller must trigger a redraw for the new
        // entries to appear.
        mDatas.addAll(modelList);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public TradeModel.TradeData getTradeData() {
        return tradeData;
    }

    public void setTradeData(TradeModel.TradeData tradeData) {
        this.tradeData = tradeData;
    }

    /**
     * Returns the live selection list that selectView edits.
     */
    public List<TradeModel.TradeData> getLabeles() {
        return labeles;
    }
}
