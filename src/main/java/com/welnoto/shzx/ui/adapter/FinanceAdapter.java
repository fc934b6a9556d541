/*
 * Renders a mixed feed of NewsModel rows in a RecyclerView and picks one of several row layouts
 * from each row's numeric news_type. getItemViewType hands that number to RecyclerView,
 * createViewHolder inflates the matching layout and holder, and onBindViewHolder casts the holder
 * back by the same number, fills it, and wires taps that start detail, video, web, list or login
 * screens. Columnist and question group rows each host their own horizontal RecyclerView, with a
 * child adapter built on every bind. When long press is enabled, a long press highlights the row
 * and reports its position and id to the registered listener, and updateItem removes the
 * highlight. Rows arrive only through add and update, and both redraw the whole list.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.AnswerIndexModel;
import com.welnoto.shzx.model.ImageUrlModel;
import com.welnoto.shzx.model.NewsModel;
import com.welnoto.shzx.ui.AnswerDetailActivity;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.MicroListActivity;
import com.welnoto.shzx.ui.NewsDetailActivity;
import com.welnoto.shzx.ui.QuestionActivity;
import com.welnoto.shzx.ui.SpecialListActivity;
import com.welnoto.shzx.ui.SpecialPageActivity;
import com.welnoto.shzx.ui.VideoActivity;
import com.welnoto.shzx.ui.WebViewActivity;
import com.welnoto.shzx.widget.RoundImageView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each TYPE_ number is at once the news_type value in the data and the key of the switches in
 * createViewHolder and onBindViewHolder. A new row kind therefore needs a constant, a case in both
 * switches and a holder class.
 */
