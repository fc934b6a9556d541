/*
 * Shows related items as rows of cover, duration and title, and reports the tapped position to a
 * listener. update replaces the rows and redraws them all. getmDatas returns the same list object
 * the adapter draws from, so a caller can map a reported position back to its NewsModel.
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
import com.welnoto.shzx.model.NewsModel;
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of related videos under a video: cover, duration and title. A tap reports the
 * position; the caller reloads the page for that video.
 */
public class VideoMoreAdapter extends RecyclerView.Adapter<VideoMoreAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewsModel> mDatas;
    private OnItemClickListener mItemClickListener;

    public VideoMoreAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_video_more_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewsModel data = mDatas.get(position);
        // The cover is center-cropped, then rounded with radius 4; default_head replaces it when
        // loading fails.
        Glide.with(mContext).load(data.getImgurl())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 4))
                .dontAnimate()
                .error(R.mipmap.default_head)
                .into(holder.img_video_more);
        holder.tv_video_more_title.setText(data.getTitle());
        holder.tv_video_more_duration.setText(data.getDuration());
        // A new listener is set on every bind, replacing the one a recycled holder carried. It
        // reports the position fixed at bind time, and with no listener set a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * list must be non-null; the old rows are dropped before the new ones are added.
     */
    public void update(List<NewsModel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Changes made through this list show only after the adapter is notified.
     */
    public List<NewsModel> getmDatas() {
        return mDatas;
    }

    /**
     * Pass null to stop reporting taps.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_video_more;
        TextView tv_video_more_duration;
        TextView tv_video_more_title;

        public ViewHolder(View itemView) {
            super(itemView);
            img_video_more = (ImageView) itemView.findViewById(R.id.img_video_more);
            tv_video_more_duration = (TextView) itemView.findViewById(R.id.tv_video_more_duration);
            tv_video_more_title = (TextView) itemView.findViewById(R.id.tv_video_more_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
