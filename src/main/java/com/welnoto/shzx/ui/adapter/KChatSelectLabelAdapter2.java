package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.model.ForeignExchangeModel;
import com.welnoto.shzx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of quote names in KChatSelectActivity (shown ones, or the rest). It keeps its own copy of
 * the list, so the caller can swap its list and this one in step while dragging.
 */
public class KChatSelectLabelAdapter2 extends RecyclerView.Adapter<KChatSelectLabelAdapter2.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ForeignExchangeModel.Foreign> mDatas;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onClickItem(int position);
    }

    public KChatSelectLabelAdapter2(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_k_chat_select_label_adapter2, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The holder's current position, so a tap after a drag reports where the item is now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onClickItem(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText(mDatas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Copies the list in (F12: the caller swaps both lists on a drag).
     */
    public void update(List<ForeignExchangeModel.Foreign> list) {
        mDatas = new ArrayList<>();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<ForeignExchangeModel.Foreign> getForeignList() {
        return mDatas;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_k_chat_select_name);
        }
    }
}
