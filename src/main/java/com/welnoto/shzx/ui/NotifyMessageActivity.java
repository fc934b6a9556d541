/*
 * Shows a paged list of notification messages for the current account, with pull-to-refresh and
 * load-more. initView sets up the LRecyclerView with a NotifyAdapter wrapped in an
 * LRecyclerViewAdapter and requests the first page right away. The refresh listener resets to page
 * 0, and the load-more listener advances the page counter. request fetches on the io scheduler and
 * handles the result on the main thread, where the shared isLoadMore flag decides whether the page
 * replaces the list or is appended.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.NotifyModel;
import com.welnoto.shzx.ui.adapter.NotifyAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NotifyMessageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;


    private NotifyAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Set by whichever listener triggered the latest request; the response handler reads it to
     * choose between replacing and appending.
     */
    private boolean isLoadMore = false;

    /**
     * Index of the most recently requested page, starting at 0: refresh resets it to 0, load-more
     * adds 1, and a failed load-more subtracts 1.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_message);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        title.setText("消息通知");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new NotifyAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color
                .light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        //开启下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        //下拉刷新监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // Resetting the counter numbers later load-more pages from 1 again after a
                // refresh.
                count = 0;
                request(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        //加载更多监听
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Example: after the first load of page 0, the first load-more requests page 1 and
                // the next requests page 2.
                count += 1;
                request(count);
            }
        });
        // count is still 0 here and isLoadMore is false, so the first load is handled exactly like
        // a refresh.
        request(count);

    }

    /**
     * The parameter shadows the count field, so the error path must adjust the field through
     * NotifyMessageActivity.this.
     */
    private void request(int count) {
        WebFactory.getInstance().feekback_msg("json", AccountManager.instance().getAccountUid(), count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotifyModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NotifyModel model) {
                        // A code of 1 with non-null data counts as success; any other response
                        // stops the refresh indicator and shows the server's message.
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            if (!isLoadMore) {
                                // An empty first page only shows a "暂无数据" toast and stops the
                                // indicator, leaving whatever items the list already has.
                                if (model.getData() != null && model.getData().size() == 0) {
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                // update replaces every item with this page, and refreshComplete
                                // then ends the pull-to-refresh state.
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();
                            } else {
                                if (model.getData().size() > 0) {
                                    // The item count before appending is the index of the first
                                    // new item, so with 20 existing items the list scrolls to
                                    // position 20.
                                    int position = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(position);
                                    complete();
                                } else {
                                    // An empty load-more page marks the end, so the footer shows
                                    // the "没有更多了..." hint.
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        } else {
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                        // Rolling the counter back makes the next load-more retry the same page: a
                        // failure at page 3 leaves count at 2, so the retry requests 3 again.
                        if (isLoadMore) {
                            NotifyMessageActivity.this.count -= 1;
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }


    /**
     * Ends the refresh or loading indicator on both the success and failure paths, and skips this
     * when the list field is null.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
}
