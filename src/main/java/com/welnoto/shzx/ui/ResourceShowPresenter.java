/*
 * Runs a resource detail screen that shows one of three media types (e-book, audio, video) above a
 * three-page pager holding a chapter list, an introduction and a likes page. initData stores the
 * activity, reads options from the launching Intent, binds views and click handlers, builds the
 * pager, attaches the media fragment for the chosen type, then fetches the detail on an IO thread
 * and renders author, follow state and pay bar on the main thread. The list page calls back
 * through the listener interfaces, which pick the video chapter to preview, sync list highlighting
 * and update the pay bar. Nearly every method uses the activity field, so initData must run before
 * anything else.
 */
package com.welnoto.shzx.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.IntModel;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.model.VideoResModel;
import com.welnoto.shzx.ui.fragment.ResourceAudioFragment;
import com.welnoto.shzx.ui.fragment.ResourceEBookFragment;
import com.welnoto.shzx.ui.fragment.ResourceIntroduceFragment;
import com.welnoto.shzx.ui.fragment.ResourceLikeFragment;
import com.welnoto.shzx.ui.fragment.ResourceListFragment;
import com.welnoto.shzx.ui.fragment.ResourceVideoFragment;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.PreferencesManager;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.GlideCircleTransform;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.netState.NetUtils;
import com.lornevik.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * ResourceShow 的业务逻辑
 */

public class ResourceShowPresenter implements ViewPager.OnPageChangeListener, View.OnClickListener, ResourceListFragment.OnMediaItemClickListener, ResourceListFragment.OnGetDataListListener, ResourceAudioFragment.OnPlayListener, ResourceVideoFragment.OnButtonDismissListener {
    /**
     * View fields filled by findView; they stay null until initData has run.
     */
    TextView mTVTitle, mTVUserName, mTVFlowNum, mTVFlow, mTVIntroduce, mTVResourceList, mTVResourceLike, mTVPayMoney;
    ViewPager mViewPager;
    ImageView mIVUserHead;
    LinearLayout mLLPay;
    View mViewLine;
    AppBarLayout mAppBarLayout;
    CoordinatorLayout mCoordinatorLayout;
    ImageView mIVAudio, mIVEBook, mIVVideo, mIVBack;
    private View mVBack, mViewLine2;
    /**
     * Changed by showMediaResFragment on every media switch, and read by the list refresh, the pay
     * request and the click and list callbacks to decide which fragment to drive.
     */
    private int mType; // 0 e书 1 音频 2视频
    private int mResId;
    /**
     * The three show flags default to false and only decide which switch icons appear next to the
     * current media view.
     */
    private boolean showVideo;
    private boolean showAudio;
    private boolean showBook;
    private String mStrTitle = "";
    private String img;
    /**
     * Stays 0 until a detail response carries author info; onClick ignores avatar taps while it is
     * 0.
     */
    private int authorId;
    /**
     * Cover URL from the detail response, handed to the audio fragment when it exists or is later
     * created.
     */
    private String bookUrl;
    private String head;
    private String userName;
    /**
     * -1 means the Intent did not name a type, so the show flags decide it.
     */
    private int showFirstType;//首先展示的类型

    private FragmentPagerAdapter pagerAdapter;
    private AppCompatActivity activity;
    private ResourceEBookFragment bookFragment;
    private ResourceAudioFragment audioFragment;
    private ResourceVideoFragment videorFagment;
    /**
     * Set only when the pager builds page 0, so it can be null before the pager has laid out its
     * pages.
     */
    private ResourceListFragment mCenterFragment;
    /**
     * Null until the first detail response arrives; flowWith refuses to run while it is null.
     */
    private ResourceModel.ResourceDetail data;
    private OnPresenterListener onPresenterListener;
    private int flowNum;//粉丝数
    /**
     * Prices come from the Intent, not the server; onGetData shows the one matching mType,
     * replacing the price showData wrote.
     */
    private double bookPrice;//书的价格
    private double audioPrice;//音频的价格
    private double videoPrice;//视频的价格

    public ResourceShowPresenter() {
    }

