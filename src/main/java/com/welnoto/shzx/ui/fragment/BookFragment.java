/*
 * Shows a featured-books screen: a pull-to-refresh list of book entries under a banner header that
 * has a sliding cursor and a timed auto-advance. initView first paints any JSON copy of the last
 * accepted response, stored under KEY_CACHE + "_HEAD", and then calls request. request fetches the
 * index with a page size, saves the new response to that cache and rebuilds the header and the
 * rows on the main thread. updateHead builds a new header each time and starts the five-second
 * timer when there are two or more banners, and isAutoPlay, driven by the pager's scroll state,
 * gates each tick. onStop stops the timer and dismisses the dialog, onDestroy also cancels the
 * pending request, and isInit lets onResume restart the timer only after a stop.
 */
package com.welnoto.shzx.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.BookListModel;
import com.welnoto.shzx.ui.BookDetailActivity;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.ResourceShowActivity;
import com.welnoto.shzx.ui.adapter.BookAdapter;
import com.welnoto.shzx.ui.adapter.HeadBookAdapter;
import com.welnoto.shzx.utils.DataTransUtils;
import com.welnoto.shzx.utils.DensityUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.ViewHelper;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BookFragment extends Fragment {


    /**
     * Also serves as the cache key prefix; onViewCreated copies it into KEY_CACHE.
     */
    private static final String TAG = "BookFragment";


    /**
     * 上拉加载
     */
    private boolean isLoadMore = false;


    /**
     * pageSize
     */
    private int count = 15;


    /**
     * BookAdapter holds the book rows, and the LRecyclerViewAdapter wraps it so the header built
     * by updateHead can sit above them.
     */
    private BookAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Set to TAG in onViewCreated before initView reads the cache, because both reads and writes
     * use this value plus "_HEAD".
     */
    private String KEY_CACHE = "";


    /**
     * 当前偏移量
     */
    private int offset = 0;

    /**
     * Number of banners from the latest updateHead call, 0 for a null list; it divides the cursor
     * track into segments and identifies the last page.
     */
    private int listSize = 0;

    /**
     * 每个条目的宽度
     */
    private int lineWidth;


    /**
     * Cleared while the pager is dragged or settling and set again when it goes idle, so a timer
     * tick does not advance a page in the middle of a gesture.
     */
    private volatile boolean isAutoPlay = true;

    /**
     * These four views are assigned by BookFragment_ViewBinding through ButterKnife.bind in
     * onViewCreated and are null before that call.
     */
    @BindView(R.id.xRecyclerView_select)
    LRecyclerView mRecyclerView;

    @BindView(R.id.ll_error)
    LinearLayout ll_error;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.fl_title_layout)
    FrameLayout fl_title_layout;

    /**
     * Stays true until the first onStop, because updateHead starts the timer on the first load and
     * onResume must not start it a second time.
     */
    private boolean isInit = true;


    /**
     * Most recent accepted response, taken from the cache or from the network.
     */
    private BookListModel bookListModel;


    /**
     * Loading dialog shown only for the first request; closeDialog dismisses it on completion, on
     * error or on stop.
     */
    private Dialog dialog;
    /**
     * Subscription of the latest index request.
     */
    private Disposable disposable;

    /**
     * A cold interval that ticks every five seconds; each subscription starts its own ticks, so
     * startTime disposes the previous one before it subscribes again.
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);

    /**
     * Subscription to the banner timer; closeTimer disposes it.
     */
    private Disposable mDisposable;

    /**
     * Pager inside the most recently built header; the timer advances it.
     */
    private ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_select, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this, view);
        KEY_CACHE = TAG;
        initView();

    }


    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint keeps the timer off while the fragment is not shown to the user; on
        // the first resume isInit is still true and updateHead starts the timer instead.
        if (getUserVisibleHint() && !isInit) {
            startTime();
        }
    }

    /**
     * Sets up the title and the list, paints cached data at once if any exists, then always
     * requests fresh data.
     */
    private void initView() {
        tv_title.setText("精选");
        tv_title.setAllCaps(true);
        ViewHelper.setAlpha(tv_title, 1);
        // The pivot sits at the centre of the title block so the 1.3x scale grows it evenly about
        // its middle.
        ViewHelper.setPivotX(fl_title_layout, fl_title_layout.getMeasuredWidth() * 0.5f);
        ViewHelper.setPivotY(fl_title_layout, fl_title_layout.getMeasuredHeight() * 0.5f);
        ViewHelper.setScaleX(fl_title_layout, 1.3f);
        ViewHelper.setScaleY(fl_title_layout, 1.3f);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // Nested scrolling is off so the list keeps its own scrolling instead of passing it to a
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new BookAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh resets to a first page of 15 and takes the replace branch in request
        // rather than the append branch.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 15;
                request(count);
            }
        });
        // With load-more off, only pull-to-refresh and initView call request.
        mRecyclerView.setLoadMoreEnabled(false);

        // TextUtils.isEmpty treats both null and an empty string as nothing cached.
        String financetacheModel = FinanceCacheManager.instance().get(KEY_CACHE + "_HEAD");
        Gson gson = new Gson();
        if(!TextUtils.isEmpty(financetacheModel)){
            // Clearing isFirst here means no loading dialog appears when cached content is already
            // on screen.
            isFirst = false;
            bookListModel = gson.fromJson(financetacheModel, BookListModel.class);
            updateHead(bookListModel.getData().getBanner());
            List<BookListModel.BookTypeModel> book_list = bookListModel.getData().getBook_list();
            List<BookListModel.BookTypeModel> bookTypeModels = new ArrayList<>();
            bookTypeModels.clear();
            // Null entries are skipped so the adapter never gets a null row; a null or empty
            // book_list leaves an empty list.
            if (book_list != null && book_list.size() != 0) {
                for (int i = 0; i < book_list.size(); i++) {
                    BookListModel.BookTypeModel booktypemodel = book_list.get(i);
                    if (booktypemodel == null) {
                        continue;
                    }
                    booktypemodel.getIs_hot();
                    booktypemodel.getIs_commend();
                    booktypemodel.getIs_like();
                    bookTypeModels.add(book_list.get(i));
                }
            }
            adapter.update(bookTypeModels);
            mRecyclerView.refreshComplete();
        }

        // Requests even when cached content is shown, so the cache is refreshed and the response
        // replaces both the header and the rows.
        request(count);
    }


    /**
     * 是否首次加载、首次加载loading
     */
    private boolean isFirst = true;

    /**
     * 加载数据
     */
    private void request(int page_size) {
        // Only the first request of the fragment's life shows the dialog; onDestroy sets isFirst
        // back to true.
        if (isFirst) {
            dialog = DialogUIUtils.showLoading(getActivity(), "加载中...", true, true, true, true).show();
            isFirst = false;
        }
        // Network work runs on the IO scheduler and results are delivered on the main thread,
        // where the views may be touched.
        WebFactory.getInstance().book_list_index("json", page_size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BookListModel model) {

                        // Only a response with code 1 and non-null data is cached and shown;
                        // anything else ends the refresh and shows the server's message.
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            bookListModel = model;
                            // The whole response is saved as JSON under the same key that initView
                            // reads.
                            FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_HEAD", new Gson().toJson(bookListModel));
                            if (!isLoadMore) {
                                // An empty banner list shows the error view and leaves the old
                                // rows in place; the header and rows are rebuilt only when at
                                // least one banner arrives.
                                if (model.getData().getBanner().size() != 0) {
                                    ll_error.setVisibility(View.GONE);
                                    updateHead(model.getData().getBanner());

                                    List<BookListModel.BookTypeModel> book_list = model.getData().getBook_list();
                                    List<BookListModel.BookTypeModel> bookTypeModels = new ArrayList<>();
                                    bookTypeModels.clear();
                                    if (book_list != null && book_list.size() != 0) {
                                        for (int i = 0; i < book_list.size(); i++) {
                                            BookListModel.BookTypeModel booktypemodel = book_list.get(i);
                                            if (booktypemodel == null) {
                                                continue;
                                            }
                                            booktypemodel.getIs_hot();
                                            booktypemodel.getIs_commend();
                                            booktypemodel.getIs_like();
                                            bookTypeModels.add(book_list.get(i));
                                        }
                                    }
                                    adapter.update(bookTypeModels);
                                    mRecyclerView.refreshComplete();
                                } else {
                                    ll_error.setVisibility(View.VISIBLE);
                                    complete();
                                }
                            } else {
                                // Append path: an empty book list marks the end of the data;
                                // otherwise the rows go to the adapter and the list scrolls to the
                                // position equal to the item count from before the update.
                                if (model.getData().getBook_list().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    int newPosition = adapter.getItemCount();
                                    adapter.update(model.getData().getBook_list());
                                    mRecyclerView.scrollToPosition(newPosition);
                                    complete();
                                }
                            }
                        } else {
                            complete();
                            ToastUtil.getInstance(getActivity()).showToast(model.getMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the refresh indicator and the dialog are closed, and whatever
                        // was already shown stays on screen.
                        complete();
                        closeDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the loading dialog once the stream ends normally; onNext only
                        // ends the pull-to-refresh indicator.
                        closeDialog();
                    }
                });
    }

    /**
     * Builds a new header view for the banners and installs it as the list's header. A single
     * banner becomes one clickable image; any other count uses a pager with a cursor strip of
     * equal segments, and its listener slides the cursor and pauses auto-play while the user
     * scrolls.
     */
    private void updateHead(List<BookListModel.BookBanner> banner) {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.select_item_content_head2, null);
        viewPager = (ViewPager) header.findViewById(R.id.vp_head_viewPage);
        RelativeLayout re_vp_layout = (RelativeLayout) header.findViewById(R.id.re_vp_layout);
        ImageView imageView_bg = (ImageView) header.findViewById(R.id.vp_book_banner_bg);
        RelativeLayout re_vp_layout2 = (RelativeLayout) header.findViewById(R.id.re_vp_layout2);
        LinearLayout ll_cursor_layout = (LinearLayout) header.findViewById(R.id.ll_cursor_layout);
        final List<View> list = new ArrayList<>();
        // listSize must be set before lineWidth is computed, since it divides the cursor track.
        listSize = banner != null ? banner.size() : 0;
        if (banner != null && banner.size() > 0) {
            // Inflates one page view per banner; HeadBookAdapter receives these views together
            // with the banners.
            for (BookListModel.BookBanner bookBanner : banner) {
                View pagerItem = LayoutInflater.from(getActivity()).inflate(R.layout.financet_head_item, null);
                list.add(pagerItem);
            }
        }

        //创建游标
        final ImageView cursor = new ImageView(getActivity());
        //获得显示信息
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取每个小条目的宽度
        lineWidth = listSize > 0 ? (dm.widthPixels - DensityUtil.dip2px(getActivity(), 30)) / listSize : 0;

        //创建布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lineWidth, 8);
        // The cursor starts on the first segment with a 4 dp left inset and the left-end drawable,
        // the same settings onPageSelected applies to page 0.
        layoutParams.leftMargin = DensityUtil.dip2px(getActivity(), 4);
        cursor.setLayoutParams(layoutParams);
        cursor.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor_left));
        ll_cursor_layout.addView(cursor);
        HeadBookAdapter viewPagerAdapter = new HeadBookAdapter(getActivity(), list, banner, viewPager);
        viewPager.setAdapter(viewPagerAdapter);
        // A single banner skips the pager: its image loads into the background view, and a tap
        // opens the login screen when signed out or the resource view for that book when signed
        // in.
        if (listSize == 1) {
            DisplayMetrics metrics = DensityUtil.getDisplayMetrics(getActivity());
            int width = metrics.widthPixels;
            Glide.with(getActivity())
                    .load(banner.get(0).getImage_url())
                    .dontAnimate()
                    .error(R.drawable.share_icon)
                    .into(imageView_bg);

            imageView_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                    intent.putExtra("book_id", banner.get(0).getBook_id());
                    boolean login = AccountManager.instance().isLogin();
                    if (!login) {
                        Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intentLogin);
                    } else {
                        ResourceShowActivity.jumpActivity(getContext(), DataTransUtils.getBookModel(banner.get(0)));
                    }
                }
            });
            re_vp_layout.setVisibility(View.VISIBLE);
            re_vp_layout2.setVisibility(View.GONE);

        } else {
            // Two or more banners, and also zero banners, use the pager layout.
            re_vp_layout.setVisibility(View.GONE);
            re_vp_layout2.setVisibility(View.VISIBLE);


            // The listener moves the cursor by whole segments and switches auto-play from the
            // pager's scroll state.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                //每页游标的位移
                int one = offset + lineWidth;
                // Index of the banner the cursor currently rests on.
                int lastItem = 0;

                @Override
                public void onPageSelected(int position) {
                    // The modulo maps the pager position onto a banner index, so positions past
                    // the list wrap around; with 3 banners, position 4 becomes 1.
                    position = position % list.size();
                    //平移动画
                    Animation translateAnimation = null;
                    // The cursor slides from the last banner's slot to this one and holds there
                    // because of fillAfter. With lineWidth 330, page 2 sits at 660 px.
                    float start = one * lastItem;
                    float end = one * position;
                    lastItem = position;
                    //创建布局参数
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(lineWidth, 8);
                    // The first and last pages get their own 4 dp inset and end-cap drawable, and
                    // the last page's slide stops 4 dp earlier to match its right margin; middle
                    // pages change only the drawable.
                    if (position == 0) {
                        layoutParams2.leftMargin = DensityUtil.dip2px(getActivity(), 4);
                        cursor.setLayoutParams(layoutParams2);
                        cursor.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor_left));
                        translateAnimation = new TranslateAnimation(start, end, 0, 0);
                    } else if (listSize - 1 == position) {
                        layoutParams2.rightMargin = DensityUtil.dip2px(getActivity(), 4);
                        cursor.setLayoutParams(layoutParams2);
                        cursor.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor_right));
                        translateAnimation = new TranslateAnimation(start, end - DensityUtil.dip2px(getActivity(), 4), 0, 0);
                    } else {
                        cursor.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor));
                        translateAnimation = new TranslateAnimation(start, end, 0, 0);
                    }
                    translateAnimation.setFillAfter(true);
                    translateAnimation.setDuration(500);
                    cursor.startAnimation(translateAnimation);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Auto-play resumes only when the pager is idle, so a timer tick never
                    // advances the pager while the user drags or while it settles.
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

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

            });

        }
        // Any existing header is removed before the new one is added, so repeated calls leave
        // exactly one header above the rows.
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(header);
        } else {
            mLRecyclerViewAdapter.addHeaderView(header);
        }

        // The timer runs only with two or more banners; a single image has nothing to rotate.
        if (listSize > 1) {
            startTime();
        }
    }

    /**
     * 开启自动轮播
     */
    public void startTime() {
        // Disposes any running timer first, so repeated calls never leave two subscriptions that
        // both advance the pager.
        closeTimer();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick moves the pager one page forward, unless auto-play is paused
                        // or no header has been built yet.
                        if (isAutoPlay && viewPager != null) {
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

    /**
     * 关闭轮播
     */
    public void closeTimer() {
        // Does nothing when no timer has been started.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void complete() {
        // Ends the pull-to-refresh indicator; the null check covers a call made while the list
        // view is not bound.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onStop() {
        // Leaving the screen stops the rotation and closes the dialog, and clearing isInit lets
        // the next onResume restart the timer.
        super.onStop();
        closeTimer();
        closeDialog();
        isInit = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        closeTimer();
        // Cancels an in-flight request so its callbacks do not update the list after the fragment
        // is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        // Resetting isFirst makes a recreated view show the loading dialog again, unless cached
        // content is present.
        isFirst = true;
    }


    private void closeDialog() {
        // Dismisses only a dialog that is still showing, so repeated calls from onError,
        // onComplete and onStop do nothing extra.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
