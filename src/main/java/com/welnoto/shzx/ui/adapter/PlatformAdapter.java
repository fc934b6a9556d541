/*
 * Lists platform project records, each row showing a title, a cover image, the platform type and
 * the quoted payment. Each bind attaches a click listener that captures the record and its
 * position, so OnItemClickListener receives the data object directly and needs no lookup. The
 * backing list is filled by add or update, both followed by a full redraw. getDatas hands out that
 * same list.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.PlatformModel;
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class PlatformAdapter extends RecyclerView.Adapter<PlatformAdapter.ViewHolder> {

    private static final String TAG = PaymentAdapter.class.getSimpleName();

    private List<PlatformModel.DataBean.RecordsBean> mDatas;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public PlatformAdapter(Context context) {

        this.mContext = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_platform rows are inflated without listeners; onBindViewHolder attaches them.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_platform, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final PlatformModel.DataBean.RecordsBean item = mDatas.get(position);
        // Set anew on each bind, so a recycled holder never reports a record it showed earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so registering it after binding still
                // takes effect; while it is null, clicks are ignored.
                if(mItemClickListener != null)
                    mItemClickListener.onItemClick(item,position);
            }
        });
        holder.tvTitle.setText(item.getTitle());

        // Uses the first image's URL when there is at least one image; a null or empty list shows
        // default_head instead.
        if(item.getImgs() != null && item.getImgs().size() > 0){
            // The transformations run in order, so GlideRoundTransform works on the center-cropped
            // bitmap; a failed load shows default_head.
            Glide.with(mContext).load(item.getImgs().get(0).getImgUrl())
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(holder.ivCover);
        }else{
            // The placeholder goes through the same transformations, so it matches loaded covers.
            Glide.with(mContext).load(R.drawable.default_head)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(holder.ivCover);
        }
        // Fixed labels come before the raw values; for example, a payment of 5000 shows as
        // "项目报价：5000".
        holder.tvPlatformType.setText("平台类型：" + item.getPlatformType());
        holder.tvOffer.setText("项目报价：" + item.getPayment());
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public List<PlatformModel.DataBean.RecordsBean> getDatas() {
        return mDatas;
    }

    /**
     * Appends and redraws every row.
     */
    public void add(List<PlatformModel.DataBean.RecordsBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears first so the list holds only the new records; passing an empty list leaves the view
     * empty.
     */
    public void update(List<PlatformModel.DataBean.RecordsBean> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is reused only for the same position.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(PlatformModel.DataBean.RecordsBean item, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivCover;
        TextView tvPlatformType;
        TextView tvOffer;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivCover = view.findViewById(R.id.ivCover);
            tvPlatformType = view.findViewById(R.id.tvPlatformType);
            tvOffer = view.findViewById(R.id.tvOffer);
        }
    }
}
