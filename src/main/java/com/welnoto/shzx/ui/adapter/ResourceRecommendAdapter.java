/*
 * Shows recommended items in a RecyclerView, each with a rounded cover, a title, a subscribe
 * button and the owner's avatar and nickname. The caller supplies the list and the listener
 * through chainable setters. Taps on the row and on the subscribe button go to
 * OnItemClickListener. A tap on the avatar opens the owner's detail screen directly through
 * MicroUserDetailActivity2. The adapter never changes a bean's subscribe state itself, so the
 * caller has to update the data and refresh the list after onSubmit.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.LikeModel;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;
import com.welnoto.shzx.widget.GlideCircleTransform;
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.List;

public class ResourceRecommendAdapter extends RecyclerView.Adapter<ResourceRecommendAdapter.ViewHolder> {

    private Context mContext;
    private List<LikeModel> dataList;
    private OnItemClickListener onItemClickListener;

    public ResourceRecommendAdapter(Context context) {
        this.mContext = context;
    }

    public List<LikeModel> getDataList() {
        return dataList;
    }

    /**
     * Returns this for chaining. The list is kept as given, not copied, and the view is not
     * notified.
     */
    public ResourceRecommendAdapter setDataList(List<LikeModel> dataList) {
        this.dataList = dataList;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resource_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LikeModel bean = dataList.get(position);

        // GlideRoundTransform is given 4, which rounds the album cover's corners.
        Glide.with(mContext).load(bean.getImg()).transform(new GlideRoundTransform(mContext, 4)).into(holder.mIVAlbum);

        // isSubscribe 1 shows the gray subscribed style. Any other value shows the blue subscribe
        // style. Both branches set text, color and background, so recycled rows carry nothing
        // over.
        if (bean.getIsSubscribe() == 1) {
            holder.mTVSubscribe.setText("已订阅");
            holder.mTVSubscribe.setTextColor(Color.parseColor("#999999"));
            holder.mTVSubscribe.setBackgroundResource(R.drawable.bg_style_stroke_gray);
        } else {
            holder.mTVSubscribe.setText("订阅");
            holder.mTVSubscribe.setTextColor(Color.parseColor("#0e7cf4"));
            holder.mTVSubscribe.setBackgroundResource(R.drawable.bg_style_stroke_blue);
        }

        // The subscribe button has its own click listener, so a tap on it goes to onSubmit and
        // does not also fire the row's onItemClick.
        holder.mTVSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onSubmit(bean, position);
            }
        });

        holder.mTVTitle.setText(bean.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(bean, position);
            }
        });

        // Nickname, avatar and the avatar tap all read getUserInfo, so every LikeModel bound here
        // is expected to carry user info.
        holder.mTVUserName.setText(bean.getUserInfo().getNickname());
        Glide.with(mContext).load(bean.getUserInfo().getImage()).transform(new GlideCircleTransform(mContext)).into(holder.mIVHead);

        // Opens the owner's detail screen with the user's id, without going through
        // OnItemClickListener.
        holder.mIVHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MicroUserDetailActivity2.jumpActivity(mContext, bean.getUserInfo().getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Returns this so it can be chained with setDataList.
     */
    public ResourceRecommendAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIVAlbum;
        private TextView mTVTitle;
        private TextView mTVNumCoin;
        private TextView mTVSubscribe;
        private TextView mTVUserName;
        private ImageView mIVHead;

        public ViewHolder(View itemView) {
            super(itemView);
            mIVAlbum = (ImageView) itemView.findViewById(R.id.img_album);
            mTVTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTVNumCoin = (TextView) itemView.findViewById(R.id.tv_num_coin);
            mTVSubscribe = (TextView) itemView.findViewById(R.id.tv_subscribe);
            mTVUserName = (TextView) itemView.findViewById(R.id.tv_user_nickName);
            mIVHead = (ImageView) itemView.findViewById(R.id.iv_head);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(LikeModel likeModel, int position);

        /**
         * Fired by the subscribe button. The bean and position are the ones captured when the row
         * was bound.
         */
        void onSubmit(LikeModel likeModel, int position);
    }
}
