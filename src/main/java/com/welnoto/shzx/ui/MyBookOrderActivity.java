/*
 * Lists the user's orders page by page, with pull-to-refresh and load-more, using a
 * BookOrderAdapter inside an LRecyclerView. The listeners set isLoadMore and count and then call
 * request. request's callbacks run on the main thread: they replace or extend the list, and on
 * error they roll count back. The intent extra "flag" decides whether leaving the screen, by the
 * back button or the back frame, first posts a Close event on the RxBus. Subscriptions are
 * collected in disposables and cleared in onDestroy.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.model.OrderListModel;
import com.welnoto.shzx.ui.adapter.BookOrderAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的订单
 */
public class MyBookOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private BookOrderAdapter adapter;
    /**
     * false makes the next response replace the list; true makes it append.
     */
    private boolean isLoadMore = false;
    /**
     * Number of the page last requested; onError undoes a failed load-more increment.
     */
    private int count = 0;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String flag = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_order);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and finishActivity handles that
        // case through TextUtils.isEmpty.
        flag = getIntent().getStringExtra("flag");
        initView();
    }

    private void initView() {
        title.setText("我的订单");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new BookOrderAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging from page 0 and marks the response as a replacement.
                isLoadMore = false;
                count = 0;
                request(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The counter is raised first so that count names the page being loaded.
                count++;
                request(count);
            }
        });
        // Initial load of page 0, with isLoadMore false.
        request(count);
    }

    private void request(int page) {
        // order_list takes only the page number; the call runs on IO and its results arrive on the
        // main thread.
        WebManager.order_list(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can cancel a request that has not finished.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderListModel value) {
                        // Success needs a non-null response with code 1 and non-null data;
                        // otherwise the spinner stops and the response's message is shown.
                        if(value != null && value.getCode() == 1 && value.getData() != null) {
                            if(!isLoadMore){
                                // An empty first page clears existing items and ends the refresh
                                // spinner.
                                if(value.getData() != null && value.getData().size() == 0){
                                    adapter.update(value.getData());
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                // The wrapper adapter is set again before the new first page
                                // replaces the items.
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(value.getData());
                                mRecyclerView.refreshComplete();
                            }else{
                                // An empty extra page switches the footer to its no-more state.
                                if(value.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                }else{
                                    // Index of the first new item; with 15 orders held, the list
                                    // scrolls to position 15 after the next page is added.
                                    int position = adapter.getItemCount();
                                    adapter.add(value.getData());
                                    mRecyclerView.scrollToPosition(position);
                                    complete();
                                }
                            }
                        }else{
                            complete();
                            ToastUtil.getInstance(mContext).showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only a failed load-more page is rolled back, and the count > 0 guard
                        // keeps count from going below zero; for example, a failure at count 3
                        // returns it to 2.
                        if(isLoadMore && count > 0) {
                            count--;
                        }
                        complete();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close(){
        finishActivity();
    }


    private void complete() {
        if(mRecyclerView != null)mRecyclerView.refreshComplete();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void finishActivity(){
        // Only the exact extra value "flag" posts the event; null or any other string just
        // finishes the activity.
        if(!TextUtils.isEmpty(flag) && flag.equals("flag")) {
            RxBus.get().post(new Event.Close());
        }
        finish();
    }
}
