/*
 * Shows one recruitment post. On create it reads the "id" extra, fetches the post's details
 * through WebFactory on an io thread, and passes the result to setUI on the main thread. setUI
 * fills the banner, title, job rows, publisher, dealer and contact views, and stores the publisher
 * id, dealer id and follow state. The click handler later reads those stored values to open user
 * profiles and to toggle following through a second request. A loading dialog covers the first
 * fetch and is closed on completion, error or destroy; banner auto-play follows onStart and
 * onStop.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.RecruitDetailsModel;
import com.welnoto.shzx.utils.BannerGlideImageLoader;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.GlideCircleTransform;
import com.welnoto.shzx.widget.TextColorSizeHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * ButterKnife.bind in onCreate must fill the view fields below before getDetails or any click
 * handler uses them.
 */
public class RecruitDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tvTitles)
    TextView mTvTitles;
    @BindView(R.id.ivCover)
    ImageView mIvCover;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvFollow)
    TextView mTvFollow;
    @BindView(R.id.tvPost)
    TextView mTvPost;
    @BindView(R.id.tvPayment)
    TextView mTvPayment;
    @BindView(R.id.tvArea)
    TextView mTvArea;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.tvPostRequirements)
    TextView mTvPostRequirements;
    @BindView(R.id.tvPostDescription)
    TextView mTvPostDescription;
    @BindView(R.id.tvWelfare)
    TextView mTvWelfare;
    @BindView(R.id.ivDealerCover)
    ImageView mIvDealerCover;
    @BindView(R.id.tvDealerName)
    TextView mTvDealerName;
    @BindView(R.id.tvDealerInfo)
    TextView mTvDealerInfo;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvWeChat)
    TextView mTvWeChat;
    @BindView(R.id.tvQQ)
    TextView mTvQQ;
    @BindView(R.id.tvEmail)
    TextView mTvEmail;

    /**
     * Starts true and is cleared by the first getDetails call, so the loading dialog appears only
     * once even if details are fetched again.
     */
    private boolean isInit = true;
    /**
     * Created only by the first getDetails call and null until then, which is why closeDialog
     * checks for null.
     */
    private Dialog dialog;
    /**
     * Post id sent with the details request; onCreate replaces this empty default with the intent
     * extra, which is null if the extra is absent.
     */
    private String id = "";
    private Disposable disposable;
    /**
     * Label prefixes that setUI joins with the matching data values through TextColorSizeHelper,
     * with the label in black and the value in c666.
     */
    private String post = "职位：";
    private String payment = "薪酬(¥)：";
    private String area = "工作地区：";
    private String address = "详细地址：";
    private String requirements = "职位要求：";
    private String description = "职位描述：";
    private String welfare = "公司福利：";
    private String phone = "手机号：";
    private String weChat = "微信号：";
    private String qq = "QQ：";
    private String email = "邮箱：";
    /**
     * Follow state taken from the publisher data: 1 shows the followed label and any other value
     * shows the follow prompt. requestFollow switches it between 1 and 2 after each successful
     * request.
     */
    private int isAttention = 0;
    /**
     * Publisher id set by setUI; 0 means no publisher has been loaded, and both the author click
     * and requestFollow return early on it.
     */
    private int authorId = 0;
    /**
     * Dealer id set by setUI; while it is 0, clicking the dealer area does nothing.
     */
    private int traderUserId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaar_recruit_details);
        ButterKnife.bind(this);

        mTvTitle.setText("招聘详情");
        mTvRightTitle.setVisibility(View.GONE);

        // Sets the banner's style, its Glide-based image loader, the default transition, auto-play
        // with a 3000 ms page delay, and the indicator gravity; setUI supplies the images later.
        mBanner.setBannerStyle(2);
        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);

        // Must run before getDetails, because the request sends this id.
        id = getIntent().getStringExtra("id");
        getDetails();
    }

    /**
     * Requests the post by id, passing the current account uid converted to a string. Results are
     * observed on the main thread: data goes to setUI, and a response without data shows its
     * message as a toast.
     */
    private void getDetails() {
        if (isInit) {
            dialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, true, true).show();
            isInit = false;
        }
        WebFactory.getInstance1().byIdQueryRecruit(id, AccountManager.instance().getAccountUid() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecruitDetailsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose of the request, which stops later callbacks
                        // from reaching this activity's views.
                        disposable = d;
                    }

                    @Override
                    public void onNext(RecruitDetailsModel value) {
                        // The response and its data must both be present; otherwise the views keep
                        // their layout defaults and only the message is shown.
                        if (null != value && null != value.getData()) {
                            setUI(value.getData());
                        } else {
                            ToastUtil.getInstance(mContext).showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed here as well as in onComplete, because an RxJava
                        // stream that ends in an error never calls onComplete.
                        e.printStackTrace();
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast("请求错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    /**
     * Fills the views from one DataBean in independent sections. A missing promulgator or trader
     * user leaves only those views and their ids unchanged; every other section still runs.
     */
    private void setUI(RecruitDetailsModel.DataBean data) {

        //----------------------------Banner----------------------------
        if (null != data.getImgList() && data.getImgList().size() > 0) {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < data.getImgList().size(); i++) {
                images.add(data.getImgList().get(i).getImgUrl());
            }
            mBanner.setImages(images);
            mBanner.start();
            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }

        //----------------------------标题----------------------------
        String text = data.getType() == 1 ? "个招" : "团招";
        mTvPost.setVisibility(data.getType() == 1 ? View.VISIBLE : View.GONE);
        text = text + "  " + data.getTitle();
        //设置招聘类型标识及标题
        ArrayList<TextColorSizeHelper.SpanInfo> spanInfoList = new ArrayList<>();
        // Styles the first two characters of text, which are exactly the type label, at size 32
        // with white text on a friends_main_blue background. For example, type 2 with title "Cook"
        // gives the label, two spaces, then "Cook", and only the label gets the span.
        spanInfoList.add(new TextColorSizeHelper.SpanInfo(text.substring(0, 2), 32
                , ContextCompat.getColor(mContext, R.color.white)
                , ContextCompat.getColor(mContext, R.color.friends_main_blue)
                , 9, false));
        // TextColorSizeHelper builds the spannable from the full text and the span list.
        mTvTitles.setText(TextColorSizeHelper.getTextSpan(mContext, text, spanInfoList));

        //----------------------------用户信息----------------------------
        if (null != data.getPromulgator()) {
            mTvName.setText(data.getPromulgator().getNickname());
            Glide.with(mContext)
                    .load(data.getPromulgator().getImage())
                    .error(R.drawable.default_head)
                    .transform(new GlideCircleTransform(mContext))
                    .into(mIvCover);
            // onViewClicked and requestFollow later read these two values.
            authorId = data.getPromulgator().getId();
            isAttention = data.getPromulgator().getIsAttention();
            mTvFollow.setText(isAttention == 1 ? "已关注" : "+ 关注");
        }

        mTvTime.setText(data.getCreatedAt());
        // Each row joins a label field with its value; the phone row below is always filled,
        // unlike the optional contact rows after it.
        TextColorSizeHelper.setTextSpan(mContext, mTvPost, post, data.getJob(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvPayment, payment, data.getPayment(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvArea, area, data.getAddress(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvAddress, address, data.getAddressDetail(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvPostRequirements, requirements, data.getRequeirment(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvPostDescription, description, data.getJobDesc(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvWelfare, welfare, data.getWelfare(), R.color.black, R.color.c666);

        // When the trader user is absent, the dealer views keep their layout defaults and
        // traderUserId stays 0.
        if (null != data.getTraderUser()) {
            traderUserId = data.getTraderUser().getId();
            mTvDealerName.setText(data.getTraderUser().getNickname());
            mTvDealerInfo.setText(data.getTraderUser().getAttestationTag());
            Glide.with(mContext)
                    .load(data.getTraderUser().getImage())
                    .error(R.drawable.default_head)
                    .transform(new GlideCircleTransform(mContext))
                    .into(mIvDealerCover);
        }

        TextColorSizeHelper.setTextSpan(mContext, mTvPhone, phone, data.getPhone(), R.color.black, R.color.c666);

        // The WeChat, QQ and email rows are hidden when their value is null or empty and made
        // visible otherwise, so a later reload can show a row that was hidden earlier.
        if (TextUtils.isEmpty(data.getWechat())) {
            mTvWeChat.setVisibility(View.GONE);
        } else {
            mTvWeChat.setVisibility(View.VISIBLE);
            TextColorSizeHelper.setTextSpan(mContext, mTvWeChat, weChat, data.getWechat(), R.color.black, R.color.c666);
        }
        if (TextUtils.isEmpty(data.getQq())) {
            mTvQQ.setVisibility(View.GONE);
        } else {
            mTvQQ.setVisibility(View.VISIBLE);
            TextColorSizeHelper.setTextSpan(mContext, mTvQQ, qq, data.getQq(), R.color.black, R.color.c666);
        }
        if (TextUtils.isEmpty(data.getEmail())) {
            mTvEmail.setVisibility(View.GONE);
        } else {
            mTvEmail.setVisibility(View.VISIBLE);
            TextColorSizeHelper.setTextSpan(mContext, mTvEmail, email, data.getEmail(), R.color.black, R.color.c666);
        }
    }

    /**
     * Handles the back button, the follow button, and the author and dealer areas. Both areas open
     * MicroUserDetailActivity2 with the chosen user's id under "micro_auth_user_id".
     */
    @OnClick({R.id.fl_back, R.id.tvFollow, R.id.llAuthor, R.id.llDealer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.llAuthor:
                // Returns before building any intent when setUI has not stored a publisher id.
                if (authorId == 0) return;
                startActivity(new Intent(mContext, MicroUserDetailActivity2.class)
                        .putExtra("micro_auth_user_id", authorId)
                );
                break;
            case R.id.llDealer:
                if (traderUserId == 0) return;
                startActivity(new Intent(mContext, MicroUserDetailActivity2.class)
                        .putExtra("micro_auth_user_id", traderUserId)
                );
                break;
            case R.id.tvFollow:
                requestFollow();
                break;
        }
    }

    //请求关注
    private void requestFollow() {
        // Sends the follow request for the publisher and does nothing until authorId has been set.
        if (authorId == 0) return;
        // Sends 2 when not currently following and 1 when following. For example, isAttention 0
        // sends 2 and success sets it to 1 (followed label); the next press sends 1 and success
        // sets it to 2 (follow prompt).
        int type = isAttention != 1 ? 2 : 1;
        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(),
                authorId,
                type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model value) {
                        // Only code 1 counts as success, so a failed request leaves both the state
                        // and the button text unchanged.
                        if (null != value && value.getCode() == 1) {
                            isAttention = isAttention == 1 ? 2 : 1;
                            mTvFollow.setText(isAttention == 1 ? "已关注" : "+ 关注");
                        } else {
                            ToastUtil.getInstance(mContext).showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // ExceptionUtil turns the throwable into the toast text.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //轮播图的生命周期管理
    @Override
    protected void onStart() {
        // Auto-play runs only while the activity is started: it begins here and stops in onStop.
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending details request so its callbacks do not update views after the
        // activity is destroyed.
        if (null != disposable) disposable.dispose();
        // Dismisses the loading dialog if the activity ends while the first request is still
        // running.
        closeDialog();
    }

    /**
     * Can be called from onError, onComplete and onDestroy in any order: the null check covers a
     * dialog that was never created, and isShowing skips one already dismissed.
     */
    private void closeDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
