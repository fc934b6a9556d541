/*
 * Lists top-level entries in a RecyclerView, each with a name and a check icon whose image follows
 * the entry's checked flag. The list given to the constructor is held by reference, and the
 * adapter has no update methods. The caller therefore changes the checked flags in that list and
 * then calls a notify method so the rows restyle.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.LeavelModel;

import java.util.List;

public class AddLabelAdapter0 extends RecyclerView.Adapter<AddLabelAdapter0.ViewHolder>  {
    private final static String TAG = AddLabelAdapter0.class.getSimpleName();
    private Context mContext;
    private Resources mResources;
    /**
     * Caller-owned list kept by reference; when it is null, getItemCount returns 0 and nothing
     * binds.
     */
    private List<LeavelModel.Leavel> leavelList;
    //定义接口
    public interface OnItemClickListener {
        /**
         * Long-press callback that receives the holder instead of a position.
         */
        void onLongClickItem(RecyclerView.ViewHolder holder);
    }
    private OnItemClickListener mItemClickListener;

    public AddLabelAdapter0(Context context, List<LeavelModel.Leavel> leavelList) {
        mContext = context;
        this.leavelList = leavelList;
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_add_label_item2, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LeavelModel.Leavel leavel = leavelList.get(position);
        // Both branches set the background, so a recycled holder never keeps the previous row's
        // icon.
        if (leavel.isChecked()){
            holder.img_check_label.setBackground(mResources.getDrawable(R.drawable.column));
        }else{
            holder.img_check_label.setBackground(mResources.getDrawable(R.drawable.label_column_not));
        }
        //只有一项时隐藏勾选图标
        if (getItemCount() == 1){
            holder.img_check_label.setVisibility(View.GONE);
        }else{
            holder.img_check_label.setVisibility(View.VISIBLE);
        }
        holder.tv_add_label.setText(leavel.getName());

    }

    @Override
    public int getItemCount() {
        return leavelList==null?0:leavelList.size();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_add_label;
        private ImageView  img_check_label;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_add_label = (TextView) itemView.findViewById(R.id.tv_add_label);
            img_check_label = (ImageView) itemView.findViewById(R.id.img_check_label);
        }
    }

}
