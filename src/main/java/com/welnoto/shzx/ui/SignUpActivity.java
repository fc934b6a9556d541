/*
 * Lists sign-up activities fetched from WebFactory.activities() in an LRecyclerView with
 * pull-refresh and load-more turned off, and places a header image whose URL comes from the
 * response's msg field. Sharing is event-driven: an RxBus subscription waits for
 * Event.ApplyContent, appends the AES-encoded account uid to the item's link, then opens the share
 * board once the permission helper reports the listed permissions granted. The bus subscription
 * and the network request are each held as a Disposable and disposed in onDestroy, which stops
 * further delivery to this activity.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.ActivitiesModel;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.ui.adapter.SignUpAdapter;
import com.welnoto.shzx.utils.AESUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 报名信息
 */

public class SignUpActivity extends BaseActivity{
    private final String TAG =SignUpActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView title;

    /**
     * Set INVISIBLE rather than GONE in initView, so it keeps its place in the title bar while
     * showing nothing.
     */
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;//右边分享

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    /**
     * Wraps SignUpAdapter so a header view can be added above the list rows.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SignUpAdapter adapter;
    /**
     * disposable holds the RxBus subscription; requestDisposable holds the activities request.
     * Both are released in onDestroy.
     */
    private Disposable disposable;
    private Disposable requestDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    private void initView(){
        title.setText("报名信息");
        tv_right_title.setVisibility(View.INVISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SignUpAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(false);
        // With both refresh and load-more off, the list is filled only once, by request().
        mRecyclerView.setLoadMoreEnabled(false);
        request();

        // Receives every object posted on the bus; anything other than Event.ApplyContent is
        // ignored.
        disposable =RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(o instanceof  Event.ApplyContent){
                    // Assumes the event's payload is an ActivitiesModel.Activities; any other
                    // payload throws ClassCastException.
                    ActivitiesModel.Activities mObject = (ActivitiesModel.Activities) ((Event.ApplyContent) o).mObject;
                    String uuid;
                    // A link that already contains "?" gets "&user_msg=<encoded uid>" appended; a
                    // link without one gets "?user_msg=<encoded uid>", so the result stays a
                    // single query string.
                    if (!TextUtils.isEmpty(mObject.getHerf_url()) && mObject.getHerf_url().contains("?")) {
                        //url有问号
                        uuid = mObject.getHerf_url() + "&user_msg=" + AESUtil.AESEncode(String.valueOf(AccountManager.instance().getAccountUid()));
                    } else {
                        uuid = mObject.getHerf_url() + "?user_msg=" + AESUtil.AESEncode(String.valueOf(AccountManager.instance().getAccountUid()));
                    }
                    Log.d(TAG,"url---"+uuid);
                    // An empty site description falls back to a fixed title string.
                    if (TextUtils.isEmpty(mObject.getSite_description())) {
                        share("数汇财经",uuid);
                    } else {
                        share(mObject.getSite_description(),uuid);
                    }
                }
            }
        });
    }

   private void request(){
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views are touched.
        WebFactory.getInstance().activities().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ActivitiesModel>() {

            @Override
            public void onSubscribe(Disposable d) {
                requestDisposable = d;
            }

            @Override
            public void onNext(ActivitiesModel model) {
                // A response code of 1 is the only case that fills the list; anything else shows a
                // failure toast.
                if(model!=null && model.getCode() == 1){
                    // An empty list shows a toast and returns before any header is added.
                    if(model.getData()!=null && model.getData().size() == 0){
                        ToastUtil.getInstance(mContext).showToast("暂无数据");
                        complete();
                       return;
                    }
                    // Inflated with a null parent, so the layout params on the header XML's root
                    // are not applied.
                    View  headView = LayoutInflater.from(mContext).inflate(R.layout.sign_up_item_head,null);

                    ImageView headImage = (ImageView) headView.findViewById(R.id.img_sign_up_head);
                    Glide.with(SignUpActivity.this)
                            .load(model.getMsg()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade().error(R.mipmap.default_head)
                            .into(headImage);

                    // Re-attaches the wrapper adapter before the header is changed.
                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                    // Any existing header is removed before the new one is added, so a repeated
                    // response still leaves exactly one header.
                    if (mLRecyclerViewAdapter.getHeaderView() != null) {
                        mLRecyclerViewAdapter.removeHeaderView();
                        mLRecyclerViewAdapter.addHeaderView(headView);
                    } else {
                        mLRecyclerViewAdapter.addHeaderView(headView);
                    }

                    adapter.update(model.getData());
                }else{
                    ToastUtil.getInstance(mContext).showTextToast("请求失败");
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

    /**
     * Ends the list's refresh state; the null check skips this once the view field is gone.
     */
    private void complete(){
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * name becomes the card title and string the link. The permission helper requests the four
     * listed permissions; if they are granted, a web card with a fixed thumbnail and a one-space
     * description is shown on a share board offering four platforms, and if they are denied, a
     * toast is shown.
     */
    private void share(String name,String string){
        String[] PERMISSION_STORAGE = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.SYSTEM_ALERT_WINDOW,
                android.Manifest.permission.WRITE_APN_SETTINGS

        };
        AcpOptions options = new com.welnoto.shzx.permission6.AcpOptions.Builder().setPermissions(PERMISSION_STORAGE).build();
        Acp.getInstance(mContext).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                UMWeb uMWeb = new UMWeb(string);
                uMWeb.setTitle(name);
                uMWeb.setThumb(new UMImage(mContext,R.drawable.share_icon));
                uMWeb.setDescription(" ");
                ShareAction shareAction = new ShareAction(SignUpActivity.this).withMedia(uMWeb);
                shareAction.setDisplayList(
                        SHARE_MEDIA.SINA,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtil.getInstance(mContext).showToast("分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                throwable.printStackTrace();
                                Log.d(TAG,String.valueOf(throwable.getMessage()));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }

                        }).open();

            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.getInstance(mContext).showToast("权限拒绝");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the bus subscription stops share events from reaching this destroyed activity;
        // disposing requestDisposable stops delivery of an in-flight response.
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
        if(requestDisposable!=null){
            requestDisposable.dispose();
            requestDisposable=null;
        }
    }
}
