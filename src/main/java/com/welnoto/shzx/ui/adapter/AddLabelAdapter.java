/*
 * Shows navigation labels as chips in a RecyclerView, with an edit mode that reveals a delete icon
 * on each label that can be removed. The owner fills the list through update or add and switches
 * the mode with setIsEdit. It reacts through OnItemClickListener: a tap on the delete icon reports
 * the row position, and a long press in edit mode hands over the ViewHolder. Every mutator rebinds
 * all rows with notifyDataSetChanged, so the first three rows keep their fixed style in either
 * mode.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.NavigationModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 标签，适配器
 */

public class AddLabelAdapter extends RecyclerView.Adapter<AddLabelAdapter.ViewHolder> {

    private final static String TAG = AddLabelAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Backing list, created empty in the constructor and returned by reference from getLabeles, so
     * a caller that edits it directly must refresh the adapter itself.
     */
    private List<NavigationModel.Navigation> mDatas;
    /**
     * When true, rows from position 3 onward show the delete icon and long presses are forwarded;
     * it changes only through setIsEdit.
     */
    private boolean isEdit = false;
    //定义接口
    public interface OnItemClickListener {
        void onClickItem( int position);
        /**
         * Called only while isEdit is true, and it gets the holder instead of a position.
         */
        void onLongClickItem(RecyclerView.ViewHolder holder);
    }
    private OnItemClickListener mItemClickListener;

    public AddLabelAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.activity_add_label_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        NavigationModel.Navigation data = mDatas.get(position);
        holder.itemView.setTag(position);
        String name = data.getType_name();
        //前三个标签不允许删除
        if (position == 0 ||position == 1 ||position == 2){
            holder.tv_add_label.setBackground(mContext.getResources().getDrawable(R.drawable.edit_label_normal_bg));
            // INVISIBLE keeps the icon's layout space reserved, while removable rows outside edit
            // mode use GONE and drop it.
            holder.img_delete_label.setVisibility(View.INVISIBLE);
        }else{
            holder.tv_add_label.setBackground(mContext.getResources().getDrawable(R.drawable.edit_label_select_bg));
            // Both branches set visibility because a recycled holder may come from a row bound in
            // the other mode.
            if (isEdit == false){
                holder.img_delete_label.setVisibility(View.GONE);
            }else{
                holder.img_delete_label.setVisibility(View.VISIBLE);
            }
        }

        holder.tv_add_label.setText(name);
        holder.img_delete_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    // position is the value captured at this bind, for example 4 for the fifth
                    // label; every mutator rebinds all rows, which keeps it current.
                    mItemClickListener.onClickItem(position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemClickListener!=null&&isEdit){
                    mItemClickListener.onLongClickItem(holder);
                }
                // Returning false leaves the long press unconsumed, so the view's default
                // long-click handling still runs.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas==null?0:mDatas.size();
    }

    public void update(List<NavigationModel.Navigation> list) {
        // Replaces the whole list with the items of list; a null list makes addAll throw before
        // the refresh.
        if (mDatas != null) mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void add(NavigationModel.Navigation navigation){
        mDatas.add(navigation);
        notifyDataSetChanged();
    }

    /**
     * Removes every entry whose getId text equals the decimal text of the argument; remove(7)
     * drops items with id "7", whatever their place in the list.
     */
    public void remove(int position){
        // Removing through the iterator lets several matching items go in one pass without a
        // ConcurrentModificationException.
        Iterator<NavigationModel.Navigation> it = mDatas.iterator();
        while (it.hasNext()){
            NavigationModel.Navigation x = it.next();
            if (x.getId().equals(String.valueOf(position))){
                it.remove();
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Rebinds every row so the delete icons and long-press forwarding follow the new mode.
     */
    public  void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public  List<NavigationModel.Navigation> getLabeles() {
        return mDatas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_add_label;
        private ImageView img_delete_label;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_add_label = (TextView) itemView.findViewById(R.id.tv_add_label);
            img_delete_label = (ImageView) itemView.findViewById(R.id.img_delete_label);
        }
    }

}
