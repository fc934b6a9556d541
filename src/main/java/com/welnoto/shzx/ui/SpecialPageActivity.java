/*
 * Lists all topics page by page in a pull-to-refresh, load-more LRecyclerView. Both refresh and
 * load-more set the shared isLoadMore flag and page counter, then call request, whose main-thread
 * callback replaces or appends adapter items by that flag. Every subscription is collected in a
 * CompositeDisposable that onDestroy clears, and complete rolls the counter back after a failed
 * load-more so the next scroll retries that page.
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
import com.welnoto.shzx.model.ArticleListModel2;
import com.welnoto.shzx.ui.adapter.SpecialPageAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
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
 * 描述：专题
 */
public class SpecialPageActivity extends BaseActivity {

    private SpecialPageAdapter adapter;//适配器
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @BindView(R.id.xRecyclerView_special_list)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_page);
        ButterKnife.bind(this);
        title.setText("专题");
        tv_right_title.setVisibility(View.INVISIBLE);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new SpecialPageAdapter(mContext);
        // Wraps the SpecialPageAdapter so the library can add its refresh header and load-more
        // footer around the topic rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0 and clears isLoadMore, so the response replaces
                // the list.
                isLoadMore = false;
                count = 0;
                request();
            }
        });
        // 滑动到最底部自动加载更多，为true时有效
        mRecyclerView.setLoadMoreEnabled(true);
        // 加载更多监听
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raises the page before request reads it; if this load fails, complete lowers it
                // again.
                isLoadMore = true;
                count++;
                request();
            }
        });
        request();
    }

    private boolean isLoadMore = false;//是否加载更多：true是，false不是
    private int count = 0;//页码---从0开始
    /**
     * Collects every request's subscription so onDestroy can cancel any still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 请求网络
     */
    private void request() {
        // Fetches page count of the topic list on an IO thread and handles the result on the main
        // thread.
        WebFactory.getInstance().more_special("json", count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(ArticleListModel2 model) {
                        // Success needs code 1 and non-null data; any other response stops the
                        // spinner through complete and shows the server's message.
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            if (!isLoadMore) {//不是加载更多
                                if (model.getData() != null && model.getData().size() == 0) {//数据为空
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                } else {
                                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                    adapter.update(model.getData());
                                    mRecyclerView.refreshComplete();
                                }
                            } else {//是加载更多
                                // An empty load-more page ends paging; count is not rolled back,
                                // so it stays on the empty page's number.
                                if (model.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // Counted before appending so the scroll lands on the first
                                    // new row.
                                    int currentSize = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(currentSize);
                                    mRecyclerView.refreshComplete();
                                }
                            }
                        } else {//服务器异常
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        complete();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * 关闭
     */
    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests before the activity goes away, so no callback touches its
        // views afterwards.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * 装载完成
     */
    private void complete() {
        // Rolls back the increment made in onLoadMore whenever a load-more ends in error, a server
        // failure or an empty first-page result; for example a failed page 3 takes count back to
        // 2. count > 0 keeps it from going below 0, and refresh calls leave it at 0.
        if (isLoadMore && count > 0) {
            count--;
        }
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

}
