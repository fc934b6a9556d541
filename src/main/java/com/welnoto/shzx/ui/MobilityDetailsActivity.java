/*
 * Shows the details of one liquidity listing, whose id comes from the launching Intent under "id",
 * and lets the user open the publisher's profile or follow or unfollow them. onCreate binds the
 * views, sets up the image banner and calls getDetails once. getDetails fetches the record off the
 * main thread, and setUI fills the banner, publisher header and labelled text rows. setUI also
 * records authorId and isAttention, which the click handler and requestFollow read later. onStart
 * and onStop start and stop the banner's auto-play, and onDestroy cancels the detail request and
 * closes the loading dialog.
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
import com.welnoto.shzx.model.MobilityDetailsModel;
import com.welnoto.shzx.model.Model;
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

public class MobilityDetailsActivity extends BaseActivity {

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
    @BindView(R.id.tvSupplierType)
    TextView mTvSupplierType;
    @BindView(R.id.tvOffer)
    TextView mTvOffer;
    @BindView(R.id.tvServiceContent)
    TextView mTvServiceContent;
    @BindView(R.id.tvWebsite)
    TextView mTvWebsite;
    @BindView(R.id.tvDescription)
    TextView mTvDescription;
    @BindView(R.id.tvMargin)
    TextView mTvMargin;
    @BindView(R.id.tvRegulators)
    TextView mTvRegulators;
    @BindView(R.id.tvLicensePlateType)
    TextView mTvLicensePlateType;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvWeChat)
    TextView mTvWeChat;
    @BindView(R.id.tvQQ)
    TextView mTvQQ;
    @BindView(R.id.tvEmail)
    TextView mTvEmail;

    private Dialog dialog;
    /**
     * Lets only the first getDetails call show the loading dialog.
     */
    private boolean isInit = true;
    /**
     * Replaced in onCreate by the "id" Intent extra before the request is built.
     */
    private String id = "";
    private Disposable disposable;
    /**
     * Fixed label prefixes; setUI passes each one to TextColorSizeHelper together with the
     * matching server value.
     */
    private String supplierType = "供应商类型：";
    private String offer = "产品报价：";
    private String serviceContent = "服务内容：";
    private String website = "官方网址：";
    private String description = "公司简介：";
    private String margin = "保证金：";
    private String regulators = "监管机构：";
    private String plateType = "牌照类型：";
    private String phone = "手机号：";
    private String weChat = "微信号：";
    private String qq = "QQ：";
    private String email = "邮箱：";
    /**
     * Follow state from the server. The value 1 shows the followed text, and any other value shows
     * the follow button text. requestFollow flips it between 1 and 2 after a successful call.
     */
    private int isAttention = 0;
    /**
     * Stays 0 until setUI finds a publisher, and the author and follow clicks are ignored while it
     * is 0.
     */
    private int authorId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaar_mobility_details);
        ButterKnife.bind(this);

        mTvTitle.setText("流动性详情");
        mTvRightTitle.setVisibility(View.GONE);

        // The banner gets no images here. setUI supplies them and calls start once the details
        // arrive.
        mBanner.setBannerStyle(2);
        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        // Auto-play waits 3000 between pages. It runs only between onStart and onStop.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);

        id = getIntent().getStringExtra("id");
        getDetails();
    }

    /**
     * The loading dialog is closed by onError, by onComplete after onNext, or by onDestroy.
     */
    private void getDetails() {
        if (isInit){
            dialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, true, true).show();
            isInit = false;
        }
        // The account uid is turned into a String for this call. The network work runs on the io
        // scheduler and the results come back on the main thread, so setUI may touch views.
        WebFactory.getInstance1()
                .byIdQueryFlow(id,AccountManager.instance().getAccountUid()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MobilityDetailsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request. After disposal, no later result
                        // reaches setUI.
                        disposable = d;
                    }

                    @Override
                    public void onNext(MobilityDetailsModel model) {
                        // A response without data shows the server message instead of filling the
                        // screen.
                        if (model != null && model.getData() != null) {
                            setUI(model.getData());
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The dialog is closed before the error toast is shown.
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast("请求错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so the dialog stays up until the fields are filled.
                        closeDialog();
                    }
                });
    }
    /**
     * Shows the banner only when there is at least one image. Each image entry contributes its
     * URL, in list order. A null or empty list hides the banner.
     */
    private void setUI(MobilityDetailsModel.DataBean data) {
        if (data.getImgs() != null && data.getImgs().size() > 0) {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < data.getImgs().size(); i++) {
                images.add(data.getImgs().get(i).getImgUrl());
            }
            mBanner.setImages(images);
            mBanner.start();
            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }

        mTvTitles.setText(data.getTitle());

        // With no publisher, the name, avatar, authorId and isAttention keep their old values.
        // authorId then stays 0, and the author and follow clicks do nothing.
        if (data.getPromulgator() != null){
            mTvName.setText(data.getPromulgator().getNickname());
            // If the avatar fails to load, default_head is shown instead, and the image is drawn
            // through GlideCircleTransform.
            Glide.with(mContext)
                    .load(data.getPromulgator().getImage())
                    .error(R.drawable.default_head)
                    .transform(new GlideCircleTransform(mContext))
                    .into(mIvCover);
            authorId = data.getPromulgator().getId();
            isAttention = data.getPromulgator().getIsAttention();
            mTvFollow.setText(isAttention == 1 ? "已关注" : "+ 关注");
        }
        mTvTime.setText(data.getCreatedAt());
        
        // These nine rows are always shown, even when a value is missing. Each row combines its
        // fixed label with the server value using the same two colour resources.
        TextColorSizeHelper.setTextSpan(mContext, mTvSupplierType, supplierType,data.getSupplierType(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvOffer, offer,data.getPayment(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvServiceContent, serviceContent, data.getService(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvWebsite, website, data.getHrefUrl(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvDescription, description, data.getCompanyDesc(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvMargin, margin, data.getBasicPay(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvRegulators, regulators, data.getAgency(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvLicensePlateType, plateType, data.getLicenseType(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvPhone, phone, data.getPhone(), R.color.black, R.color.c666);

        // WeChat, QQ and email rows are hidden when the value is null or empty, and shown again
        // otherwise, so a reused view never keeps a stale state.
        if (TextUtils.isEmpty(data.getWechat())){
            mTvWeChat.setVisibility(View.GONE);
        }else{
            mTvWeChat.setVisibility(View.VISIBLE);
            TextColorSizeHelper.setTextSpan(mContext, mTvWeChat, weChat, data.getWechat(), R.color.black, R.color.c666);
        }

        if (TextUtils.isEmpty(data.getQq())){
            mTvQQ.setVisibility(View.GONE);
        }else{
            mTvQQ.setVisibility(View.VISIBLE);
            TextColorSizeHelper.setTextSpan(mContext, mTvQQ, qq, data.getQq(), R.color.black, R.color.c666);
        }

        if (TextUtils.isEmpty(data.getEmail())){
            mTvEmail.setVisibility(View.GONE);
        }else{
            mTvEmail.setVisibility(View.VISIBLE);
            TextColorSizeHelper.setTextSpan(mContext, mTvEmail, email, data.getEmail(), R.color.black, R.color.c666);
        }
    }
    /**
     * Bound through ButterKnife to the back button, the publisher block and the follow button.
     */
    @OnClick({ R.id.fl_back, R.id.llAuthor, R.id.tvFollow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.llAuthor:
                // authorId is sent as the int extra "micro_auth_user_id".
                if (authorId == 0)return;
                Intent intent = new Intent(mContext, MicroUserDetailActivity2.class);
                intent.putExtra("micro_auth_user_id", authorId);
                startActivity(intent);
                break;
            case R.id.tvFollow://关注
                if (authorId == 0)return;
                requestFollow();
                break;
        }
    }
    /**
     * Sends 2 when the current state is not 1, and 1 when it is 1. For example, isAttention 0
     * sends 2, and on success isAttention becomes 1 and the label shows followed.
     */
    private void requestFollow() {
        WebFactory.getInstance()
                .attention(AccountManager.instance().getAccountUid(), authorId, isAttention != 1 ? 2 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    // This subscription is not kept, so onDestroy does not cancel a pending follow
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (model != null && model.getCode() == 1) {
                            // The local state flips only after the server returns code 1, so a
                            // failed call leaves the label unchanged. The values map as 1 to 2,
                            // and 0 or 2 to 1.
                            isAttention = isAttention == 1 ? 2 : 1;
                            mTvFollow.setText(isAttention == 1 ? "已关注" : "+ 关注");
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The toast text comes from ExceptionUtil.getExceptionMsg instead of a
                        // fixed message.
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
        // Resumes banner paging each time the screen becomes visible.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
       // Stops banner paging while the screen is hidden.
       mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the detail request is cancelled here. getDetails is called only from onCreate.
        if (disposable != null){
            disposable.dispose();
        }
        // Also covers the case where the screen is destroyed before the request finishes.
        closeDialog();
    }

    private void closeDialog() {
        // Safe to call more than once, because the dialog is dismissed only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
