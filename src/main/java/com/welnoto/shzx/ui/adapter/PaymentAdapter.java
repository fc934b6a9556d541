/*
 * Lists payment channel records, each row showing a title, a cover image, the channel type and the
 * fee rate. Each bind attaches a new click listener that captures both the record and its position
 * and passes them to OnItemClickListener, so no position tag is needed. Data comes in through add
 * or update, both of which redraw the full list. getDatas exposes the live backing list.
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
import com.welnoto.shzx.model.PaymentModel;
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {

    private static final String TAG = "PaymentAdapter";

    private List<PaymentModel.DataBean.RecordsBean> mDatas;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public PaymentAdapter(Context context) {

        this.mContext = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_payment with no click handling; onBindViewHolder attaches that per row.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final PaymentModel.DataBean.RecordsBean item = mDatas.get(position);
        // Replaced on every bind, so a recycled holder reports the record it now shows, not the
        // one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so registering it after rows are bound
                // still works; until then clicks are ignored.
                if(mItemClickListener!=null)
                    mItemClickListener.onItemClick(item,position);
            }
        });
        holder.tvTitle.setText(item.getTitle());
        // The cover uses the first image's URL when the record has at least one image; a null or
        // empty list falls back to default_head.
        if(item.getImgs() != null && item.getImgs().size() > 0){
            // Glide applies the transformations in the given order, so GlideRoundTransform
            // receives the already center-cropped bitmap; default_head also replaces a URL that
            // fails to load.
            Glide.with(mContext).load(item.getImgs().get(0).getImgUrl())
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(holder.ivCover);
        }else{
            // The fallback passes through the same transformations, so placeholder covers match
            // loaded ones.
            Glide.with(mContext).load(R.drawable.default_head)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(holder.ivCover);
        }
        // Each label is fixed text placed before the raw field value; for example, a fee rate of
        // 0.6 shows as "手续费率：0.6".
        holder.tvChannelType.setText("通道类型：" + item.getPayType());
        holder.tvRates.setText("手续费率：" + item.getFeeRate());
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Returns the live backing list; callers that modify it must notify the adapter themselves.
     */
    public List<PaymentModel.DataBean.RecordsBean> getDatas() {
        return mDatas;
    }

    public void add(List<PaymentModel.DataBean.RecordsBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<PaymentModel.DataBean.RecordsBean> list) {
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
        void onItemClick(PaymentModel.DataBean.RecordsBean item, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivCover;
        TextView tvChannelType;
        TextView tvRates;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivCover = view.findViewById(R.id.ivCover);
            tvChannelType = view.findViewById(R.id.tvChannelType);
            tvRates = view.findViewById(R.id.tvRates);
        }
    }
}
