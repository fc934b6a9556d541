/*
 * Shows one article category in a pull-to-refresh, load-more list, chosen by the int "type"
 * argument. Type -2 loads through request(), which also builds a banner carousel header. Every
 * other type loads through requestList(), and load-more uses requestList() for all types. Good
 * responses are stored in FinanceCacheManager as JSON and drawn from there on the next start,
 * before the network answers. count holds the last loaded page, and isLoadMore tells the shared
 * response handlers whether to replace rows or append them. A five-second interval timer pages the
 * banner while isAutoPlay is true, and type -3 hides the list behind the error layout while no
 * account is logged in.
 */
package com.welnoto.shzx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.ArticleListModel;
import com.welnoto.shzx.model.ArticleListModel2;
import com.welnoto.shzx.model.BannerModel;
import com.welnoto.shzx.ui.MobilityListActivity;
import com.welnoto.shzx.ui.PaymentListActivity;
import com.welnoto.shzx.ui.PlatformListActivity;
import com.welnoto.shzx.ui.RecruitListActivity;
import com.welnoto.shzx.ui.adapter.FinanceAdapter;
import com.welnoto.shzx.ui.adapter.HeadAdapter;
import com.welnoto.shzx.utils.DensityUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContentFragment extends Fragment {
    public static final String TAG = "ContentFragment";
    private int REQUEST_TYPE = -1;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private FinanceAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Page index of the rows shown: set to 0 by refresh and raised by requestList when a load-more
     * page arrives.
     */
    private int count = 0;
    private int offset = 0;
    private Disposable disposable;
    private ArticleListModel articleListModel;
    private ArticleListModel2 articleListModel2;
    private Disposable rxBusDisposable;
    private int type;
    private ViewPager viewPager;
    /**
     * Number of banners in the current header, 0 when the banner list is null; it sizes the cursor
     * and marks the last banner in onPageSelected.
     */
    private int listSize = 0;
    /**
     * Written by the pager's scroll-state callback and read by every timer tick; false pauses
     * auto-paging while the user drags or the pager settles.
     */
    private volatile boolean isAutoPlay = true;
    /**
     * Stays true until the first onStop or onDestroyView, so the first onResume leaves starting
     * the timer to updateHead.
     */
    private boolean isInit = true;
    private String KEY_CACHE = "";
    private String content;
    /**
     * Set by the refresh and load-more listeners and read by both response handlers to choose
     * between replacing the list and appending to it.
     */
    private boolean isLoadMore = false;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    private EditText ll_search;
    /**
     * Width in pixels of the banner cursor, and also the distance it moves per banner.
     */
    private int lineWidth;

    /**
     * onViewCreated reads an int "type" from getArguments(), so the caller has to attach that
     * bundle before the fragment is shown.
     */
    public static ContentFragment newInstance() {
        return new ContentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Needs an arguments bundle; a bundle without the "type" key gives 0, which takes the
        // plain-list path.
        type = getArguments().getInt("type");
        // Listens on the app-wide bus. Only the -2 tab reacts to a return from background, by
        // showing the refresh header and reloading page count through request().
        rxBusDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.BackgroundToForeground) {
                    //后台切换到前台
                    if (type == -2) {
                        Log.d(TAG, "后台切换到前台");
                        mRecyclerView.refresh();
                        request(type, count);
                    }
                }
            }
        });
        // For example, type -2 gives the key "ContentFragment-2", and its banner data is stored
        // under "ContentFragment-2_HEAD".
        KEY_CACHE = TAG + type;
        Log.d(TAG,"ContentFragment type :" + type);
        initView(type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner timer that onStop closed, but only on a visible -2 tab after the
        // first stop; on the first start, updateHead starts it instead.
        if (getUserVisibleHint()) {
            if (!isInit) {
                if (type == -2) {
                    startTime();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // type stays 0 until onViewCreated reads the argument, so a call made before the views are
        // bound skips this block.
        if (type == -3) {
            if (!AccountManager.instance().isLogin()) {
                ll_error.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                ll_error.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initView(final int type) {
        // FinanceAdapter is wrapped in LRecyclerViewAdapter, which carries the banner header; the
        // same pair is kept for every later update.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new FinanceAdapter(getActivity(), false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置头部加载颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置底部加载颜色
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");//设置底部加载文字提示

        mRecyclerView.setPullRefreshEnabled(true);
        // Refresh drops back to page 0 and sends the request that matches the type, so a -2 tab
        // also rebuilds its banner header.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                requestModelList(type, count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested, and count moves to it once that page arrives.
                isLoadMore = true;
                // Load-more goes to the list endpoint for every type, including -2.
                requestList(type, count + 1);
            }
        });
        // Cached JSON is drawn first so the list is filled at once; the network request right
        // after it replaces those rows.
        Gson gson = new Gson();
        if (type == -2) {
            // For -2, the cached ArticleListModel supplies both the banner header and the news
            // rows.
            content = FinanceCacheManager.instance().get(KEY_CACHE + "_HEAD");
            if (!TextUtils.isEmpty(content)) {
                articleListModel = gson.fromJson(content, ArticleListModel.class);
                updateHead(articleListModel.getData().getBanner());
                adapter.update(articleListModel.getData().getNews());
                mRecyclerView.refreshComplete();
                adapter.notifyDataSetChanged();
            }
            request(type, count);
        } else {
            content = FinanceCacheManager.instance().get(KEY_CACHE);
            if (!TextUtils.isEmpty(content)) {
                // A cached -3 list stays hidden behind the error layout while nobody is logged in.
                if (type == -3 && !AccountManager.instance().isLogin()) {
                    ll_error.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    ll_error.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    articleListModel2 = gson.fromJson(content, ArticleListModel2.class);
                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                    adapter.update(articleListModel2.getData());
                    mRecyclerView.refreshComplete();
                    adapter.notifyDataSetChanged();
                }

            }
            // count is still 0 here, so the first network request is for page 0.
            requestList(type, count);
        }

    }

    /**
     * Routes a first-page load: -2 needs the banner list that ArticleListModel carries, and other
     * types use the articleList2 call.
     */
    private void requestModelList(int type, int count) {
        if (type == -2) {
            request(type, count);
        } else {
            requestList(type, count);
        }
    }

    private void requestList(final int typeCid, final int page) {
        // Fetches one page for typeCid on the io scheduler and handles the result on the main
        // thread, because the handler changes views.
        WebFactory.getInstance().articleList2("json", typeCid, page, AccountManager.instance().getAccountUid(), "v4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the most recent request is kept. onDestroyView disposes it so a
                        // late response does not reach the views.
                        disposable = d;
                    }

                    @Override
                    public void onNext(ArticleListModel2 articleListModel2) {
                        // A response counts as good only with code 1 and non-null data; anything
                        // else stops the spinner in the else branch.
                        if (articleListModel2 != null && articleListModel2.getCode() == 1 && articleListModel2.getData() != null) {
                            ContentFragment.this.articleListModel2 = articleListModel2;
                            if (!isLoadMore) {
                                // The cache is written before the empty check, and only for the
                                // first page, so the next start draws page 0.
                                FinanceCacheManager.instance().insertOrReplace(KEY_CACHE, new Gson().toJson(ContentFragment.this.articleListModel2));
                                // An empty first page shows the error layout and returns before
                                // adapter.update, so the adapter keeps its previous rows.
                                if (articleListModel2.getData() != null && articleListModel2.getData().size() == 0) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    complete();
                                    return;
                                }
                                ll_error.setVisibility(View.GONE);
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(articleListModel2.getData());
                                mRecyclerView.refreshComplete();
                                // The login check runs after the rows are set, so a -3 list is
                                // filled but hidden while logged out.
                                if (typeCid == -3) {
                                    if (!AccountManager.instance().isLogin()) {
                                        ll_error.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        ll_error.setVisibility(View.GONE);
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Only a good load-more response advances count, so after a failed
                                // one the next load-more asks for the same page. For example, with
                                // count 2 the listener requests page 3, and count becomes 3 here.
                                count = page;
                                if (articleListModel2.getData().size() <= 0) {
                                    // An empty page marks the end of the data, so the footer
                                    // switches to its no-more hint.
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // pre is the row count before appending, and the list is
                                    // scrolled to that index.
                                    int pre = adapter.getItemCount();
                                    adapter.add(articleListModel2.getData());
                                    mRecyclerView.scrollToPosition(pre);
                                    mRecyclerView.refreshComplete();
                                }
                            }
                        } else {
                            complete();
                            // Code 4001 ends without a message; any other failing code shows the
                            // server's msg as a toast.
                            if (null != articleListModel2 && 4001 == articleListModel2.getCode()) {
                                return;
                            }
                            ToastUtil.getInstance(getActivity()).showToast(articleListModel2.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error only stops the spinner here, without the toast
                        // that request() shows.
                        e.printStackTrace();
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求最新文章
     */
    private void request(final int type, int page) {
        // Fetches the -2 page together with its banners. Unlike requestList, it writes the cache
        // on every good response, and its append branch leaves count unchanged.
        WebFactory.getInstance().articleList("json", type, page, AccountManager.instance().getAccountUid(), "v4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This shares the disposable field with requestList, so whichever request
                        // started last is the one onDestroyView cancels.
                        disposable = d;
                    }

                    @Override
                    public void onNext(ArticleListModel articleListModel) {
                        if (articleListModel != null && articleListModel.getCode() == 1 && articleListModel.getData() != null) {
                            ContentFragment.this.articleListModel = articleListModel;
                            FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_HEAD", new Gson().toJson(ContentFragment.this.articleListModel));
                            if (!isLoadMore) {
                                // An empty news list shows the error layout and keeps the old
                                // header and rows.
                                if (articleListModel.getData() != null && articleListModel.getData().getNews().size() == 0) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    complete();
                                    return;
                                }
                                ll_error.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Every good first-page response rebuilds the header, which also
                                // restarts the banner timer.
                                updateHead(articleListModel.getData().getBanner());
                                adapter.update(articleListModel.getData().getNews());
                                mRecyclerView.refreshComplete();
                            } else {
                                if (articleListModel.getData().getNews().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    int pre = adapter.getItemCount();
                                    adapter.add(articleListModel.getData().getNews());
                                    mRecyclerView.scrollToPosition(pre);
                                    complete();
                                }
                            }
                        } else {
                            complete();
                            if (null != articleListModel && 4001 == articleListModel.getCode()) {
                                return;
                            }
                            ToastUtil.getInstance(getActivity()).showToast(articleListModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        complete();
                        // Unlike requestList, a failed -2 request also shows a generic retry
                        // toast.
                        ToastUtil.getInstance(getActivity()).showToast("请求错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新HEAD
     *
     * @param bannerList
     */
    private void updateHead(final List<BannerModel> bannerList) {
        //添加头
        final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.finance_item_content_head, null);
        // A fresh header is inflated on each call and swapped in at the end, so the old header's
        // pager and cursor are dropped. One listener serves the four shortcut labels and opens the
        // list screen that matches the clicked view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tvRecruit://招聘
                        startActivity(new Intent(getActivity(), RecruitListActivity.class));
                        break;
                    case R.id.tvPayment://支付
                        startActivity(new Intent(getActivity(), PaymentListActivity.class));
                        break;
                    case R.id.tvPlatform://平台
                        startActivity(new Intent(getActivity(), PlatformListActivity.class));
                        break;
                    case R.id.tvMobility://移动性
                        startActivity(new Intent(getActivity(), MobilityListActivity.class));
                        break;
                }
            }
        };
        itemView.findViewById(R.id.tvRecruit).setOnClickListener(listener);
        itemView.findViewById(R.id.tvPayment).setOnClickListener(listener);
        itemView.findViewById(R.id.tvPlatform).setOnClickListener(listener);
        itemView.findViewById(R.id.tvMobility).setOnClickListener(listener);

        //初始化头视图
        viewPager = (ViewPager) itemView.findViewById(R.id.vp_head_viewPage);
        // The cursor bar is built inside this layout of the new header, so each rebuild starts
        // with a single cursor.
        final LinearLayout navLayout = (LinearLayout) itemView.findViewById(R.id.ll_cursor_layout);
        final List<View> itemViews = new ArrayList<>();
        // listSize also drives the cursor width and the pager's starting index further down.
        listSize = bannerList != null ? bannerList.size() : 0;
        if (bannerList != null && bannerList.size() > 0) {
            // One page view is inflated per banner; the banner models themselves reach HeadAdapter
            // through bannerList.
            for (BannerModel model : bannerList) {
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.financet_head_item, null);
                itemViews.add(item);
            }
        }
        //计算游标宽度
        final ImageView cursor = new ImageView(getActivity());
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //得到屏幕的宽度
        int screenWidth = dm.widthPixels;
        // Banner cursor width: the screen width minus 16+7+7 dp, shared equally among the banners.
        // At 1080 px wide and 3 px per dp, that is (1080 - 90) / 3 = 330 px each. With no banner
        // the whole width goes to the (unused) cursor.
        lineWidth = (screenWidth-DensityUtil.dip2px(getActivity(),16+7+7))/Math.max(listSize, 1);
        // The cursor is lineWidth wide and 8 px tall, and starts 4 dp in, under the first banner.
        LinearLayout.LayoutParams cursorParam = new LinearLayout.LayoutParams(lineWidth, 8);
        cursorParam.leftMargin = DensityUtil.dip2px(getActivity(), 4);
        cursor.setLayoutParams(cursorParam);
        cursor.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor_left));
        navLayout.addView(cursor);

        //设置Adapter
        HeadAdapter headAdapter = new HeadAdapter(getActivity(), itemViews, bannerList != null ? bannerList : new ArrayList<BannerModel>(), viewPager);
        viewPager.setPageMargin(30);
        viewPager.setAdapter(headAdapter);
        // The starting index is a multiple of listSize, so onPageSelected maps it to banner 0;
        // with 3 banners it is 30000, and 30000 % 3 is 0.
        viewPager.setCurrentItem(listSize * 10000);
        //ViewPager监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Each banner step moves the cursor by one lineWidth.
            int startPosition = lineWidth;
            // Index of the banner the cursor currently rests on.
            int lastItem = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With 3 banners, position 30005 folds to banner 2; moving there from banner 0 at
                // lineWidth 330 slides the cursor from 0 to 660 px.
                Animation animation = null;
                //当前滚动定位
                int currentItem = position % itemViews.size();
                //开始坐标
                float start = startPosition * lastItem;
                //结束坐标
                float end = startPosition * currentItem;
                // lastItem is updated before the animation starts, so the next selection slides
                // from this banner.
                lastItem = currentItem;
                LinearLayout.LayoutParams cursorParam = new LinearLayout.LayoutParams(lineWidth, 8);
                // The first and last banners get their own drawables and a 4 dp margin. The last
                // one also stops 4 dp short of its slot, e.g. 660 - 12 = 648 px at 3 px per dp.
                if (currentItem == 0) {
                    cursorParam.leftMargin = DensityUtil.dip2px(getActivity(), 4);
                    cursor.setLayoutParams(cursorParam);
                    cursor.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor_left));
                    animation = new TranslateAnimation(start, end, 0, 0);
                } else if (listSize - 1 == currentItem) {
                    cursorParam.rightMargin = DensityUtil.dip2px(getActivity(), 4);
                    cursor.setLayoutParams(cursorParam);
                    cursor.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor_right));
                    animation = new TranslateAnimation(start, end - DensityUtil.dip2px(getActivity(), 4), 0, 0);
                } else {
                    cursor.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor));
                    animation = new TranslateAnimation(start, end, 0, 0);
                }
                // setFillAfter holds the cursor at the end offset after the 500 ms slide, because
                // its layout position itself never moves.
                animation.setFillAfter(true);
                animation.setDuration(500);
                cursor.startAnimation(animation);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging or settling pauses auto-paging, and returning to idle resumes it.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        isAutoPlay = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isAutoPlay = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isAutoPlay = false;
                        break;
                }
            }
        });


        //添加头视图
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Replacing the header rather than adding another keeps a single header when refreshes
        // call this again.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(itemView);
        } else {
            mLRecyclerViewAdapter.addHeaderView(itemView);
        }
        // Starts the five-second paging, or restarts it if it was already running.
        startTime();
    }


    private void complete() {
        // Stops whichever spinner is showing, refresh or load-more; the check skips the call while
        // the list view is unbound.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    private Disposable mDisposable;
    /**
     * A cold interval: each subscription counts from scratch, with its first tick five seconds
     * after startTime.
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);

    public void startTime() {
        // Disposing the previous subscription first keeps a single timer. Without it, each header
        // rebuild would add another timer, and the pager would step several times per period.
        closeTimer();
        // Ticks are delivered on the main thread because they change the pager's page.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Each tick moves one page to the right; the modulo in onPageSelected
                        // keeps the cursor on the matching banner.
                        if (isAutoPlay && viewPager != null)//轮播图，每5秒滚动
                        {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //关闭定时器
    public void closeTimer() {
        // mDisposable keeps its old value after disposal, so a repeated call just disposes the
        // same subscription again.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer stops while the fragment is not visible, and isInit turns false so that
        // onResume restarts it.
        closeTimer();
        isInit = false;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        closeTimer();
        // Only the most recently started request is cancelled; the bus subscription is dropped as
        // well, so a later event does not touch released views.
        if (disposable != null) {
            disposable.dispose();
        }
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