public class FinanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "FinanceAdapter";

    /**
     * Passed to every Glide.with call and used to start each screen opened from a row. None of the
     * intents here add a new-task flag, so this needs to be a context that can start activities
     * directly, such as an Activity.
     */
    private Context mContext;

    /**
     * Built once from the context and reused for every row inflation in createViewHolder.
     */
    private LayoutInflater mInflater;
    /**
     * Backing list, indexed directly by adapter position. It is created empty in the constructor,
     * is never reassigned, and is refilled only by add and update.
     */
    private List<NewsModel> news;
    /**
     * 带头像带图片的新闻
     */
    private final int TYPE_1 = 1;

    /**
     * 带头像的文字新闻
     */
    private final int TYPE_2 = 2;

    /**
     * 文章的带头像有三张图片的新闻
     */
    private final int TYPE_6 = 6;

    /**
     * 专题
     */
    private final int TYPE_21 = 21;

    private final int TYPE_51 = 51;

    /**
     * 文章广告
     */
    private final int TYPE_22 = 22;

    /**
     * 专栏
     */
    private final int TYPE_23 = 23;

    /**
     * 问答列表
     */
    private final int TYPE_26 = 26;

    /**
     * 问答单条
     */
    private final int TYPE_25 = 25;

    /**
     * 视频
     */
    private final int TYPE_4 = 4;

    /**
     * 文章广告
     */
    private final int TYPE_99 = 99;

    /**
     * Cached from the context to read colours for the advert labels, the long-press highlight and
     * its reset.
     */
    private Resources mResources;

    /**
     * Receives long-press reports from setLongClick; while it is null, a long press does nothing
     * at all. The field is public, so callers can set it directly as well as through
     * setmItemClickListener.
     */
    public OnItemClickListener mItemClickListener;

    /**
     * isLongClick decides once, for the adapter's whole life, whether setLongClick attaches
     * long-press listeners to rows.
     */
    public FinanceAdapter(Context context, boolean isLongClick) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mResources = mContext.getResources();
        this.news = new ArrayList<>();
        // This assignment wins over the field's false initializer declared below, because Java
        // runs field initializers before the constructor body whatever their position in the
        // class.
        this.isLongClick = isLongClick;
    }

    /**
     * 是否开启条目长按
     */
    private boolean isLongClick = false;

    /**
     * viewType is the news_type that getItemViewType returned for some position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int positions) {

        // The position comes straight from RecyclerView and indexes news. The list must not change
        // without a notify call before the next layout, or this lookup can go out of range.
        int position = positions;
        final NewsModel newsModel = news.get(position);
        // Each case casts holderView to the holder that createViewHolder built for the same
        // number. The cast holds because getItemViewType returns this very news_type for the
        // position. A news_type with no case here is not bound at all.
        switch (newsModel.getNews_type()) {
            case TYPE_1:
                ContentImgOneHolder holder = (ContentImgOneHolder) holderView;
                // The long-press handler goes on the inner item_layout view, while the tap
                // listener below goes on itemView.
                setLongClick(holder.item_layout, position, newsModel);
                holder.tv_content_img_1.setText(newsModel.getTitle());
                Glide.with(mContext).load(newsModel.getHead_portrait()).dontAnimate().error(R.drawable.default_head).into(holder.tv_content_img_head_1);
                // The tip line is datetime and type_name joined by one space: datetime "10:30" and
                // type_name "Stocks" give "10:30 Stocks".
                holder.tv_content_img_tips_1.setText(newsModel.getDatetime() + " " + newsModel.getType_name());
                // The pinned badge shows only when top_ok is exactly "1"; null, empty or any other
                // value hides it. Both branches are needed because a recycled holder may still
                // show the badge from a row bound earlier.
                if (!TextUtils.isEmpty(newsModel.getTop_ok()) && newsModel.getTop_ok().equals("1")) {
                    holder.tv_content_img_top_1.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_content_img_top_1.setVisibility(View.GONE);
                }
                // Corner radius 15 with type 1 is set before the load starts. The "1" signature
                // becomes part of Glide's cache key, so this picture is cached apart from loads of
                // the same URL with another signature. A failed load shows share_icon.
                holder.tv_content_img_right_head_1.setRoundRadius(15);
                holder.tv_content_img_right_head_1.setType(1);
                Glide.with(mContext).load(newsModel.getImgurl()).signature(new StringSignature("1")).dontAnimate().error(R.drawable.share_icon).into(holder.tv_content_img_right_head_1);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Single-image articles open the detail screen with webView_type 1;
                        // three-image articles use 2 for the same screen.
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
            case TYPE_2:
                final ContentOneHolder holderContent = (ContentOneHolder) holderView;
                setLongClick(holderContent.item_layout, position, newsModel);
                // Text-only rows show description as their body, where the image rows show title.
                holderContent.tv_content_2.setText(newsModel.getDescription());
                Glide.with(mContext).load(newsModel.getHead_portrait()).dontAnimate().error(R.drawable.default_head).into(holderContent.img_content_img_2);
                // Same tip format as type 1: datetime, one space, type_name.
                holderContent.tv_content_tips_2.setText(newsModel.getDatetime() + " " + newsModel.getType_name());
                if (!TextUtils.isEmpty(newsModel.getTop_ok()) && newsModel.getTop_ok().equals("1")) {
                    holderContent.tv_content_top_2.setVisibility(View.VISIBLE);
                } else {
                    holderContent.tv_content_top_2.setVisibility(View.GONE);
                }
                break;
            case TYPE_4:
                // Video rows show updatetime in the tip line and duration over the cover, while a
                // tap passes datetime as the "time" extra.
                VideoHolder videoHolder = (VideoHolder) holderView;
                setLongClick(videoHolder.item_layout, position, newsModel);
                videoHolder.tv_content_img_1.setText(newsModel.getTitle());
                videoHolder.img_video_bg.setRoundRadius(15);
                videoHolder.img_video_bg.setType(1);
                Glide.with(mContext).load(newsModel.getHead_portrait()).dontAnimate().error(R.drawable.default_head).into(videoHolder.tv_content_img_head_1);
                // The cover image falls back to default_head on error, the same fallback as the
                // avatar.
                Glide.with(mContext).load(newsModel.getImgurl()).dontAnimate().error(R.drawable.default_head).into(videoHolder.img_video_bg);
                videoHolder.tv_content_img_tips_1.setText(newsModel.getUpdatetime());
                videoHolder.tv_video_time.setText(newsModel.getDuration());
                if (!TextUtils.isEmpty(newsModel.getTop_ok()) && newsModel.getTop_ok().equals("1")) {
                    videoHolder.tv_content_img_top_1.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.tv_content_img_top_1.setVisibility(View.GONE);
                }
                videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        intent.putExtra("webView_type", 1);
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("time", newsModel.getDatetime());
                        // The video screen also gets micro_list_type 3, the same value the
                        // columnist "more" link sends to its list screen.
                        intent.putExtra("micro_list_type", 3);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_6:
                final ContentImgOne3Holder holder3 = (ContentImgOne3Holder) holderView;
                setLongClick(holder3.item_layout, position, newsModel);
                holder3.tv_content_img_1.setText(newsModel.getTitle());
                // images can be null or empty; the slot loop below checks for both, and the three
                // cleared thumbnails then stay empty.
                final List<ImageUrlModel> images = newsModel.getImages();
                // Each of the three thumbnails opens the same detail screen with the same extras
                // and webView_type 2.
                holder3.tv_content_img_one_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        intent.putExtra("webView_type", 2);
                        intent.putExtra("news_id", newsModel.getId());
                        intent.putExtra("news_type", newsModel.getNews_type());
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("content", newsModel.getContent());
                        mContext.startActivity(intent);
                    }
                });
                holder3.tv_content_img_two_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        intent.putExtra("webView_type", 2);
                        intent.putExtra("news_id", newsModel.getId());
                        intent.putExtra("news_type", newsModel.getNews_type());
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("content", newsModel.getContent());
                        mContext.startActivity(intent);
                    }
                });
                holder3.tv_content_img_three_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        intent.putExtra("webView_type", 2);
                        intent.putExtra("news_id", newsModel.getId());
                        intent.putExtra("news_type", newsModel.getNews_type());
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("content", newsModel.getContent());
                        mContext.startActivity(intent);
                    }
                });
                // Clears any pending or finished load on this recycled holder's three thumbnails
                // first. A sort number missing from images then leaves its view empty instead of
                // showing a picture from the row bound here before.
                Glide.clear(holder3.tv_content_img_one_3);
                Glide.clear(holder3.tv_content_img_two_3);
                Glide.clear(holder3.tv_content_img_three_3);
                // Each image goes to a slot by its sort value: 1, 2 and 3 pick the first, second
                // and third thumbnail, while null entries and other sort values are skipped. If
                // two entries share a sort, the later load targets the same view and replaces the
                // earlier one. For example, sorts [2, 1] fill slot two, then slot one, and leave
                // slot three cleared.
                if (images != null && images.size() > 0) {
                    for (ImageUrlModel img : images) {
                        if (img != null) {
                            if (img.getSort() == 1) {
                                holder3.tv_content_img_one_3.setRoundRadius(15);
                                holder3.tv_content_img_one_3.setType(1);
                                Glide.with(mContext).load(img.getImgurl()).dontAnimate().error(R.mipmap.default_head).into(holder3.tv_content_img_one_3);
                            } else if (img.getSort() == 2) {
                                holder3.tv_content_img_two_3.setRoundRadius(15);
                                holder3.tv_content_img_two_3.setType(1);
                                Glide.with(mContext).load(img.getImgurl()).dontAnimate().error(R.mipmap.default_head).into(holder3.tv_content_img_two_3);
                            } else if (img.getSort() == 3) {
                                holder3.tv_content_img_three_3.setRoundRadius(15);
                                holder3.tv_content_img_three_3.setType(1);
                                Glide.with(mContext).load(img.getImgurl()).dontAnimate().error(R.mipmap.default_head).into(holder3.tv_content_img_three_3);
                            }
                        }
                    }
                }
                // The avatar and tip line are bound after the thumbnails, with the same format and
                // fallback as the single-image row.
                Glide.with(mContext).load(newsModel.getHead_portrait()).dontAnimate().error(R.drawable.default_head).into(holder3.img_content_head_3);
                holder3.tv_content_tips_3.setText(newsModel.getDatetime() + " " + newsModel.getType_name());
                if (!TextUtils.isEmpty(newsModel.getTop_ok()) && newsModel.getTop_ok().equals("1")) {
                    holder3.tv_content_top_3.setVisibility(View.VISIBLE);
                } else {
                    holder3.tv_content_top_3.setVisibility(View.GONE);
                }
                break;
            case TYPE_21:
                final SpecialHolder holder4 = (SpecialHolder) holderView;
                setLongClick(holder4.item_layout, position, newsModel);
                // Topic covers use a larger radius of 25, where article images use 15.
                holder4.img_content_special_3.setRoundRadius(25);
                holder4.img_content_special_3.setType(1);
                Glide.with(mContext).load(newsModel.getImgurl()).dontAnimate().error(R.mipmap.default_head).into(holder4.img_content_special_3);
                holder4.tv_content_title_3.setText(newsModel.getTitle());
                // The header text is fixed on each bind; only the cover and title come from the
                // row.
                holder4.tv_title_special.setText("专题");
                // The "more" link opens the topic overview with no extras. A tap anywhere else on
                // the row opens the list for this topic, keyed by the row id sent as
                // micro_list_id.
                holder4.ll_special_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, SpecialPageActivity.class));
                    }
                });
                holder4.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //专题列表
                        Intent intent = new Intent(mContext, SpecialListActivity.class);
                        intent.putExtra("micro_list_id", newsModel.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_99:
                // Text-only advert row: its title fills the single text view, and a tap opens the
                // in-app web view at href_url under a fixed title.
                final Advert2Holder advert2Holder = (Advert2Holder) holderView;
                setLongClick(advert2Holder.item_layout, position, newsModel);
                advert2Holder.tv_content_img_1.setText(newsModel.getTitle());
                advert2Holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("webView_title", "广告");
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_22:
                final AdvertHolder holder2 = (AdvertHolder) holderView;
                setLongClick(holder2.item_layout, position, newsModel);
                // Both advert labels are forced to white on every bind, whatever banner_type is.
                holder2.advert_2.setTextColor(mResources.getColor(R.color.white));
                holder2.advert_4.setTextColor(mResources.getColor(R.color.white));
                // banner_type 3 fills the article-style frame fl_banner_type_3. 2 and every other
                // value show the large image in fl_banner_type_2. Each branch sets both frames'
                // visibility because the holder may last have been bound in the other style.
                int bannerType = newsModel.getBanner_type();
                if (bannerType == 2) {
                    holder2.img_advert_22.setRoundRadius(15);
                    holder2.img_advert_22.setType(1);
                    // DiskCacheStrategy.ALL keeps both the downloaded original and the resized
                    // result on disk. The "22" signature keys these banner loads apart from the
                    // "1" loads that the type-3 branch makes for the same imgurl.
                    Glide.with(mContext).load(newsModel.getImgurl()).signature(new StringSignature("22")).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().error(R.mipmap.default_head).into(holder2.img_advert_22);
                    holder2.fl_banner_type_2.setVisibility(View.VISIBLE);
                    holder2.fl_banner_type_3.setVisibility(View.GONE);
                } else if (bannerType == 3) {
                    // This branch binds the article-style views exactly like a type-1 row: title,
                    // avatar, tip line, pinned badge and rounded right-hand image.
                    holder2.tv_content_img_1.setText(newsModel.getTitle());
                    Glide.with(mContext).load(newsModel.getHead_portrait()).dontAnimate().error(R.drawable.default_head).into(holder2.tv_content_img_head_1);
                    holder2.tv_content_img_tips_1.setText(newsModel.getDatetime() + " " + newsModel.getType_name());
                    if (!TextUtils.isEmpty(newsModel.getTop_ok()) && newsModel.getTop_ok().equals("1")) {
                        holder2.tv_content_img_top_1.setVisibility(View.VISIBLE);
                    } else {
                        holder2.tv_content_img_top_1.setVisibility(View.GONE);
                    }
                    holder2.tv_content_img_right_head_1.setRoundRadius(15);
                    holder2.tv_content_img_right_head_1.setType(1);
                    Glide.with(mContext).load(newsModel.getImgurl()).signature(new StringSignature("1")).dontAnimate().error(R.drawable.share_icon).into(holder2.tv_content_img_right_head_1);
                    holder2.fl_banner_type_2.setVisibility(View.GONE);
                    holder2.fl_banner_type_3.setVisibility(View.VISIBLE);
                } else {
                    holder2.img_advert_22.setRoundRadius(15);
                    holder2.img_advert_22.setType(1);
                    Glide.with(mContext).load(newsModel.getImgurl()).signature(new StringSignature("22")).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().error(R.mipmap.default_head).into(holder2.img_advert_22);
                    holder2.fl_banner_type_2.setVisibility(View.VISIBLE);
                    holder2.fl_banner_type_3.setVisibility(View.GONE);
                }
                // Whatever the banner style, a tap opens the article detail screen with
                // webView_type 1 and this row's own id and URL.
                holder2.itemView.setOnClickListener(new View.OnClickListener() {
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
            case TYPE_23:
                // Columnist group rows get no setLongClick call, because Special3Holder has no
                // item_layout view.
                final Special3Holder special3Holder = (Special3Holder) holderView;
                special3Holder.tv_title_special.setText("专栏");
                special3Holder.ll_special_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "More" opens the micro list screen in mode 3 for this group's id.
                        Intent intent = new Intent(mContext, MicroListActivity.class);
                        intent.putExtra("micro_list_type", 3);
                        intent.putExtra("micro_list_id", newsModel.getId());
                        mContext.startActivity(intent);
                    }
                });
                // The group row carries its own nested list of NewsModel items from getColumnist.
                final List<NewsModel> columnistList = newsModel.getColumnist();
                // A fresh horizontal layout manager and child adapter are built on every bind. A
                // rebound group row therefore starts its inner list from the first item again.
                LinearLayoutManager layout3 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                special3Holder.lRecyclerView_23.setLayoutManager(layout3);
                SpecialItemAdapter itemAdapter = new SpecialItemAdapter(mContext);
                itemAdapter.setItemClickListener(new MyAnswersAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position is the index in the inner columnist list. The detail screen
                        // gets the columnist's URL, id, title and content, but the outer row's
                        // news_type.
                        NewsModel columnistModel = columnistList.get(position);
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("webView_url", columnistModel.getHref_url());
                        intent.putExtra("webView_type", 1);
                        intent.putExtra("news_id", columnistModel.getId());
                        intent.putExtra("news_type", newsModel.getNews_type());
                        intent.putExtra("webView_title", columnistModel.getTitle());
                        intent.putExtra("content", columnistModel.getContent());
                        mContext.startActivity(intent);
                    }
                });
                special3Holder.lRecyclerView_23.setAdapter(itemAdapter);
                // The items are handed over after the adapter is attached, through the child
                // adapter's own add method.
                itemAdapter.add(columnistList);
                break;
            case TYPE_25:
                final AnswerSingleHolder answerSingleHolder = (AnswerSingleHolder) holderView;
                setLongClick(answerSingleHolder.item_layout, position, newsModel);
                answerSingleHolder.tv_question_title.setText(newsModel.getTitle());
                // type_name ends the meta line instead of forming a tip line as it does in the
                // article rows.
                String more = newsModel.getType_name();
                // The price is prefixed with a yuan sign and a space: price "9.9" shows as "¥
                // 9.9".
                answerSingleHolder.tv_question_price.setText("¥ "+newsModel.getPrice());
                // Joins issue, updatetime and type_name with "•": "A", "B" and "C" give "A•B•C".
                answerSingleHolder.tv_question_content.setText(newsModel.getIssue() + "•" + newsModel.getUpdatetime()+"•"+more);
                answerSingleHolder.tv_question_number.setText(newsModel.getAnswer_count() + " 回答");
                answerSingleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The login state is read when the row is tapped, not when it is bound. A
                        // user who logs in after binding goes straight to the answer detail
                        // screen, keyed by the row id as delivery_id.
                        if (AccountManager.instance().isLogin()) {
                            Intent picture = new Intent(mContext, AnswerDetailActivity.class);
                            picture.putExtra("delivery_id", newsModel.getId());
                            mContext.startActivity(picture);
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_26:
                // Question group rows also get no setLongClick call; AnswerMoreHolder has no
                // item_layout view.
                final AnswerMoreHolder answerMoreHolder = (AnswerMoreHolder) holderView;
                answerMoreHolder.tv_title_answer.setText("问答");
                answerMoreHolder.ll_answer_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "More" opens the question screen with no extras.
                        mContext.startActivity(new Intent(mContext, QuestionActivity.class));
                    }
                });
                // The nested question list comes from the row, and a fresh horizontal manager and
                // QuestionIndexAdapter are built on every bind, as in the columnist case.
                final List<AnswerIndexModel> questionList = newsModel.getQuestion();
                LinearLayoutManager layoutl4 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                answerMoreHolder.lRecyclerView_answer.setLayoutManager(layoutl4);
                QuestionIndexAdapter questionAdapter = new QuestionIndexAdapter(mContext);
                questionAdapter.setItemClickListener(new QuestionIndexAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Login is checked before the list lookup, so a logged-out tap never reads
                        // questionList. It opens the login screen instead.
                        if (AccountManager.instance().isLogin()) {
                            // position indexes the inner question list, and the detail screen gets
                            // that question's own id as delivery_id.
                            AnswerIndexModel answerIndexModel = questionList.get(position);
                            Intent deliveryIntent = new Intent(mContext, AnswerDetailActivity.class);
                            deliveryIntent.putExtra("delivery_id", answerIndexModel.getId());
                            mContext.startActivity(deliveryIntent);
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
                answerMoreHolder.lRecyclerView_answer.setAdapter(questionAdapter);
                questionAdapter.add(questionList);
                break;
        }

    }

    /**
     * Returns news_type unchanged, so the numbers RecyclerView uses to pool holders are the TYPE_
     * constants. Rows with different news_type values never share a recycled holder, which keeps
     * the casts in onBindViewHolder valid.
     */
    @Override
    public int getItemViewType(int position) {
        return news.get(position).getNews_type();
    }

    @Override
    public int getItemCount() {
        // Row count is the current size of news, the same list that onBindViewHolder and
        // getItemViewType index.
        return news != null ? news.size() : 0;
    }

    /**
     * Maps a view type to a layout and holder. Each row is inflated with attachToRoot false,
     * because RecyclerView attaches item views itself. TYPE_51 and TYPE_23 inflate the same layout
     * but wrap it in different holders.
     */
    private RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case TYPE_1:
                view = mInflater.inflate(R.layout.finance_item_content_img, parent, false);
                holder = new ContentImgOneHolder(view);
                break;
            case TYPE_2:
                view = mInflater.inflate(R.layout.finance_item_content, parent, false);
                holder = new ContentOneHolder(view);
                break;
            case TYPE_4:
                view = mInflater.inflate(R.layout.finance_item_video, parent, false);
                holder = new VideoHolder(view);
                break;
            case TYPE_6:
                view = mInflater.inflate(R.layout.finance_item_content_img3, parent, false);
                holder = new ContentImgOne3Holder(view);
                break;
            case TYPE_21:
                view = mInflater.inflate(R.layout.finance_item_special, parent, false);
                holder = new SpecialHolder(view);
                break;
            case TYPE_51:
                view = mInflater.inflate(R.layout.finance_item_special2, parent, false);
                holder = new Special2Holder(view);
                break;
            case TYPE_23:
                view = mInflater.inflate(R.layout.finance_item_special2, parent, false);
                holder = new Special3Holder(view);
                break;
            case TYPE_25:
                view = mInflater.inflate(R.layout.question_item, parent, false);
                holder = new AnswerSingleHolder(view);
                break;
            case TYPE_26:
                view = mInflater.inflate(R.layout.finance_item_answer_special, parent, false);
                holder = new AnswerMoreHolder(view);
                break;
            case TYPE_99:
                view = mInflater.inflate(R.layout.finance_item_advert2, parent, false);
                holder = new Advert2Holder(view);
                break;
            case TYPE_22:
                view = mInflater.inflate(R.layout.finance_item_advert, parent, false);
                holder = new AdvertHolder(view);
                break;
            // Any number not listed gets the single-image layout and holder.
            default:
                view = mInflater.inflate(R.layout.finance_item_content_img, parent, false);
                holder = new ContentImgOneHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Sets the listener that receives long-press reports; passing null turns those reports off.
     */
    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * update is the method the long-press handler invokes. It receives the pressed view, the
     * position captured at bind time, and the row's id as index.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void update(View view, int position, int index);
    }

    /**
     * Holder for type 1 rows and for any unlisted type. It looks its views up once, so binding
     * does no findViewById calls.
     */
    public class ContentImgOneHolder extends RecyclerView.ViewHolder {

        private TextView tv_content_img_1;
        private RoundImageView tv_content_img_head_1;
        private TextView tv_content_img_tips_1;
        private TextView tv_content_img_top_1;
        private RoundImageView tv_content_img_right_head_1;
        private View item_layout;

        public ContentImgOneHolder(View itemView) {
            super(itemView);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_1);
            tv_content_img_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_head_1);
            tv_content_img_tips_1 = (TextView) itemView.findViewById(R.id.tv_content_img_tips_1);
            tv_content_img_top_1 = (TextView) itemView.findViewById(R.id.tv_content_img_top_1);
            tv_content_img_right_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_right_head_1);
            // Target of the long-press listener, looked up by id inside itemView.
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Holder for type 2 text rows: body text, avatar, tip line and pinned badge.
     */
    public class ContentOneHolder extends RecyclerView.ViewHolder {

        private TextView tv_content_2;
        private RoundImageView img_content_img_2;
        private TextView tv_content_tips_2;
        private TextView tv_content_top_2;
        private View item_layout;

        public ContentOneHolder(View itemView) {
            super(itemView);
            tv_content_2 = (TextView) itemView.findViewById(R.id.tv_content_2);
            img_content_img_2 = (RoundImageView) itemView.findViewById(R.id.img_content_img_2);
            tv_content_tips_2 = (TextView) itemView.findViewById(R.id.tv_content_tips_2);
            tv_content_top_2 = (TextView) itemView.findViewById(R.id.tv_content_top_2);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Holder for type 6 rows with three thumbnails.
     */
    public class ContentImgOne3Holder extends RecyclerView.ViewHolder {


        private TextView tv_content_img_1;
        private RoundImageView tv_content_img_one_3;
        private RoundImageView tv_content_img_two_3;
        private RoundImageView tv_content_img_three_3;
        private RoundImageView img_content_head_3;
        private TextView tv_content_tips_3;
        private TextView tv_content_top_3;
        private View item_layout;

        public ContentImgOne3Holder(View itemView) {
            super(itemView);
            // The title field reads the view whose id is tv_content_img_3.
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_3);
            tv_content_img_one_3 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_one_3);
            tv_content_img_two_3 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_two_3);
            tv_content_img_three_3 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_three_3);
            img_content_head_3 = (RoundImageView) itemView.findViewById(R.id.img_content_head_3);
            tv_content_tips_3 = (TextView) itemView.findViewById(R.id.tv_content_tips_3);
            tv_content_top_3 = (TextView) itemView.findViewById(R.id.tv_content_top_3);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Holder for type 21 topic rows.
     */
    public class SpecialHolder extends RecyclerView.ViewHolder {

        private TextView tv_content_title_3;
        private TextView tv_title_special;
        private RoundImageView img_content_special_3;
        private LinearLayout ll_special_more;
        private View item_layout;

        public SpecialHolder(View itemView) {
            super(itemView);
            tv_content_title_3 = (TextView) itemView.findViewById(R.id.tv_content_title_3);
            tv_title_special = (TextView) itemView.findViewById(R.id.tv_title_special);
            img_content_special_3 = (RoundImageView) itemView.findViewById(R.id.img_content_special_3);
            ll_special_more = (LinearLayout) itemView.findViewById(R.id.ll_special_more);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Holder for type 23 columnist groups; its nested RecyclerView is typed as a plain
     * RecyclerView.
     */
    public class Special3Holder extends RecyclerView.ViewHolder {

        private TextView tv_title_special;
        private RecyclerView lRecyclerView_23;
        private LinearLayout ll_special_more;

        public Special3Holder(View itemView) {
            super(itemView);
            tv_title_special = (TextView) itemView.findViewById(R.id.tv_title_special);
            lRecyclerView_23 = (RecyclerView) itemView.findViewById(R.id.lRecyclerView_23);
            ll_special_more = (LinearLayout) itemView.findViewById(R.id.ll_special_more);
        }
    }

    /**
     * Holder for type 51, built on the same layout as Special3Holder; it reads the nested list
     * with the same id as an LRecyclerView.
     */
    public class Special2Holder extends RecyclerView.ViewHolder {
        private LRecyclerView lRecyclerView_51;

        public Special2Holder(View itemView) {
            super(itemView);
            lRecyclerView_51 = (LRecyclerView) itemView.findViewById(R.id.lRecyclerView_23);
        }
    }

    /**
     * Holder for type 26 question groups: header text, "more" link and nested horizontal list.
     */
    public class AnswerMoreHolder extends RecyclerView.ViewHolder {
        private TextView tv_title_answer;
        private LinearLayout ll_answer_more;
        private RecyclerView lRecyclerView_answer;


        public AnswerMoreHolder(View itemView) {
            super(itemView);
            tv_title_answer = (TextView) itemView.findViewById(R.id.tv_title_answer);
            ll_answer_more = (LinearLayout) itemView.findViewById(R.id.ll_answer_more);
            lRecyclerView_answer = (RecyclerView) itemView.findViewById(R.id.lRecyclerView_answer);
        }
    }

    /**
     * Holder for type 25 single question rows.
     */
    public class AnswerSingleHolder extends RecyclerView.ViewHolder {

        TextView tv_question_title;
        TextView tv_question_price;
        TextView tv_question_content;
        TextView tv_question_number;
        private View item_layout;

        public AnswerSingleHolder(View itemView) {
            super(itemView);
            tv_question_title = (TextView) itemView.findViewById(R.id.tv_question_title);
            tv_question_content = (TextView) itemView.findViewById(R.id.tv_question_content);
            tv_question_number = (TextView) itemView.findViewById(R.id.tv_question_number);
            tv_question_price = (TextView) itemView.findViewById(R.id.tv_question_price);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Holder for type 22 adverts. It holds the views of both banner styles, and the bind code
     * shows one frame and hides the other.
     */
    public class AdvertHolder extends RecyclerView.ViewHolder {

        private RoundImageView img_advert_22;
        private TextView tv_content_img_1;
        private RoundImageView tv_content_img_head_1;
        private TextView tv_content_img_tips_1;
        private TextView tv_content_img_top_1;
        private RoundImageView tv_content_img_right_head_1;
        private FrameLayout fl_banner_type_2;
        private FrameLayout fl_banner_type_3;
        private TextView advert_2;
        private TextView advert_4;
        private View item_layout;

        public AdvertHolder(View itemView) {
            super(itemView);
            img_advert_22 = (RoundImageView) itemView.findViewById(R.id.img_advert_22);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_1);
            tv_content_img_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_head_1);
            tv_content_img_tips_1 = (TextView) itemView.findViewById(R.id.tv_content_img_tips_1);
            tv_content_img_top_1 = (TextView) itemView.findViewById(R.id.tv_content_img_top_1);
            tv_content_img_right_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_right_head_1);
            fl_banner_type_2 = (FrameLayout) itemView.findViewById(R.id.fl_banner_type_2);
            fl_banner_type_3 = (FrameLayout) itemView.findViewById(R.id.fl_banner_type_3);
            advert_2 = (TextView) itemView.findViewById(R.id.advert_2);
            advert_4 = (TextView) itemView.findViewById(R.id.advert_4);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Holder for type 4 video rows; img_video_bg takes the cover image.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        RoundImageView img_video_bg;
        TextView tv_content_img_1;
        RoundImageView tv_content_img_head_1;
        TextView tv_content_img_tips_1;
        TextView tv_content_img_top_1;
        TextView tv_video_time;
        private View item_layout;

        public VideoHolder(View itemView) {
            super(itemView);
            img_video_bg = (RoundImageView) itemView.findViewById(R.id.img_video_bg);
            tv_content_img_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_head_1);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_1);
            tv_content_img_tips_1 = (TextView) itemView.findViewById(R.id.tv_content_img_tips_1);
            tv_content_img_top_1 = (TextView) itemView.findViewById(R.id.tv_content_img_top_1);
            tv_video_time = (TextView) itemView.findViewById(R.id.tv_video_time);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Holder for type 99 text adverts.
     */
    public class Advert2Holder extends RecyclerView.ViewHolder {

        TextView tv_content_img_1;
        private View item_layout;

        public Advert2Holder(View itemView) {
            super(itemView);
            // The text field reads the view whose id is tv_content_advert.
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_advert);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Appends models after the current rows and redraws the whole list with notifyDataSetChanged
     * rather than an insert notification. A null argument throws from addAll before any notify
     * call.
     */
    public void add(List<NewsModel> models) {
        int positionStart = this.news.size();
        this.news.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows: the list is cleared, refilled and then fully redrawn, so an empty
     * argument leaves the feed empty. A null argument throws from addAll after the clear and
     * before the notify call.
     */
    public void update(List<NewsModel> models) {
        this.news.clear();
        this.news.addAll(models);
        notifyDataSetChanged();
    }

    private void bindContentImgOneHolder(RecyclerView.ViewHolder holderView, final NewsModel newsModel) {

    }

    /**
     * Does nothing when long press is off. Otherwise each bind replaces the listener on this view,
     * so the captured position and newsModel belong to the latest bind. Returning false reports
     * the long press as not consumed.
     */
    private void setLongClick(View layout, final int position, final NewsModel newsModel) {
        if (isLongClick) {
            layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mItemClickListener != null) {
                        // The highlight goes on the pressed view itself. No bind code sets
                        // item_layout's background, so the full redraw below does not undo it;
                        // updateItem does.
                        view.setBackgroundColor(mResources.getColor(R.color.light_black_6));
                        notifyDataSetChanged();
                        // Runs after the redraw is requested. The position passed is the one
                        // captured at bind time, and the id comes from the row bound then.
                        mItemClickListener.update(view, position, newsModel.getId());
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Undoes the long-press highlight. The caller passes back the highlighted view and its
     * position, the view turns white, and only that one row is rebound.
     */
    public void updateItem(View view, int position) {
        view.setBackgroundColor(mResources.getColor(R.color.white));
        notifyItemChanged(position);
    }
}
