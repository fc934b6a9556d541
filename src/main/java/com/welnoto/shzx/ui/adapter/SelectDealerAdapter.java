/*
 * Shows a list of dealer records as rows with a rounded avatar and a nickname, and reports a
 * tapped row to OnItemClickListener. The adapter owns its ArrayList from construction. add appends
 * a batch and update replaces the contents, and both refresh the whole list. Each position gets
 * its own view type, so RecyclerView reuses a holder only for the same position.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.DealerModel;
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class SelectDealerAdapter extends RecyclerView.Adapter<SelectDealerAdapter.ViewHolder> {

    private static final String TAG = RecordAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * 数据列表
     */
    private List<DealerModel.DataBean.RecordsBean> mDatas;
    private SelectDealerAdapter.OnItemClickListener mItemClickListener;

    public SelectDealerAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_regulator, parent, false));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click handler keeps the item and position from this bind.
        final DealerModel.DataBean.RecordsBean item = mDatas.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });

        holder.tvTitle.setText(item.getNickname());
        // A non-empty URL is center-cropped, then rounded with radius 2. If loading fails,
        // default_head is shown instead.
        if (!TextUtils.isEmpty(item.getImage())) {

            Glide.with(mContext)
                    .load(item.getImage())
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 2))
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(holder.ivCover);
        } else {

            // With no URL, default_head itself goes through the same crop and rounding, so every
            // avatar has the same shape.
            Glide.with(mContext)
                    .load(R.drawable.default_head)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 2))
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(holder.ivCover);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Appends the batch and rebinds every row. A null list would make addAll throw.
     */
    public void add(List<DealerModel.DataBean.RecordsBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the same list object but replaces its contents, then rebinds every row.
     */
    public void update(List<DealerModel.DataBean.RecordsBean> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * The id is simply the position, so an item's id changes whenever items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Since each position is its own view type, holders are never shared between positions, and a
     * list of n rows can create up to n holders.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        //封面
        ImageView ivCover;
        //标题
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            ivCover = (ImageView) itemView.findViewById(R.id.ivCover);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(DealerModel.DataBean.RecordsBean item, int position);
    }
}
