/*
 * Shows one platform listing, fetched by the id passed in the launching Intent, and lets the user
 * open the publisher's profile or follow and unfollow them. onCreate binds the views and sets up
 * the banner carousel, then calls getDetails. getDetails shows a loading dialog on its first call,
 * runs the query on an IO thread and hands the data to setUI on the main thread. setUI fills the
 * banner, the publisher block and the labelled fields, and records authorId and isAttention, which
 * the click handler and requestFollow later read and update. The loading dialog is closed on
 * completion, on error or on destroy, and banner autoplay follows onStart and onStop.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.welnoto.shzx.model.PlatformDetailsModel;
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

public class PlatformDetailsActivity extends BaseActivity {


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
    @BindView(R.id.tvPlatformType)
    TextView mTvPlatformType;
    @BindView(R.id.tvOffer)
    TextView mTvOffer;
    @BindView(R.id.tvWebsite)
    TextView mTvWebsite;
    @BindView(R.id.tvIntroduction)
    TextView mTvIntroduction;
    @BindView(R.id.tvProdDescription)
    TextView mTvProdDescription;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvWeChat)
    TextView mTvWeChat;
    @BindView(R.id.tvQQ)
    TextView mTvQQ;
    @BindView(R.id.tvEmail)
    TextView mTvEmail;

    /**
     * True until the first getDetails call shows the loading dialog, so any later call would fetch
     * without showing it again.
     */
    private boolean isInit = true;
    /**
     * Loading dialog from the first fetch; null until then, and only ever dismissed through
     * closeDialog.
     */
    private Dialog dialog = null;
    private Disposable disposable;
    /**
     * Set from the "id" extra in onCreate; getStringExtra returns null when the extra is absent,
     * and that value goes to the query unchanged.
     */
    private String id = "";
    /**
     * Label prefixes, each passed to TextColorSizeHelper.setTextSpan together with the matching
     * server value and the two colour resources.
     */
    private String platformType = "平台类型：";
    private String offer = "项目报价：";
    private String website = "官方网址：";
    private String introduction = "公司简介：";
    private String description = "商品说明：";
    private String phone = "手机号：";
    private String weChat = "微信号：";
    private String qq = "QQ：";
    private String email = "邮箱：";
    /**
     * Publisher follow state as the server sent it; 1 shows the followed label and any other value
     * shows the follow prompt, and requestFollow switches it between 1 and 2.
     */
    private int isAttention = 0;
    /**
     * Publisher id from setUI; it stays 0 until a listing with a publisher arrives, and 0 makes
     * author and follow clicks do nothing.
     */
    private int authorId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaar_platform_details);
        ButterKnife.bind(this);
        mTvTitle.setText("平台搭建详情");
        mTvRightTitle.setVisibility(View.GONE);

        // The banner is only configured here; setUI supplies the image list and starts it once
        // data arrives.
        mBanner.setBannerStyle(2);
        //设置图片加载器
        mBanner.setImageLoader(new BannerGlideImageLoader());
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        id = getIntent().getStringExtra("id");
        getDetails();
    }

    private void getDetails() {
        if (isInit) {
            // Shown only on the first fetch, because isInit is cleared right after.
            dialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, true, true).show();
            isInit = false;
        }
        // The account uid is turned into a String by concatenation for this query, while
        // requestFollow passes it unconverted.
        WebFactory.getInstance1().byIdQueryPlatform(id,AccountManager.instance().getAccountUid()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformDetailsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request if the screen goes before
                        // the reply arrives.
                        disposable = d;
                    }

                    @Override
                    public void onNext(PlatformDetailsModel model) {
                        // When the reply has no data the server's message is shown instead, and
                        // onComplete still closes the dialog.
                        if (model != null && model.getData() != null) {
                            setUI(model.getData());
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // onComplete does not run after onError, so the dialog must be closed here
                        // as well.
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast("请求错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    private void setUI(PlatformDetailsModel.DataBean model) {
        // The banner is shown only for a non-empty image list; for example 3 images give 3 URLs in
        // the same order, and start() begins cycling through them.
        if (model.getImgs() != null && model.getImgs().size() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < model.getImgs().size(); i++) {
                list.add(model.getImgs().get(i).getImgUrl());
            }
            mBanner.setImages(list);
            mBanner.start();
            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }
        mTvTitles.setText(model.getTitle());
        // Without a publisher, the name, avatar and follow text keep their layout defaults and
        // authorId stays 0, so taps on the author block are ignored.
        if (model.getPromulgator() != null) {
            mTvName.setText(model.getPromulgator().getNickname());
            Glide.with(mContext)
                    .load(model.getPromulgator().getImage())
                    .error(R.drawable.default_head)
                    .transform(new GlideCircleTransform(mContext))
                    .into(mIvCover);
            authorId = model.getPromulgator().getId();
            isAttention = model.getPromulgator().getIsAttention();
            // For example isAttention 1 shows "已关注", while 0 or 2 shows "+ 关注".
            mTvFollow.setText(isAttention == 1?"已关注":"+ 关注");
        }
        mTvTime.setText(model.getCreatedAt());
        // These six rows are always filled; WeChat, QQ and email below are hidden instead when
        // their value is empty.
        TextColorSizeHelper.setTextSpan(mContext, mTvPlatformType, platformType, model.getPlatformType(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvOffer, offer, model.getPayment(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvWebsite, website, model.getHrefUrl(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvIntroduction, introduction, model.getCompanyDesc(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvProdDescription, description, model.getGoodsDesc(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvPhone, phone, model.getPhone(), R.color.black, R.color.c666);
        // TextUtils.isEmpty treats null and "" alike, and visibility is set in both branches so
        // each row matches the current data.
        if(TextUtils.isEmpty(model.getWechat())){
            mTvWeChat.setVisibility(View.GONE);
        }else{
            mTvWeChat.setVisibility(View.VISIBLE);
            TextColorSizeHelper.setTextSpan(mContext, mTvWeChat, weChat, model.getWechat(), R.color.black, R.color.c666);
        }

        if(TextUtils.isEmpty(model.getQq())){
            mTvQQ.setVisibility(View.GONE);
        }else{
            mTvQQ.setVisibility(View.VISIBLE);
            TextColorSizeHelper.setTextSpan(mContext, mTvQQ, qq, model.getQq(), R.color.black, R.color.c666);
        }

        if(TextUtils.isEmpty(model.getEmail())){
            mTvEmail.setVisibility(View.GONE);
        }else{
            mTvEmail.setVisibility(View.VISIBLE);
            TextColorSizeHelper.setTextSpan(mContext, mTvEmail, email, model.getEmail(), R.color.black, R.color.c666);
        }

    }

    /**
     * All three ids are routed here by the click listeners in the binding class.
     */
    @OnClick({R.id.fl_back, R.id.tvFollow, R.id.llAuthor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.llAuthor:
                // authorId 0 means no publisher has been loaded, so there is no profile to open.
                if(authorId == 0){
                    return;
                }
                Intent intent1 = new Intent(mContext, MicroUserDetailActivity2.class);
                intent1.putExtra("micro_auth_user_id", authorId);
                startActivity(intent1);
                break;
            case R.id.tvFollow:
                if(authorId == 0){
                    return;
                }
                requestFollow();
                break;
        }
    }

    /**
     * The third argument depends on the current state: isAttention 1 sends 1, and 0 or 2 sends 2.
     */
    private void requestFollow() {
        WebFactory.getInstance()
                .attention(AccountManager.instance().getAccountUid(), authorId, isAttention != 1?2:1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    // This subscription is not stored, so onDestroy does not cancel a follow request.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Model model) {
                        if (model != null && model.getCode() == 1) {
                            // Local state changes only after server code 1; 1 becomes 2 and any
                            // other value, including 0, becomes 1, so for example 0 turns into 1
                            // and the label reads "已关注".
                            isAttention = isAttention == 1?2:1;
                            mTvFollow.setText(isAttention == 1 ? "已关注" : "+ 关注");
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The toast text comes from ExceptionUtil, unlike the fixed message
                        // getDetails shows.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onStart() {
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
        // disposable is still null if the screen is destroyed before the query subscribes.
        if (disposable != null) {
            disposable.dispose();
        }
        // Dismissed here so a loading dialog that is still showing is not left on the finished
        // activity.
        closeDialog();
    }

    /**
     * The isShowing check makes repeated calls, such as from onComplete and then onDestroy, do
     * nothing the second time.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
