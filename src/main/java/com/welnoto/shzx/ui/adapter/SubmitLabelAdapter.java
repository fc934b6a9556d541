/*
 * Shows a list of selectable labels in a RecyclerView and keeps at most one of them checked.
 * onBindViewHolder tags each row with its position and colours it blue with white text when its
 * label is checked, otherwise black with black text. A tap reads that tag and passes the position
 * to OnItemClickListener. checkedView marks only that label checked, stores it as the current
 * choice that getTradeData returns, and redraws every row.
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
import com.welnoto.shzx.model.SubmitLabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：提交个人标签adapter
 */
public class SubmitLabelAdapter extends RecyclerView.Adapter<SubmitLabelAdapter.ViewHolder > implements View.OnClickListener {

    private static final String TAG = SubmitLabelAdapter.class.getSimpleName();
    /**
     * Never null: created empty in the constructor and only appended to by add. getLabeles hands
     * out this same list object.
     */
    private List<SubmitLabelModel.SubmitLabel> mDatas ;
    private LayoutInflater mInflater;
    /**
     * The last label chosen through checkedView or setTradeData. It stays null until one is
     * chosen.
     */
    private SubmitLabelModel.SubmitLabel submitLabel ;

    //接住外面传过来的手机上下文对象
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private Resources  mResources ;

    public SubmitLabelAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<SubmitLabelModel.SubmitLabel>();
        mResources = mContext.getResources();
    }

    /**=========================onCreateViewHolder=============================**/
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.register_label_item,parent,false);
        //把新建的view视图放到我们写的holder里面
        ViewHolder holder = new ViewHolder(view);
        // A single listener, the adapter itself, serves every row and depends on the position tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        holder.name = (TextView) view.findViewById(R.id.trade_or_label_name);
        return holder;
    }

    /**=========================onBindViewHolder=============================**/
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This local variable shadows the stored-choice field, so binding never changes the
        // current selection.
        SubmitLabelModel.SubmitLabel submitLabel = mDatas.get(position);
        // The tag is set again on every bind, so onClick reports the position this row holds now.
        holder.itemView.setTag(position);
        holder.name.setText(submitLabel.getName());
        Log.d(TAG,"点击位置："+submitLabel.isChecked());
        if (submitLabel.isChecked()){//选中状态
            holder.name.setBackground(mResources.getDrawable(R.drawable.label_bg_light_blue));
            holder.name.setTextColor(mResources.getColor(R.color.white));
        }else{
            holder.name.setBackground(mResources.getDrawable(R.drawable.label_bg_light_black));
            holder.name.setTextColor(mResources.getColor(R.color.black));
        }
    }

    /**=========================getItemCount=============================**/
    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // The cast expects the Integer position tag written in onBindViewHolder.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    /** 选中指定下标的标签，其余取消选中，并刷新列表 **/
    public void checkedView(int position) {
        if (mDatas.size() > 0){
            // One pass over all labels. With 4 labels and position 2, labels 0, 1 and 3 are
            // unchecked and label 2 is checked and stored. A position outside 0..size-1 unchecks
            // every label but keeps the previously stored choice.
            for (int i=0 ;i<mDatas.size();i++){
                SubmitLabelModel.SubmitLabel submitLabel = mDatas.get(i);
                if (i == position){
                    submitLabel.setChecked(true);
                    setTradeData(submitLabel);
                }else{
                    submitLabel.setChecked(false);
                }
            }
        }
        // Refreshes even when the list is empty, so every row recolours from its checked flag.
        this.notifyDataSetChanged();
    }

    public void add(List<SubmitLabelModel.SubmitLabel> addList){
        // Appends without notifying RecyclerView, so the new labels appear only after a later
        // refresh such as checkedView.
        mDatas.addAll(addList);
    }

    /**=========================点击事件监听=============================**/
    //声明接口
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
   //申明回调接口的方法
    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    /**=========================点击事件监听=============================**/


    public class ViewHolder  extends RecyclerView.ViewHolder {
        TextView name;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public SubmitLabelModel.SubmitLabel getTradeData(){
        return  submitLabel ;
    }

    public void setTradeData(SubmitLabelModel.SubmitLabel submitLabel){
        this.submitLabel = submitLabel ;
    }

    public List<SubmitLabelModel.SubmitLabel> getLabeles(){
        // Returns the live backing list, so any change the caller makes shows up on the next
        // refresh.
        return mDatas;
    }
}