    /**
     * Needs the activity field set and its layout inflated, since every lookup goes through
     * activity.findViewById.
     */
    private void findView() {
        mTVUserName = activity.findViewById(R.id.tv_user_nickName);
        mTVFlowNum = activity.findViewById(R.id.tv_num_flow);
        mTVFlow = activity.findViewById(R.id.bt_flow);
        mTVIntroduce = activity.findViewById(R.id.tv_introduce);
        mTVResourceList = activity.findViewById(R.id.tv_resource_list);
        mTVResourceLike = activity.findViewById(R.id.tv_resource_like);
        mViewPager = activity.findViewById(R.id.view_pager);
        mIVUserHead = activity.findViewById(R.id.img_head);
        mTVPayMoney = activity.findViewById(R.id.tv_pay_money);
        mLLPay = activity.findViewById(R.id.rel_pay);
        mViewLine2 = activity.findViewById(R.id.line_rel_pay);
        mAppBarLayout = activity.findViewById(R.id.app_bar_layout);
        mCoordinatorLayout = activity.findViewById(R.id.coordinator);
        mIVEBook = activity.findViewById(R.id.img_e_book);
        mIVAudio = activity.findViewById(R.id.img_audio);
        mIVVideo = activity.findViewById(R.id.img_video);
        mTVTitle = activity.findViewById(R.id.tv_title);
        mVBack = activity.findViewById(R.id.fl_back);
        mViewLine = activity.findViewById(R.id.view_line);
        // mVBack and flBack are the same view; its first child must be an ImageView or the cast
        // throws.
        FrameLayout flBack = (FrameLayout) activity.findViewById(R.id.fl_back);
        mIVBack = (ImageView) flBack.getChildAt(0);
        mIVBack.setBackground(null);
    }

    /**
     * 初始化数据
     */
    public void initData(AppCompatActivity activity, Intent intent) {
        this.activity = activity;
        if (intent == null) {
            mResId = 43;
            mType = 0;
        } else {
            mResId = intent.getIntExtra("resId", 43);
            //type 1 音频 2视频 0电子书
            mStrTitle = intent.getStringExtra("title");
            showBook = intent.getBooleanExtra("showBook", false);
            showVideo = intent.getBooleanExtra("showVideo", false);
            showAudio = intent.getBooleanExtra("showAudio", false);
            img = intent.getStringExtra("img");
            head = intent.getStringExtra("head");
            userName = intent.getStringExtra("userName");
            showFirstType = intent.getIntExtra("showFirstType", -1);
            flowNum = intent.getIntExtra("flowNum", 0);
            bookPrice = intent.getDoubleExtra("bookPrice", 0);
            audioPrice = intent.getDoubleExtra("audioPrice", 0);
            videoPrice = intent.getDoubleExtra("videoPrice", 0);
            if (showVideo) {
                mType = 2;
            } else if (showAudio) {
                mType = 1;
            } else if (showBook) {
                mType = 0;
            }
            if (showFirstType != -1) {//指定了首先展示的类型
                mType = showFirstType;
            }
        }
        // Order matters: setClick and initView use the fields findView fills, and the request runs
        // last so showData finds bound views.
        findView();
        setClick();
        initView();

        initData();
    }

    /**
     * 监听所有的点击事件
     */
    private void setClick() {
        int[] arr = {R.id.tv_resource_like, R.id.tv_resource_list, R.id.tv_introduce, R.id.bt_flow, R.id.bt_pay, R.id.img_head, R.id.img_audio, R.id.img_e_book, R.id.img_video};
        // Ids missing from the current layout come back null and are skipped rather than crashing.
        for (int anArr : arr) {
            View viewById = activity.findViewById(anArr);
            if (viewById != null) {
                viewById.setOnClickListener(this);
            }
        }
    }

    /**
     * Pay bar starts hidden and is only revealed once a response says the resource is unpaid.
     */
    private void initView() {
        mLLPay.setVisibility(View.GONE);
        mViewLine2.setVisibility(View.GONE);
        mTVTitle.setText(mStrTitle);
        mViewPager.addOnPageChangeListener(this);
        // A limit of 3 covers all three pages, so none is destroyed and rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // Dropping the old adapter first makes the pager let go of it before the new one is
        // attached.
        pagerAdapter = null;
        mViewPager.setAdapter(null);
        mViewPager.setAdapter(getAdapter());
        initBehavior();
        // Runs before the pager has created page 0, so mCenterFragment may still be null here and
        // its refresh is skipped; the list page then loads with the mType passed at creation.
        showMediaResFragment(mType);
    }

