/*
 * Shows second-level entries under a chosen first-level child as selectable rows, styling each row
 * from its checked flag. A checked row shows the check icon, blue text and a light tinted
 * background; an unchecked row shows the plain icon, grey text and a white background. The list is
 * taken by reference in the constructor and get returns that same list, so the owner updates the
 * flags there and calls a notify method to restyle. Taps report only the row position through
 * OnItemClickListener.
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
 * 二级目录，选中变色适配器
 */

public class AddLabelAdapter2 extends RecyclerView.Adapter<AddLabelAdapter2.ViewHolder>{

    private final static String TAG = AddLabelAdapter2.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Caller-owned entries in display order; a null list makes getItemCount return 0.
     */
    private List<LeavelModel.ChildNext> childNexts;
    private Resources mResources;

    //定义接口
    public interface OnItemClickListener {
        void onClickItem(int position);
    }
    private OnItemClickListener mItemClickListener;

    public AddLabelAdapter2(Context context, List<LeavelModel.ChildNext> childNexts) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = mContext.getResources();
        this.childNexts = childNexts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View  view = mInflater.inflate(R.layout.activity_add_label_item2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LeavelModel.ChildNext next = childNexts.get(position);
        // Every style property is set in both branches, because holders are reused across rows
        // with different checked states.
        if (next.isChecked()){
            holder.img_check_label.setBackground(mResources.getDrawable(R.drawable.column));
            holder.tv_add_label.setTextColor(mResources.getColor(R.color.blue));
            holder.linearLayout.setBackgroundColor(mResources.getColor(R.color.light_black_6));
        }else{
            holder.img_check_label.setBackground(mResources.getDrawable(R.drawable.label_column_not));
            holder.tv_add_label.setTextColor(mResources.getColor(R.color.light_black_5));
            holder.linearLayout.setBackgroundColor(mResources.getColor(R.color.white));
        }

        holder.tv_add_label.setText(next.getName());
        // Recreated on each bind so the reported position matches the row this holder shows now,
        // provided the owner notifies after changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null){
                    mItemClickListener.onClickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return childNexts==null?0:childNexts.size();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Gives back the constructor's list itself, so edits there change what the adapter shows at
     * the next rebind.
     */
    public List<LeavelModel.ChildNext>get(){
        return childNexts;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_add_label;
        private ImageView img_check_label;
        private LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_add_label = (TextView) itemView.findViewById(R.id.tv_add_label);
            img_check_label = (ImageView) itemView.findViewById(R.id.img_check_label);
            // ll_label_bg must be a LinearLayout in activity_add_label_item2, or this cast throws.
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_label_bg);

        }
    }


}
