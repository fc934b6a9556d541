/*
 * Shows a row of person tags where every tag but the last is drawn as a selectable label, and the
 * last one goes in a separate plain text view. A click passes the position kept in the row's tag
 * to the OnItemClickListener, which can hand it to checkedView. checkedView toggles that tag,
 * unchecks all the others and redraws, so at most one tag is checked afterwards. add and update
 * change the list without refreshing it, so the caller has to notify the adapter. setmDatas and
 * getmDatas pass the live list in and out by reference.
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
import com.welnoto.shzx.model.MicroContentModel;

import java.util.ArrayList;
import java.util.List;

public class MicroPersonLabelAdapter extends RecyclerView.Adapter<MicroPersonLabelAdapter.ViewHolder> implements View.OnClickListener{
    private static final String TAG = "MicroPersonLabelAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MicroContentModel.PersonTag> mDatas;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;
    /**
     * This flag is only set and read through setClickLastItem and isClickLastItem; binding does
     * not use it.
     */
    private boolean isClickLastItem = false;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public MicroPersonLabelAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.micro_circle_label_item, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        inflate.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MicroContentModel.PersonTag data = mDatas.get(position);

        // The position is stored for onClick, which casts the tag back to Integer.
        holder.itemView.setTag(position);
        // The last position always uses name2 and ignores the checked flag; for example, with four
        // tags, index 3 is plain text while indexes 0 to 2 get the blue or grey label.
        if (position == getItemCount() - 1) {
            holder.name1.setVisibility(View.GONE);
            holder.name2.setVisibility(View.VISIBLE);
            holder.name2.setText(data.getName());
        }else {// 显示蓝色或灰色区域
            holder.name1.setVisibility(View.VISIBLE);
            holder.name2.setVisibility(View.GONE);
            holder.name1.setText(data.getName());
            Log.d(TAG, "点击位置：" + data.isChecked() );
            // Both the background and the text colour are set in each branch, so a recycled holder
            // never keeps the previous tag's styling.
            if (data.isChecked()) {
                holder.name1.setBackground(mResources.getDrawable(R.drawable.label_bg_light_blue));
                holder.name1.setTextColor(mResources.getColor(R.color.white));
            }else {
                holder.name1.setBackground(mResources.getDrawable(R.drawable.label_bg_light_black));
                holder.name1.setTextColor(mResources.getColor(R.color.black));
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null){
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 改变选中标签的背景
     * @param position
     */
    public void checkedView(int position) {
        // With tags A, B and C and B checked, checkedView(1) leaves none checked and
        // checkedView(2) leaves only C checked; a position outside the list unchecks every tag.
        if (mDatas.size() > 0){
            // 将所有标签的设为未选中
            for (int i = 0; i < mDatas.size(); i++){
                MicroContentModel.PersonTag tag = mDatas.get(i);
                // 当点击位置与标签位置相等是改变此位置标签状态
                if (i == position) {
                    // Tapping the checked tag again unchecks it, so a selection can be cleared.
                    if (tag.isChecked()) {
                        tag.setChecked(false);
                    }else {
                        tag.setChecked(true);
                    }
                }else {
                    tag.setChecked(false);
                }
            }
        }
        // 最后在进行更新
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     * @param datas
     */
    public void add(List<MicroContentModel.PersonTag> datas){
        // There is no refresh here; the caller must notify the adapter before the new tags appear.
        mDatas.addAll(datas);
    }

    /**
     * 更新数据
     * @param datas
     */
    public void update(List<MicroContentModel.PersonTag> datas){
        // This replaces the tags but does not refresh, so the views show the old tags until the
        // adapter is notified.
        if(mDatas != null){
            mDatas.clear();
        }
        mDatas.addAll(datas);
    }

    /**设置Item点击*/
    public void setItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mItemClickListener = OnItemClickListener;
    }

    public void setmDatas(List<MicroContentModel.PersonTag> mDatas) {
        // The reference is kept as given, so checkedView changes the caller's tag objects and any
        // edit to the list is seen on both sides; nothing is refreshed.
        this.mDatas = mDatas;
    }

    public List<MicroContentModel.PersonTag> getmDatas() {
        return mDatas;
    }

    public void setClickLastItem(boolean clickLastItem) {
        isClickLastItem = clickLastItem;
    }

    public boolean isClickLastItem(){
        return isClickLastItem;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView name1, name2;
        public ViewHolder(View itemView) {
            super(itemView);
            name1 = (TextView) itemView.findViewById(R.id.trade_or_label_name1);
            name2 = (TextView) itemView.findViewById(R.id.trade_or_label_name2);
        }
    }
    
}
