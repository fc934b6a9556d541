/*
 * Shows a paged, pull-to-refresh list whose kind comes from the launching intent's
 * "micro_list_type" extra, which picks both the title and the backend call. onCreate reads the
 * extras and calls initView, which wires the refresh and load-more listeners and fires the first
 * request. request picks the endpoint and handles the result on the main thread. The fields
 * isLoadMore and count are shared by the listeners, the response handler and complete(): the
 * listeners set them before request runs, and complete() rolls count back when a load-more fails.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.ArticleListModel2;
import com.welnoto.shzx.ui.adapter.FinanceAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.web.WebManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MicroListActivity extends BaseActivity {

    @BindView(R.id.xRecyclerView_micro_list)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    private FinanceAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * List id passed to article_list, read from the "micro_list_id" extra with a default of 1; it
     * is not sent for type 3.
     */
    private int id;
    /**
     * True while the pending request is a load-more, so onNext appends to the list instead of
     * replacing it.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based page index sent with each request; refresh resets it to 0 and load-more advances
     * it before requesting.
     */
    private int count = 0;
    private int type;//1文章列表 2快讯列表 3专栏列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_list);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("micro_list_type", 1);
        id = getIntent().getIntExtra("micro_list_id", 1);
        Log.d("MicroListActivity","id:" + id);
        // Any type other than 1, 2 or 3 leaves the title text from the layout unchanged.
        if (type == 1) {
            title.setText("文章列表");
        } else if (type == 2) {
            title.setText("快讯列表");
        } else if (type == 3) {
            title.setText("专栏列表");
        }

        tv_right_title.setVisibility(View.INVISIBLE);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new FinanceAdapter(mContext, false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置头部加载颜色
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        //设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        //设置底部加载文字提示
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh starts again from page 0 and replaces the whole list.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                request();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        // count is advanced before the request, and complete() steps it back if the request fails,
        // so the next load-more asks for the same page again: count 2 becomes 3, and an error
        // brings it back to 2.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count = count + 1;
                request();
            }
        });

        // Initial load: isLoadMore is false and count is 0, so this fetches and shows the first
        // page.
        request();
    }

    private void request() {
        Observable<ArticleListModel2> articleList;
        // Columnist lists (type 3) use a different endpoint that takes only the page index, not
        // the list id.
        if (type == 3) {
            articleList = WebFactory.getInstance().columnist("json", count);
        } else {
            articleList = WebManager.article_list(count, id, type, "json");
        }

        // The network call runs on the io scheduler and the result is delivered on the main
        // thread, so the adapter and views are only touched there.
        articleList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleListModel2 model) {
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            if (!isLoadMore) {
                                // An empty first page clears the list, shows a toast and stops
                                // the spinner.
                                if (model.getData() != null && model.getData().size() == 0) {
                                    adapter.update(model.getData());
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                // A non-empty first page re-attaches the wrapper adapter, replaces
                                // the data and ends the refresh spinner.
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();
                            } else {
                                if (model.getData().size() > 0) {
                                    // The item count before appending is the index of the first
                                    // new item, so the list scrolls there: with 10 items shown and
                                    // a page of 10 appended, it scrolls to position 10.
                                    int lastPosition = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(lastPosition);
                                    mRecyclerView.refreshComplete();
                                } else {
                                    // An empty load-more page marks the end of the list, and the
                                    // footer shows its "no more" hint.
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        } else {
                            // A failure code or missing data runs complete(), which undoes a
                            // load-more page step, and then the server message is shown.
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

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * Ends the refresh or load-more spinner after a failure or an empty result. Decrementing count
     * when isLoadMore is set keeps the page index on the last page that actually loaded. The null
     * check keeps it from touching a cleared view field.
     */
    private void complete() {
        if (isLoadMore) {
            count = count - 1;
        }
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
}
