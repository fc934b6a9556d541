/*
 * Shows a user's articles as RecyclerView rows, all inflated from the same user_detail_artic_item
 * layout and bound from NewsModel entries held in the adapter's own list. The caller fills the
 * list through update or add, and each call redraws every row. RecyclerView then calls
 * getItemViewType, which returns the article's news_type; onCreateViewHolder passes that to
 * createViewHolder, and onBindViewHolder fills the row. When showMore is set, the first row shows
 * a "more" strip that opens UserDetailArticActivity for authUserId. Tapping an article row opens
 * NewsDetailActivity, except for news_type 2.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.NewsModel;
import com.welnoto.shzx.ui.NewsDetailActivity;
import com.welnoto.shzx.ui.UserDetailArticActivity;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDetailArticAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = UserDetailArticAdapter.class.getSimpleName();

    private Resources mResources;

    private LayoutInflater mInflater;

    private Context mContext;

    public OnItemClickListener mItemClickListener;

    /**
     * Backing list created empty in the constructor and then only changed in place, so it is never
     * null inside this class.
     */
    private List<NewsModel> news;
    /**
     * View type values compared against news_type in createViewHolder; every other value falls
     * through to its default branch.
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;

    /**
     * Sent as the micro_auth_user_id extra when the "more" strip is tapped; showMore decides
     * whether the strip appears on row 0.
     */
    private int authUserId;
    private boolean showMore;

    /**
     * Appends after the existing rows and redraws all of them; list must be non-null, because
     * ArrayList.addAll throws NullPointerException on null.
     */
    public void add(List<NewsModel> list) {
        int size = news.size();
        news.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list with the given rows; the list is copied element by element, so later
     * changes to the caller's list do not reach the adapter.
     */
    public void update(List<NewsModel> list) {
        news.clear();
        news.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Paints the given row view white and asks RecyclerView to rebind the row at position; the
     * caller must pass a view and position that belong to the same row for the colour to land on
     * the intended item.
     */
    public void updateItem(View view, int position) {
        view.setBackgroundColor(mResources.getColor(R.color.white));
        notifyItemChanged(position);
    }

    public UserDetailArticAdapter(Context mContext, int authUserId, boolean showMore) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mResources = this.mContext.getResources();
        this.news = new ArrayList<NewsModel>();
        this.authUserId = authUserId;
        this.showMore = showMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NewsModel newsModel = news.get(position);
        int news_type = newsModel.getNews_type();
        ContentImgOneHolder contentImgOneHolder;
        // This cast always succeeds, because createViewHolder builds a ContentImgOneHolder for
        // every view type.
        contentImgOneHolder = (ContentImgOneHolder) holder;
        Glide.with(mContext).load(newsModel.getHead_portrait()).dontAnimate().error(R.drawable.default_head).into(contentImgOneHolder.tv_content_img_head_1);
        // Tip line is the date and type name joined by one space, e.g. datetime "2 hours ago" and
        // type "News" give "2 hours ago News".
        contentImgOneHolder.tv_content_img_tips_1.setText(newsModel.getDatetime() + " " + newsModel.getType_name());

        // The top badge shows only when top_ok is exactly "1"; the isEmpty check also covers null
        // before equals is called, and any other value hides the badge.
        if (!TextUtils.isEmpty(newsModel.getTop_ok()) && newsModel.getTop_ok().equals("1")) {
            contentImgOneHolder.tv_content_img_top_1.setVisibility(View.VISIBLE);
        } else {
            contentImgOneHolder.tv_content_img_top_1.setVisibility(View.GONE);
        }

        contentImgOneHolder.tv_content_img_right_head_1.setRoundRadius(15);
        contentImgOneHolder.tv_content_img_right_head_1.setType(1);

        // The constant signature is combined with the URL in Glide's cache key, and the share icon
        // stands in when loading fails.
        Glide.with(mContext)
                .load(newsModel.getImgurl())
                .signature(new StringSignature("1"))
                .dontAnimate()
                .error(R.drawable.share_icon)
                .into(contentImgOneHolder.tv_content_img_right_head_1);

        // Only row 0 can show the strip; every other row hides it explicitly, so a recycled row-0
        // holder does not carry it to another position.
        if (showMore && position == 0) {
            contentImgOneHolder.rl_special_more.setVisibility(View.VISIBLE);
        } else {
            contentImgOneHolder.rl_special_more.setVisibility(View.GONE);
        }

        // The listener is attached on every bind, even where the strip is hidden, and always opens
        // the full list for the same authUserId.
        contentImgOneHolder.ll_special_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserDetailArticActivity.class);
                intent.putExtra("micro_auth_user_id", authUserId);
                mContext.startActivity(intent);
            }
        });

        // Type 1 and unknown types show the title with the right-hand image and open the detail
        // page. Type 2 shows the description with no image, and gets an empty listener that
        // replaces any listener left on a recycled holder from an earlier bind.
        switch (news_type) {
            case 1:
                contentImgOneHolder.tv_content_img_right_head_1.setVisibility(View.VISIBLE);
                contentImgOneHolder.tv_content_img_1.setText(newsModel.getTitle());
                contentImgOneHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail page receives the link, a webView_type of 1, the id, type,
                        // title and content of this article.
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        intent.putExtra("webView_type", 1);
                        intent.putExtra("news_id", newsModel.getId());
                        intent.putExtra("news_type", newsModel.getNews_type());
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("content", newsModel.getContent());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 2:
                contentImgOneHolder.tv_content_img_right_head_1.setVisibility(View.GONE);
                contentImgOneHolder.tv_content_img_1.setText(newsModel.getDescription());
                contentImgOneHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                break;
            default:
                contentImgOneHolder.tv_content_img_right_head_1.setVisibility(View.VISIBLE);
                contentImgOneHolder.tv_content_img_1.setText(newsModel.getTitle());
                contentImgOneHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        intent.putExtra("webView_type", 1);
                        intent.putExtra("news_id", newsModel.getId());
                        intent.putExtra("news_type", newsModel.getNews_type());
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("content", newsModel.getContent());
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        NewsModel newsModel = news.get(position);
        return newsModel.getNews_type();
    }

    @Override
    public int getItemCount() {
        // The list is never null here, so this returns its size, 0 for an empty list.
        return news != null ? news.size() : 0;
    }

    /**
     * Every branch inflates the same layout into a ContentImgOneHolder, so the result is never
     * null whatever viewType arrives.
     */
    private RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case TYPE_1:
                view = mInflater.inflate(R.layout.user_detail_artic_item, parent, false);
                viewHolder = new ContentImgOneHolder(view);
                break;
            case TYPE_2:
                view = mInflater.inflate(R.layout.user_detail_artic_item, parent, false);
                viewHolder = new ContentImgOneHolder(view);
                break;
            default:
                view = mInflater.inflate(R.layout.user_detail_artic_item, parent, false);
                viewHolder = new ContentImgOneHolder(view);
                break;
        }

        return viewHolder;
    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void update(View view, int position, int id);
    }


    /**
     * Caches the row's child views once per inflation, so binding never has to call findViewById
     * again.
     */
    public class ContentImgOneHolder extends RecyclerView.ViewHolder {

        private TextView tv_content_img_1;
        private RoundImageView tv_content_img_head_1;
        private TextView tv_content_img_tips_1;
        private TextView tv_content_img_top_1;
        private RoundImageView tv_content_img_right_head_1;
        private RelativeLayout rl_special_more;
        private LinearLayout ll_special_more;
        private View item_layout;

        public ContentImgOneHolder(View itemView) {
            super(itemView);

            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_1);
            tv_content_img_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_head_1);
            tv_content_img_tips_1 = (TextView) itemView.findViewById(R.id.tv_content_img_tips_1);
            tv_content_img_top_1 = (TextView) itemView.findViewById(R.id.tv_content_img_top_1);
            tv_content_img_right_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_right_head_1);
            rl_special_more = (RelativeLayout) itemView.findViewById(R.id.rl_special_more);
            ll_special_more = (LinearLayout) itemView.findViewById(R.id.ll_special_more);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

}
