/*
 * Shows the children of a first-level entry as selectable rows. A checked child gets the filled
 * check icon, blue text and a tinted row background; an unchecked one gets the plain icon, grey
 * text and a white background. The child list comes from the constructor and is kept by reference,
 * so getChildList hands the same list back for the owner to change checked flags before
 * refreshing. A row tap only reports its position through OnItemClickListener, and the adapter
 * itself never changes which child is checked.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.LeavelModel;

import java.util.List;

/**
 * 一级目录，选中变色适配器
 */

public class AddLabelAdapter1 extends RecyclerView.Adapter<AddLabelAdapter1.ViewHolder> {

    private final static String TAG = AddLabelAdapter1.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;
    /**
     * Caller-owned list; null gives an empty adapter instead of an error.
     */
    private List<LeavelModel.Child> childList;

    public AddLabelAdapter1(Context context, List<LeavelModel.Child> childList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = mContext.getResources();
        this.childList = childList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_add_label_item2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LeavelModel.Child child = childList.get(position);

        // Each branch sets the icon, the text color and the background together, so a recycled
        // holder never mixes styles from an earlier row.
        if (child.isChecked()) {
            holder.img_check_label.setBackground(mResources.getDrawable(R.drawable.column));
            holder.tv_add_label.setTextColor(mResources.getColor(R.color.blue));
            holder.linearLayout.setBackgroundColor(mResources.getColor(R.color.light_black_6));
        } else {
            holder.img_check_label.setBackground(mResources.getDrawable(R.drawable.label_column_not));
            holder.tv_add_label.setTextColor(mResources.getColor(R.color.light_black_5));
            holder.linearLayout.setBackgroundColor(mResources.getColor(R.color.white));
        }

        // A fresh listener is set on every bind, and it carries the position captured here, so it
        // stays accurate only while the owner refreshes after changing the list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        holder.tv_add_label.setText(child.getName());

    }

    @Override
    public int getItemCount() {
        return childList == null ? 0 : childList.size();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    /**
     * Returns the live list, not a copy, so flag changes made through it show after the next
     * notify call.
     */
    public List<LeavelModel.Child> getChildList() {
        return childList;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_add_label;
        private ImageView img_check_label;
        private LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_add_label = (TextView) itemView.findViewById(R.id.tv_add_label);
            img_check_label = (ImageView) itemView.findViewById(R.id.img_check_label);
            // The cast requires the ll_label_bg view in the item layout to be a LinearLayout, or
            // construction throws ClassCastException; its background carries the selection tint.
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_label_bg);
        }
    }

}
