/*
 * Shows a resource's comments in a RecyclerView, one row per CommentListsBean, and passes reply,
 * praise and row taps to an OnRecommendClickListener. The list comes from the constructor,
 * setDataList or addDataList, and none of these refresh the view, so callers must notify the
 * adapter themselves. onBindViewHolder fills each row and stores the row position in the praise
 * and reply views' tags. The praise handler reads the position back from that tag, reports the
 * toggle, then updates the bean and the row in place. A comment aimed at another user is shown
 * with a colored "reply to" prefix.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.widget.GlideCircleTransform;

import java.util.List;

public class ResourceCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ResourceModel.ResourceDetail.CommentListsBean> mDataList;
    private OnRecommendClickListener onRecommendClickListener;
    /**
     * When false, each bound row's reply button is set to GONE.
     */
    private boolean showReply = true;//是否显示回复按钮

    public ResourceCommentAdapter(Context context) {
        this.mContext = context;
    }

    public ResourceCommentAdapter(Context context, List<ResourceModel.ResourceDetail.CommentListsBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_resource_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Every holder made by onCreateViewHolder is this ViewHolder type, so the cast always
        // applies.
        ViewHolder holder = null;
        if (viewHolder instanceof ViewHolder) {
            holder = (ViewHolder) viewHolder;
        }
        final ResourceModel.ResourceDetail.CommentListsBean bean = ((ResourceModel.ResourceDetail.CommentListsBean) mDataList.get(position));
        // The tags are rewritten on each bind, so the click handlers read the position of the
        // latest bind, not the one captured when the listener was first made.
        holder.mLLPraise.setTag(position);
        holder.mBTReplay.setTag(position);
        holder.mBTReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                onRecommendClickListener.onReply(mDataList.get(position), position);
            }
        });

        // This only hides the button; this method never sets it back to visible.
        if (!showReply) {
            holder.mBTReplay.setVisibility(View.GONE);
        }
        holder.mLLPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder instanceof ViewHolder) {
                    ViewHolder holder = (ViewHolder) viewHolder;
                    int position = (int) v.getTag();
                    ResourceModel.ResourceDetail.CommentListsBean bean = mDataList.get(position);
                    // The listener gets the state the comment moves to, in is_praise's own codes:
                    // praised (1) sends 2, anything else sends 1. The call happens before the bean
                    // changes, so the listener still sees the old is_praise and hits.
                    onRecommendClickListener.onPraise(bean, bean.getIs_praise() == 1 ? 2 : 1, position);
                    // Example: is_praise 2 and hits 5 give isAddPraise true, so the icon turns
                    // selected, is_praise becomes 1 and hits becomes 6. Clicking again reverses
                    // this back to 2 and 5.
                    boolean isAddPraise = bean.getIs_praise() != 1;
                    holder.mIVPraise.setImageResource(isAddPraise ? R.drawable.not_praise_selected : R.drawable.not_praise_normal);
                    // This is the same list element as bean above, so the changes go straight into
                    // the adapter's data.
                    ResourceModel.ResourceDetail.CommentListsBean bean2 = mDataList.get(position);
                    bean2.setIs_praise(isAddPraise ? 1 : 2);
                    bean2.setHits(isAddPraise ? bean2.getHits() + 1 : bean2.getHits() - 1);
                    holder.mIVNumPraise.setText(bean2.getHits() + "");

                }
            }
        });

        ResourceModel.ResourceDetail.CommentListsBean.UserInfoBeanX userInfoBean = bean.getUserInfo();
        ResourceModel.ResourceDetail.CommentListsBean.ComUserInfoBean comUserInfo = bean.getComUserInfo();

        // With no target user, or a target whose id is 0, the row shows a plain comment. Otherwise
        // it shows a reply.
        if (comUserInfo == null || comUserInfo.getId() == 0) {//非回复评论
            Glide.with(mContext).load(userInfoBean.getImage()).transform(new GlideCircleTransform(mContext)).into(holder.mIVHead);
            holder.mTVUserName.setText(userInfoBean.getNickname());
            holder.mTVCommendContent.setText(bean.getComment());
        } else {//回复评论
            Glide.with(mContext).load(userInfoBean.getImage()).error(R.drawable.default_head).transform(new GlideCircleTransform(mContext)).into(holder.mIVHead);
            holder.mTVUserName.setText(userInfoBean.getNickname());
            // Html.fromHtml turns the font tag into a colored span, so the target's nickname
            // appears in blue between the reply word and the comment text.
            Spanned spanned = Html.fromHtml("回复 " + "<font color='#0e7cf4'>" + comUserInfo.getNickname() + "</font>" + " :" + bean.getComment());
            holder.mTVCommendContent.setText(spanned);
        }

        // The icon and count are set on every bind, so a recycled row never keeps the praise state
        // of its previous comment.
        holder.mIVPraise.setImageResource(bean.getIs_praise() == 1 ? R.drawable.not_praise_selected : R.drawable.not_praise_normal);
        holder.mIVNumPraise.setText(bean.getHits() + "");

        holder.mTVTime.setText(bean.getCreated_at());
        // Unlike the reply and praise handlers, this one checks for a missing listener and uses
        // the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecommendClickListener != null) {
                    onRecommendClickListener.onItemClick(mDataList.get(position), position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * A null or empty batch is ignored. If there is no list yet, the adapter keeps the given list
     * itself rather than copying it. Otherwise the batch is appended.
     */
    public void addDataList(List<ResourceModel.ResourceDetail.CommentListsBean> commentLists) {
        if (commentLists != null && commentLists.size() > 0) {
            if (mDataList == null) {
                mDataList = commentLists;
            } else {
                mDataList.addAll(commentLists);
            }
        }
    }

    public void setDataList(List<ResourceModel.ResourceDetail.CommentListsBean> dataList) {
        this.mDataList = dataList;
    }

    public void setShowReply(boolean showReply) {
        this.showReply = showReply;
    }

    public boolean getShowReply() {
        return showReply;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ResourceCommentAdapter setOnRecommendClickListener(OnRecommendClickListener onRecommendClickListener) {
        this.onRecommendClickListener = onRecommendClickListener;
        return this;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIVHead;
        private TextView mTVUserName;
        private LinearLayout mLLPraise;
        private ImageView mIVPraise;
        private TextView mIVNumPraise;
        private TextView mBTReplay;
        private TextView mTVCommendContent;
        private TextView mTVTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mIVHead = (ImageView) itemView.findViewById(R.id.img_head);
            mTVUserName = (TextView) itemView.findViewById(R.id.tv_user_nick_name);
            mLLPraise = (LinearLayout) itemView.findViewById(R.id.lin_praise);
            mIVPraise = (ImageView) itemView.findViewById(R.id.img_praise);
            mIVNumPraise = (TextView) itemView.findViewById(R.id.tv_num_praise);
            mTVCommendContent = (TextView) itemView.findViewById(R.id.tv_content_comment);
            mTVTime = (TextView) itemView.findViewById(R.id.tv_time);
            mBTReplay = (TextView) itemView.findViewById(R.id.bt_reply);
        }
    }

    public interface OnRecommendClickListener {
        /**
         * type is 1 when praising and 2 when withdrawing a praise, the same codes stored in
         * is_praise.
         */
        void onPraise(ResourceModel.ResourceDetail.CommentListsBean bean, int type, int position);

        void onItemClick(ResourceModel.ResourceDetail.CommentListsBean bean, int position);

        void onReply(ResourceModel.ResourceDetail.CommentListsBean bean, int position);

    }
}
