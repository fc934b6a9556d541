/*
 * Shows the details of one payment listing, identified by the "id" intent extra, and lets the user
 * open the publisher's page or follow them. onCreate configures the banner and calls getDetails,
 * which fetches the record on the io scheduler while a loading dialog is shown. setUI then fills
 * the banner, the publisher block and the labelled text rows on the main thread. The publisher's
 * id and follow state from that response are kept in fields that onViewClicked and requestFollow
 * read and update. Banner auto-play follows onStart and onStop, and onDestroy disposes the details
 * request and closes the dialog.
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
import com.welnoto.shzx.model.PaymentDetailsModel;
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
 * 支付详情
 *
 */
public class PaymentDetailsActivity extends BaseActivity {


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
    @BindView(R.id.tvFollow)
    TextView mTvFollow;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvChannelType)
    TextView mTvChannelType;
    @BindView(R.id.tvRate)
    TextView mTvRate;
    @BindView(R.id.tvCycle)
    TextView mTvCycle;
    @BindView(R.id.tvProductDescription)
    TextView mTvProductDescription;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvWeChat)
    TextView mTvWeChat;
    @BindView(R.id.tvQQ)
    TextView mTvQQ;
    @BindView(R.id.tvEmail)
    TextView mTvEmail;
    /**
     * Loading dialog from getDetails; closeDialog dismisses it on completion, on error or on
     * destroy.
     */
    private Dialog dialog;
    /**
     * Limits the loading dialog to the first getDetails call.
     */
    private boolean isInit = true;


    /**
     * Replaced in onCreate by the "id" intent extra and sent as the record id in getDetails.
     */
    private String id = "";
    /**
     * Label prefixes that setUI passes to TextColorSizeHelper.setTextSpan together with each
     * value.
     */
    private String channelType = "通道类型：";
    private String rate = "手续费率：";
    private String cycle = "开通周期：";
    private String description = "商品说明：";
    private String phone = "手机号：";
    private String weChat = "微信号：";
    private String qq = "QQ：";
    private String email = "邮箱：";

    /**
     * Publisher follow state: 1 shows "已关注" and any other value shows "+ 关注"; a successful
     * requestFollow flips it between 1 and 2.
     */
    private int isAttention = 0;
    /**
     * Stays 0 until a response with a publisher arrives; while it is 0, author and follow clicks
     * do nothing.
     */
    private int authorId = 0;
    /**
     * Keeps only the details request, so onDestroy can dispose it.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaar_payment_details);
        ButterKnife.bind(this);
        mTvTitle.setText("支付详情");
        mTvRightTitle.setVisibility(View.GONE);
        mBanner.setBannerStyle(2);
        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        // The banner waits 3000 ms between slides.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        id = getIntent().getStringExtra("id");

        getDetails();
    }


    private void getDetails() {
        if (isInit) {
            dialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, true, true).show();
            isInit = false;
        }
        // The account uid is concatenated with "" because this call takes it as a string.
        WebFactory.getInstance1().byIdQueryPay(id, AccountManager.instance().getAccountUid() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PaymentDetailsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the subscription lets onDestroy cancel this request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(PaymentDetailsModel model) {
                        // A response without data shows the server's message and leaves the screen
                        // unfilled.
                        if (model != null && model.getData() != null) {

                            setUI(model.getData());
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An Observer receives onError instead of onComplete, so the dialog has to
                        // be closed here as well.
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast("请求错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so the dialog closes both after a successful fill and
                        // after the missing-data message.
                        closeDialog();
                    }
                });
    }


    private void setUI(PaymentDetailsModel.DataBean data) {
        // The banner is shown only when there is at least one image: two images give two URLs in
        // their original order, and the banner starts playing them.
        if (data.getImgs() != null && data.getImgs().size() > 0) {
            List<String> imgUrl = new ArrayList<>();
            for (int i = 0; i < data.getImgs().size(); i++) {
                imgUrl.add(data.getImgs().get(i).getImgUrl());
            }
            mBanner.setImages(imgUrl);
            mBanner.start();
            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }

        mTvTitles.setText(data.getTitle());
        // Without a publisher, the name, avatar and follow label keep their layout contents and
        // authorId stays 0, which disables the author and follow clicks.
        if (data.getPromulgator() != null) {
            mTvName.setText(data.getPromulgator().getNickname());
            Glide.with(mContext)
                    .load(data.getPromulgator().getImage())
                    .error(R.drawable.default_head)
                    .transform(new GlideCircleTransform(mContext)).into(mIvCover);
            authorId = data.getPromulgator().getId();
            isAttention = data.getPromulgator().getIsAttention();
            mTvFollow.setText(isAttention == 1 ? "已关注" : "+ 关注");
        }
        mTvTime.setText(data.getCreatedAt());

        // These rows are always filled, each as a label followed by its value and drawn with the
        // two color resources.
        TextColorSizeHelper.setTextSpan(mContext, mTvChannelType, channelType, data.getPayType(), R.color.black,
                R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvRate, rate, data.getFeeRate(), R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvCycle, cycle, data.getOpenCycle(), R.color.black, R.color.c666);

        TextColorSizeHelper.setTextSpan(mContext, mTvProductDescription, description, data.getGoodsDesc(),
                R.color.black, R.color.c666);
        TextColorSizeHelper.setTextSpan(mContext, mTvPhone, phone, data.getPhone(), R.color.black, R.color.c666);
        // Each optional contact row is hidden when its value is null or empty. Otherwise it is
        // made visible explicitly and filled.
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

    @OnClick({R.id.fl_back,R.id.llAuthor, R.id.tvFollow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.llAuthor:
                // Ignored until the details have supplied a publisher id.
                if (authorId == 0) {
                    return;
                }
                Intent intent = new Intent(mContext, MicroUserDetailActivity2.class);
                // The publisher id is passed under the "micro_auth_user_id" key for
                // MicroUserDetailActivity2.
                intent.putExtra("micro_auth_user_id", authorId);
                startActivity(intent);
                break;
            case R.id.tvFollow:
                if (authorId == 0) {
                    return;
                }
                requestFollow();
                break;
            default:
                break;

        }
    }


    private void requestFollow() {
        // Sends 1 when the publisher is currently followed and 2 otherwise. For example, with
        // isAttention at 1 the request sends 1, and on success isAttention becomes 2 and the label
        // shows "+ 关注".
        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(), authorId, isAttention == 1 ? 1 : 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (model != null && model.getCode() == 1) {
                            // Local state changes only after a code of 1, so a rejected or failed
                            // request leaves the label as it was.
                            isAttention = isAttention == 1 ? 2 : 1;
                            mTvFollow.setText(isAttention == 1 ? "已关注" : "+ 关注");
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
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
        // Auto-play runs only between onStart and onStop, so the banner does not advance while the
        // screen is not visible.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here cancels the details request if it is still running when the activity
        // is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        // Also closes the loading dialog if the activity is destroyed while the request is still
        // running.
        closeDialog();
    }


    private void closeDialog() {
        // Dismisses only a dialog that exists and is showing, so calls before the dialog is
        // created or after it is closed do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
