/*
 * Shows the detail of one book in a list that holds a single item beneath an image carousel
 * header; the book id arrives as the "book_id" intent extra. onCreate binds the views and
 * subscribes to the app-wide bus so that an Event.Close event finishes the screen. It then calls
 * initView, which configures the list and sends one request. A successful response goes to
 * updateHead to build the carousel header and then to the list adapter; a failure only ends the
 * refresh indicator and shows a toast. The buy button passes the same id on to the order screen,
 * or opens the login screen when no account is logged in.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.BookDetailModel;
import com.welnoto.shzx.ui.adapter.BookDetailAdapter;
import com.welnoto.shzx.ui.adapter.BookDetailHeadAdapter;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.ResultException;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.ZoomOutPageTransformer;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BookDetailActivity extends BaseActivity
{

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView_select)
    LRecyclerView mRecyclerView;

    @BindView(R.id.tv_now_buy)
    TextView tv_now_buy;
    private Disposable disposable;
    private Disposable requestDisposable;

    private int bookId;
    private int currentPosition;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private BookDetailAdapter adapter;
    private ViewPager            viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);
        // When the extra is missing, bookId stays at -1, and that value is still sent by request
        // and passed on by nowBuy.
        bookId = getIntent().getIntExtra("book_id", -1);

        // The subscription is kept in disposable so that onDestroy can end it; every event other
        // than Event.Close is ignored.
        disposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>()
        {
            @Override
            public void accept(Object event) throws Exception
            {
                if (event instanceof Event.Close) {
                    finish();
                }
            }
        });
        // initView has to run after ButterKnife.bind because it uses the bound title,
        // tv_right_title and mRecyclerView fields.
        initView();
    }

    private void initView()
    {
        title.setText("书籍详情");
        tv_right_title.setVisibility(View.INVISIBLE);
        // Pull-to-refresh and load-more are both switched off below, so the only content comes
        // from the single request made at the end of this method.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new BookDetailAdapter(mContext);
        // The LRecyclerViewAdapter wraps the book adapter so that updateHead can later put a
        // header view above the rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5,
                R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5,
                R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        request();
    }


    /**
     * The detail is fetched on the io scheduler and delivered on the main thread, so each callback
     * below can touch views directly.
     */
    private void request()
    {
        WebFactory.getInstance().book_detail("json", bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookDetailModel>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        // The handle is kept so that onDestroy can cancel a request that has not
                        // finished.
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(BookDetailModel model)
                    {
                        // Success needs a non-null model, code 1 and non-null data; any other
                        // reply goes to the else branch.
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            /**
                              * 更新头部列表信息
                              */
                            updateHead(model.getData().getImg_info());
                            // The adapter receives a one-element list containing only the returned
                            // BookDetail, so the body of the screen is a single row.
                            List<BookDetailModel.BookDetail> list = new ArrayList<>();
                            list.add(model.getData());
                            adapter.update(list);
                            mRecyclerView.refreshComplete();

                        } else {
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // The refresh indicator is ended first; a ResultException supplies its own
                        // message, and any other error shows a fixed message.
                        complete();
                        if (e instanceof ResultException) {
                            ResultException exception = (ResultException) e;
                            ToastUtil.getInstance(mContext).showToast(exception.getMsg());
                        } else {
                            ToastUtil.getInstance(mContext).showToast("请求失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close()
    {
        finish();
    }

    @OnClick(R.id.tv_now_buy)
    void nowBuy()
    {
        // Login state is checked at the moment of the click, so a user who logs in and comes back
        // can buy with the next tap.
        if (AccountManager.instance().isLogin()) {
            Intent intent = new Intent(mContext, BookOrderActivity.class);
            intent.putExtra("book_id", bookId);
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    private void complete()
    {
        // The null check is needed because the binding's unbind clears mRecyclerView.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * Each call builds a new header: one inflated page per image, a BookDetailHeadAdapter over
     * those pages, and a pager with a zoom-out transformer and a 120 px page margin. Any header
     * left by an earlier call is then replaced. With a null or empty image list, no pages are made
     * and the pager gets no adapter, but the header is still added.
     */
    private void updateHead(List<BookDetailModel.ImageModel> imgList)
    {
        View itemHeaderView = LayoutInflater.from(mContext).inflate(R.layout.book_detail_head, null);
        viewPager = itemHeaderView.findViewById(R.id.vp_head_viewPage);
        RelativeLayout re_book_head_layout = itemHeaderView.findViewById(R.id.re_book_head_layout);
        List<View> viewList = new ArrayList<>();


        if (imgList != null && imgList.size() > 0) {
            int listSize = imgList.size();

            // For example, three images give three inflated item views, and the head adapter
            // receives these views together with the image list.
            for (int i = 0; i < listSize; i++) {
                View item = LayoutInflater.from(mContext).inflate(R.layout.book_detail_head_item, null);
                viewList.add(item);
            }
        }

        // The adapter is built even when viewList is empty, but it is only attached to the pager
        // when there is at least one page.
        BookDetailHeadAdapter headAdapter = new BookDetailHeadAdapter(mContext, viewList, imgList, viewPager);

        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setPageMargin(120);
        // Forward touches on the surrounding layout so the side pages can be swiped too
        re_book_head_layout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        if (!viewList.isEmpty()) {
            viewPager.setAdapter(headAdapter);
            // Start far into the pages so the carousel can be scrolled both ways
            viewPager.setCurrentItem(viewList.size() * 10000);
        }

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // The old header is removed first so that repeated responses do not stack headers.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(itemHeaderView);
        } else {
            mLRecyclerViewAdapter.addHeaderView(itemHeaderView);
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Both the bus subscription and the detail request are disposed.
        if (disposable != null) {
            disposable.dispose();
        }
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
    }
}
