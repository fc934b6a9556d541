/*
 * Renders recruitment records as item_recruit cards, each with a styled title, a rounded cover
 * image loaded by Glide, and address and pay lines. No position tag is set here. Instead each bind
 * attaches a new click listener that captures the bound record and its position and passes both to
 * OnItemClickListener. Data comes in through add, which appends, or update, which replaces; both
 * redraw the whole list. getDatas returns the backing list itself.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.RecruitModel;
import com.welnoto.shzx.widget.GlideRoundTransform;
import com.welnoto.shzx.widget.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

public class RecruitAdapter extends RecyclerView.Adapter<RecruitAdapter.ViewHolder> {

    private static final String TAG = "RecruitAdapter";

    private Context mContext;
    private List<RecruitModel.DataBean.RecordsBean> mDatas;

    private OnItemClickListener mItemClickListener;

    public RecruitAdapter(Context mContext) {
        this.mContext = mContext;
        this.mDatas = new ArrayList<>();
    }

    public interface OnItemClickListener {
        /**
         * The record is passed along with the position, so a listener does not have to look it up
         * in getDatas.
         */
        void onItemClick(RecruitModel.DataBean.RecordsBean obj, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvAddress, tvCompensation;
        ImageView ivCover;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            ivCover = (ImageView) itemView.findViewById(R.id.ivCover);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvCompensation = (TextView) itemView.findViewById(R.id.tvCompensation);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recruit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final RecruitModel.DataBean.RecordsBean obj = mDatas.get(position);

        // Set on every bind rather than at creation, because the listener closes over this row's
        // record and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked when the tap happens, so a listener set after binding still receives
                // clicks.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(obj, position);
                }
            }
        });

        // Type 1 selects the first label; any other value, including 0, selects the second.
        String sTypeStr = obj.getType() == 1 ? "个招" : "团招";
        // The label is followed by two spaces and then the title, and the span list below styles
        // only the label part of this string.
        String sShowTitle = sTypeStr + "  " + obj.getTitle();
        ArrayList<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
        // Builds the SpanInfo for the label with white and friends_main_blue from the colour
        // resources. The other arguments go to TextColorSizeHelper unchanged.
        spanInfos.add(new TextColorSizeHelper.SpanInfo(sTypeStr, 32, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.friends_main_blue), 9, false));
        holder.tvTitle.setText(TextColorSizeHelper.getTextSpan(mContext, sShowTitle, spanInfos));

        // Only the first image is used; a null or empty list falls through to the default
        // drawable.
        if (obj.getImgList() != null && obj.getImgList().size() > 0) {
            // Center-crops the image, rounds the corners with radius 10 and skips the fade-in. If
            // the URL fails to load, default_head is shown.
            Glide.with(mContext)
                    .load(obj.getImgList().get(0).getImgUrl())
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 10)})
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(holder.ivCover);
        } else {
            // The fallback goes through the same transforms, so it has the same shape as loaded
            // covers.
            Glide.with(mContext)
                    .load(R.drawable.default_head)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 10)})
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(holder.ivCover);
        }
        // Address and payment are appended to their fixed captions without any formatting.
        holder.tvAddress.setText("工作地点：" + obj.getAddress());
        holder.tvCompensation.setText("薪酬：" + obj.getPayment());
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public List<RecruitModel.DataBean.RecordsBean> getDatas() {
        return mDatas;
    }

    public void add(List<RecruitModel.DataBean.RecordsBean> modelList) {
        mDatas.addAll(modelList);
        notifyDataSetChanged();
    }

    public void update(List<RecruitModel.DataBean.RecordsBean> modelList) {
        mDatas.clear();
        mDatas.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type.
        return position;
    }
}