    @NonNull
    private PagerAdapter getAdapter() {
        // Page order is 0 list, 1 introduction, 2 likes. FragmentPagerAdapter calls getItem only
        // when a page fragment is not already in the FragmentManager, so each page gets the mType
        // current at that moment.
        return pagerAdapter = new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 1) {
                    return ResourceIntroduceFragment.newInstance(mResId, mType);
                }
                if (position == 0) {
                    // Keeps a reference to the list page and registers this presenter for item
                    // clicks and data-loaded events.
                    return (mCenterFragment = ((ResourceListFragment) ResourceListFragment.newInstance(mResId, mType)).setOnMediaItemClickListener(ResourceShowPresenter.this).setOnGetDataListListener(ResourceShowPresenter.this));
                }
                return ResourceLikeFragment.newInstance(mResId, mType);
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
    }

    //延迟 2 秒后让 AppBarLayout 始终可拖动
    private void initBehavior() {
        // The Handler is bound to the looper of the calling thread (here the main thread); the
        // Behavior is read from the layout params when the message fires, and the null check
        // covers it not being set yet.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
                if (behavior == null) return;
                // Returning true lets the user drag the AppBarLayout even when the content below
                // would normally block it.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * 接口初始化
     */
    private void initData() {
        query();
    }

    /**
     * 通过 type 和 bookId 查询book
     */
    private void query() {
        //初始状态先隐藏
        mLLPay.setVisibility(View.GONE);
        // Hidden again on every query so a stale bar is not shown while waiting.
        mViewLine2.setVisibility(View.GONE);
        int uid = AccountManager.instance().getAccountUid();
        //资源Id : type: 0 书 1 音频 2 视频
        WebFactory.getInstance().getBookDetail(uid, mResId, 1, 2, mType).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResourceModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResourceModel resourceModel) {
                ResourceModel.ResourceDetail data = resourceModel.getData();
                showData(data);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure the pay bar stays hidden, as no payment state is known.
                mViewLine2.setVisibility(View.GONE);
                mLLPay.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 显示资源详情
     */
    private void showData(ResourceModel.ResourceDetail data) {
        // The response can arrive after the screen closes, and Glide and view updates on a
        // destroyed activity are avoided by returning early.
        if (activity.isDestroyed()) {
            return;
        }
        if (onPresenterListener != null) {
            // The listener is told before the field is stored, so it receives the fresh detail.
            onPresenterListener.onGetData(data);
        }
        this.data = data;
        ResourceModel.ResourceDetail.BookDetailBean bookDetail = data.getBookDetail();
        ResourceModel.ResourceDetail.BookDetailBean.UserInfoBean userInfo = bookDetail.getUserInfo();
        if (userInfo != null) {
            authorId = userInfo.getId();
            mTVUserName.setText(userInfo.getNickname());
            // Shows the author's follower count followed by the follow label text.
            mTVFlowNum.setText(userInfo.getFens_num() + "关注");
            //加载头像
            Glide.with(activity).load(userInfo.getImage()).
                    transform(new GlideCircleTransform(activity)).
                    into(mIVUserHead);
        }
        ResourceModel.ResourceDetail.BookType bookType = data.getBookType();
        bookUrl = bookDetail.getImg();
        // The audio fragment may have been created before the cover URL was known, so it is pushed
        // in here.
        if (audioFragment != null) {
            audioFragment.setBookUrl(bookUrl);
        }
        // The server price shown here is replaced by the Intent price when onGetData runs.
        mTVPayMoney.setText(bookType.getPrice() + "金豆");
        //关注 去关注
        showFlowWith(bookDetail.getFouseUser() == 1);
        // isPay of 1 hides the pay bar; any other value shows it.
        if (data.getBookDetail().getIsPay() == 1) {
            mLLPay.setVisibility(View.GONE);
            mViewLine2.setVisibility(View.GONE);
        } else {
            mLLPay.setVisibility(View.VISIBLE);
            mViewLine2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch matches a view id; unknown ids fall through with no effect.
        if (v.getId() == R.id.fl_back) { //返回按钮 关闭activity
            activity.finish();
        } else if (v.getId() == R.id.bt_flow) { // 关注
            flowWith();
        } else if (v.getId() == R.id.tv_introduce) {
            showCurrentFragment(1);
        } else if (v.getId() == R.id.tv_resource_list) {
            showCurrentFragment(0);
        } else if (v.getId() == R.id.tv_resource_like) {
            showCurrentFragment(2);
        } else if (v.getId() == R.id.bt_pay) { //支付
            Intent intent = new Intent(activity, BookPayOrderActivity.class);
            intent.putExtra("book_id", mResId);
            intent.putExtra("type", mType);
            // The payment screen is started with request code 1001 so its result can be told
            // apart.
            activity.startActivityForResult(intent, 1001);
        } else if (v.getId() == R.id.img_audio) {
            showMediaResFragment(1);
        } else if (v.getId() == R.id.img_video) {
            showMediaResFragment(2);
        } else if (v.getId() == R.id.img_e_book) {
            showMediaResFragment(0);
        } else if (v.getId() == R.id.img_head) {
            // Opening the author page needs a real id, which only exists after showData has run.
            if (authorId != 0) {
                Intent intent = new Intent(activity, MicroUserDetailActivity2.class);
                intent.putExtra("micro_auth_user_id", authorId);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Swaps the media area in one transaction: any existing media fragment is removed and its
     * field cleared, then the fragment for the new type is added, so only the new one is
     * referenced. Types outside 0 to 2 add nothing and leave all switch icons hidden.
     */
    private void showMediaResFragment(int type) {
        this.mType = type;
        mViewLine.setVisibility(View.GONE);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (bookFragment != null) {
            transaction.remove(bookFragment);
            bookFragment = null;
        }
        if (audioFragment != null) {
            transaction.remove(audioFragment);
            audioFragment = null;
        }
        if (videorFagment != null) {
            transaction.remove(videorFagment);
            videorFagment = null;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCoordinatorLayout.getLayoutParams();
        // All switch icons are hidden first, then only the other available types are shown, so the
        // current type never offers itself.
        mIVAudio.setVisibility(View.GONE);
        mIVEBook.setVisibility(View.GONE);
        mIVVideo.setVisibility(View.GONE);
        switch (type) {
            case 0:
                mTVTitle.setVisibility(View.VISIBLE);
                mTVTitle.setTextColor(Color.BLACK);
                mIVBack.setImageResource(R.drawable.nav_go_back);
                if (showVideo) {
                    mIVVideo.setVisibility(View.VISIBLE);
                }
                if (showAudio) {
                    mIVAudio.setVisibility(View.VISIBLE);
                    mIVAudio.setImageResource(R.drawable.icon_audio_white);
                }
                // Pushes the content below a 60dp header; at density 3.0 that is 180 pixels, cast
                // truncating any fraction.
                params.topMargin = (int) (60 * activity.getResources().getDisplayMetrics().density);
                transaction.add(R.id.frame_layout_media, bookFragment = ResourceEBookFragment.newInstance(mStrTitle, img, bookPrice, head, userName));
                break;
            case 1:
                mTVTitle.setVisibility(View.VISIBLE);
                mTVTitle.setTextColor(Color.BLACK);
                mIVBack.setImageResource(R.drawable.nav_go_back);
                if (showVideo) {
                    mIVVideo.setVisibility(View.VISIBLE);
                }
                if (showBook) {
                    mIVEBook.setVisibility(View.VISIBLE);
                    mIVEBook.setImageResource(R.drawable.icon_book_white);
                }
                params.topMargin = (int) (60 * activity.getResources().getDisplayMetrics().density);
                // bookUrl is null if the detail has not arrived yet; showData supplies it later
                // through setBookUrl.
                transaction.add(R.id.frame_layout_media, audioFragment = ResourceAudioFragment.newInstance(bookUrl));
                audioFragment.setOnPlayListener(this);
                break;
            case 2:
                // Video mode hides the title and uses the dark back icon and black switch icons,
                // with no top margin, so the video sits at the very top in its own container.
                mTVTitle.setVisibility(View.GONE);
                mTVTitle.setTextColor(Color.WHITE);
                mIVBack.setImageResource(R.drawable.nav_go_back2);
                if (showBook) {
                    mIVEBook.setVisibility(View.VISIBLE);
                    mIVEBook.setImageResource(R.drawable.icon_book_black);
                }
                if (showAudio) {
                    mIVAudio.setVisibility(View.VISIBLE);
                    mIVAudio.setImageResource(R.drawable.icon_audio_black);
                }
                params.topMargin = 0;
                transaction.add(R.id.frame_layout_media_video, videorFagment = ResourceVideoFragment.newInstance().setOnButtonDismissListener(this));
                break;
        }
        mCoordinatorLayout.setLayoutParams(params);
        // Allowing state loss avoids an exception if this runs after the activity saved its state,
        // at the cost that the change may not survive a restore.
        transaction.commitAllowingStateLoss();
        if (mCenterFragment != null) {
            // The list page reloads chapters for the new type, which in turn triggers
            // onGetDataList and onGetData.
            mCenterFragment.freshDataForType(mType);
        }
        // Every switch goes back to the list page with its tab highlighted.
        showTitleState(0);
        mViewPager.setCurrentItem(0);
    }

    /**
     * 切换 第几个页面
     */
    private void showCurrentFragment(int position) {
        // Highlights the tab right away instead of waiting for onPageSelected.
        showTitleState(position);
        mViewPager.setCurrentItem(position);
    }

    /**
     * 标题样式变化
     */
    private void showTitleState(int position) {
        // All three tabs are reset to the light colour, then the one at the position is set to
        // black; a position outside 0 to 2 leaves all unselected.
        int titleColorUnSelected = activity.getResources().getColor(R.color.text_color_light);
        int titleColorSelected = activity.getResources().getColor(R.color.black);
        mTVIntroduce.setTextColor(titleColorUnSelected);
        mTVResourceList.setTextColor(titleColorUnSelected);
        mTVResourceLike.setTextColor(titleColorUnSelected);
        if (position == 1) {
            mTVIntroduce.setTextColor(titleColorSelected);
        }
        if (position == 0) {
            mTVResourceList.setTextColor(titleColorSelected);
        }
        if (position == 2) {
            mTVResourceLike.setTextColor(titleColorSelected);
        }
    }

    /**
     * 关注
     */
    private void flowWith() {
        // data is only set by showData, so a tap before the first response shows a retry message.
        if (data == null) {
            ToastUtil.getInstance(activity).showToast("请稍候再试!");
            return;
        }
        if (data.getBookDetail().getUserInfo() == null) {
            ToastUtils.show("关注失败,作者信息不详!");
            return;
        }
        int uid = AccountManager.instance().getAccountUid();
        int userId = data.getBookDetail().getUserInfo().getId();
        // The same call both follows and unfollows; the response tells which state the server now
        // holds.
        WebFactory.getInstance().followWith(uid, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IntModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(IntModel intModel) {
                if (intModel != null) {
                    // Code 1 means success; data 1 means now following, any other value means no
                    // longer following.
                    if (intModel.getCode() == 1) { //成功关注/去关注
                        ToastUtils.show(intModel.getData() == 1 ? "已关注" : "取消关注");
                        showFlowWith(intModel.getData() == 1);
                        //设置关注人数
                        if (data != null) {
                            ResourceModel.ResourceDetail.BookDetailBean bookDetail = data.getBookDetail();
                            if (bookDetail != null) {
                                ResourceModel.ResourceDetail.BookDetailBean.UserInfoBean userInfo = bookDetail.getUserInfo();
                                if (userInfo != null) {
                                    // Adjusts the local count without refetching; for example 10
                                    // followers and data 1 shows 11, otherwise 9.
                                    userInfo.setFens_num(userInfo.getFens_num() + (intModel.getData() == 1 ? 1 : -1));
                                    mTVFlowNum.setText(userInfo.getFens_num() + "关注");
                                }
                            }
                        }
                        return;
                    }
                }
                // Reached for any code other than 1, showing the server's message.
                ToastUtil.getInstance(activity).showToast(intModel.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.getInstance(activity).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 显示关注按钮 样式
     *
     * @param showWith true 已关注
     */
    private void showFlowWith(boolean showWith) {
        // true draws the grey followed style, false the blue follow style.
        if (showWith) {
            mTVFlow.setText("已关注");
            mTVFlow.setTextColor(activity.getResources().getColor(R.color.gray));
            mTVFlow.setBackgroundResource(R.drawable.bg_style_stroke_gray);
        } else {
            mTVFlow.setText("关注");
            mTVFlow.setTextColor(activity.getResources().getColor(R.color.blue));
            mTVFlow.setBackgroundResource(R.drawable.bg_style_stroke_blue);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in sync when the user swipes instead of tapping.
        showTitleState(position);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setOnPresenterListener(OnPresenterListener onPresenterListener) {
        this.onPresenterListener = onPresenterListener;
    }


    private void record(ResourceModel.ResourceDetail.ResourceDataBean bean) {
        // Posts a read record for the chapter's book id and chapter id with 0 as the last
        // argument; both outcomes are ignored, so a failed record is silent.
        RetrofitRequest.getInstance().getRetrofit().chapterRecord(AccountManager.instance().getAccountUid(), bean.getBook_id(), bean.getId(), 0).enqueue(new BaseCallback<BaseResponse>(false) {
            @Override
            public void onFailed(int statusCode, String errorMsg) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
    }

    @Override
    public void onMediaItemClick(final ResourceModel.ResourceDetail.ResourceDataBean data) {
        if (onPresenterListener != null) {
            onPresenterListener.onMediaItemClick(mType, data);
        }
        int netWorth = NetUtils.getNetworkType(activity);
        switch (mType) {
            case 0://电子书
                //打开webView 查看 书籍
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("webView_title", data.getChapterName());
                intent.putExtra("webView_url", data.getReadSite());
                activity.startActivity(intent);
                record(data);
                //创建阅读记录
                break;
            case 1://音频
                if (NetUtils.isNetworkAvailable(activity)) {
                    // The mobile-data warning shows only when the stored ignoreNet flag is false
                    // and the network type is 2 or 3; any other type plays straight away.
                    if (!((boolean) PreferencesManager.instance().get("ignoreNet", false)) &&
                            (netWorth == 2 || netWorth == 3)) {
                        DialogUtil instance = DialogUtil.instance();
                        instance.getDialog(activity, "您当前正在使用移动网络，继续播放将消耗流量", "继续播放", "停止播放", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {//继续播放
                                    // Continuing saves ignoreNet true so later plays skip the
                                    // dialog; stopping saves false so the warning returns next
                                    // time.
                                    PreferencesManager.instance().put("ignoreNet", true);
                                    audioFragment.play(data);
                                } else {
                                    PreferencesManager.instance().put("ignoreNet", false);
                                }
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        audioFragment.play(data);
                    }
                } else {
                    ToastUtils.show("没有网络");
                }
                break;
            case 2://视频

                // Same network check and dialog as the audio branch, but playback goes to the
                // video fragment.
                if (NetUtils.isNetworkAvailable(activity)) {
                    if (!((boolean) PreferencesManager.instance().get("ignoreNet", false)) &&
                            (netWorth == 2 || netWorth == 3)) {

                        DialogUtil instance = DialogUtil.instance();
                        instance.getDialog(activity, "您当前正在使用移动网络，继续播放将消耗流量", "继续播放", "停止播放", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {//继续播放
                                    PreferencesManager.instance().put("ignoreNet", true);
                                    videorFagment.play(data);
                                } else {
                                    PreferencesManager.instance().put("ignoreNet", false);
                                }
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        videorFagment.play(data);
                    }
                } else {
                    ToastUtils.show("没有网络");
                }
                break;
        }


    }

    /**
     * Requests video auth data for the chapter's video id; both callbacks are empty, so the
     * response is discarded.
     */
    private void getMediaDetail(ResourceModel.ResourceDetail.ResourceDataBean data) {
        RetrofitRequest.getInstance().getRetrofit().getVideoAuth(data.getVideoId()).enqueue(new BaseCallback<BaseResponse<VideoResModel>>() {
            @Override
            public void onSuccess(BaseResponse<VideoResModel> response) {
            }

            @Override
            public void onFailed(int statusCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onGetDataList(ResourceModel.ResourceDetail list, List<ResourceModel.ResourceDetail.ResourceDataBean> data) {
        if (onPresenterListener != null) {
            onPresenterListener.onGetDataList(data);
        }
        if (mType == 2) {
            String banner = null;
            if (list != null) {//если не ноль
                if (list.getBookDetail() != null) {//если не ноль
                    banner = list.getBookDetail().getBanner();
                    videorFagment.setData(banner);
                }
            }
            if (data != null && data.size() > 0) {
                // Example: read history 57 and chapter ids 12, 57 previews index 1 and highlights
                // row 1 in the list. The loop stops at the first match; with no match nothing is
                // previewed and no default image is set.
                for (int i = 0; i < data.size(); i++) {
                    ResourceModel.ResourceDetail.ResourceDataBean resourceDataBean = data.get(i);

                    // 有阅读记录时预览记录的章节，否则预览第一个可播放的章节
                    if (list != null && list.getReadHistoryRecord() != 0) {
                        if (resourceDataBean.getId() == list.getReadHistoryRecord()) {
                            videorFagment.preview(resourceDataBean);
                            mCenterFragment.setCurrentPos(i);
                            if (TextUtils.isEmpty(banner)) {
                                videorFagment.setDataRes(R.drawable.icon_video_default);
                            }
                            return;
                        }
                    } else {
                        // Without history, the first chapter with isFree of 0 is chosen, or the
                        // first chapter of all when the resource is paid.
                        if (resourceDataBean.getIsFree() == 0 || (list != null && list.getBookDetail() != null && list.getBookDetail().getIsPay() == 1)) {
                            videorFagment.preview(resourceDataBean);
                            mCenterFragment.setCurrentPos(i);
                            if (TextUtils.isEmpty(banner)) {
                                videorFagment.setDataRes(R.drawable.icon_video_default);
                            }
                            return;
                        }
                    }

                }
            }
        } else if (mType == 0) {
            if (bookFragment != null) {
                bookFragment.setBookImg(list.getBookDetail().getImg());
            }
        }
    }

    @Override
    public void onGetData(ResourceModel data) {
        // Each level is checked for null, so a partial response changes nothing.
        if (data != null) {
            ResourceModel.ResourceDetail data1 = data.getData();
            if (data1 != null) {
                ResourceModel.ResourceDetail.BookDetailBean bookDetail = data1.getBookDetail();
                if (bookDetail != null) {
                    if (bookDetail.getIsPay() == 1) {
                        mLLPay.setVisibility(View.GONE);
                        mViewLine2.setVisibility(View.GONE);
                    } else {
                        // Example: mType 1 and audioPrice 9.9 shows 9.9 with the currency label; a
                        // whole price like 10 shows as 10.0 since it is a double.
                        if (mType == 2) {
                            mTVPayMoney.setText(videoPrice + "金豆");
                        } else if (mType == 1) {
                            mTVPayMoney.setText(audioPrice + "金豆");
                        } else if (mType == 0) {
                            mTVPayMoney.setText(bookPrice + "金豆");
                        }
                        mLLPay.setVisibility(View.VISIBLE);
                        mViewLine2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    @Override
    public void onPlayAudioData(ResourceModel.ResourceDetail.ResourceDataBean data) {
        if (mType == 1) {
            int id = data.getId();
            Log.i("test", "onPlayAudioData: " + id);
            List<ResourceModel.ResourceDetail.ResourceDataBean> dataList = mCenterFragment.getDataList();
            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getId() == id) {
                        mCenterFragment.setCurrentPos(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Hides the pay bar and reloads the list for the current type, so newly unlocked chapters are
     * fetched again.
     */
    public void freshPay() {
        mLLPay.setVisibility(View.GONE);
        mViewLine2.setVisibility(View.GONE);
        if (mCenterFragment != null) {
            mCenterFragment.freshDataForType(mType);
        }

    }

    /**
     * Forwards to the video fragment only when video mode has created one.
     */
    public void onShowPortScreen() {
        if (videorFagment != null) {
            videorFagment.setPortScreen();
        }
    }

    @Override
    public void onButtonDismiss(int visible) {
        if (mType != 2) {
            mTVTitle.setVisibility(visible);
        }
        mVBack.setVisibility(visible);

        if (showBook) {
            mIVEBook.setVisibility(visible);
        }

        if (showAudio) {
            mIVAudio.setVisibility(visible);
        }
    }

    /**
     * Lets the host receive the detail, the loaded chapter list and item clicks with the media
     * type current at the time.
     */
    public interface OnPresenterListener {
        void onGetData(ResourceModel.ResourceDetail data);

        void onGetDataList(List<ResourceModel.ResourceDetail.ResourceDataBean> data);

        void onMediaItemClick(int type, ResourceModel.ResourceDetail.ResourceDataBean data);
    }
}
