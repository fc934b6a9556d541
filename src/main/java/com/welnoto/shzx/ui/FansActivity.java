/*
 * Shows a paged list of the current account's fans, with pull-to-refresh and load-more. count
 * holds the page index: refresh resets it to 0 and replaces the rows, while load-more increments
 * it and appends the next page. Both paths call request, whose callbacks read isLoadMore to choose
 * between replacing and appending, and stop the progress indicators through complete.
 * Subscriptions are gathered in a CompositeDisposable, which is disposed in onDestroy so that
 * pending responses are no longer delivered.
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
import com.welnoto.shzx.model.FollowModel;
import com.welnoto.shzx.ui.adapter.FollowAdapter;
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
 * 粉丝
 */
public class FansActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private FollowAdapter adapter;
    /**
     * Set by each trigger before request runs. The response handler reads it to choose between
     * replacing and appending.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based index of the page last requested.
     */
    private int count = 0;
    /**
     * Collects each request's subscription so that onDestroy can cancel them all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        title.setText("粉丝");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 22: progress indicator style
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        // The adapter is wrapped so that the list view can add its refresh header and load-more
        // footer.
        adapter = new FollowAdapter(mContext, 1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 0 and replaces the rows.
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
                // For example, after pages 0 and 1 have loaded, the next load-more asks for page
                // 2.
                count++;
                request(count);
            }
        });

        // The first load runs with count at 0 and isLoadMore false, just as a refresh would.
        request(count);
    }

    /**
     * The parameter shadows the count field, so the error handler reaches the field through
     * FansActivity.this.
     */
    private void request(int count) {
        WebFactory.getInstance()
                .mine_fans("json", AccountManager.instance().getAccountUid(), count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FollowModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(FollowModel model) {
                        // A code of 1 with non-null data counts as success. Any other response
                        // stops the indicator and shows the server's message.
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            if (!isLoadMore) {
                                // An empty first page clears the rows, shows "no data" and stops
                                // the indicator.
                                if (model.getData() != null && model.getData().size() == 0) {
                                    adapter.update(model.getData());
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();

                            } else {
                                // An empty later page marks the end of the list, so the footer
                                // shows its no-more hint.
                                if (model.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }

                                // Position of the first appended row, which is scrolled to after
                                // the add.
                                int start = adapter.getItemCount();
                                adapter.add(model.getData());
                                mRecyclerView.scrollToPosition(start);
                                complete();
                            }
                        } else {
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isLoadMore) {
                            // A failed load-more rolls the page index back so the next attempt
                            // asks for the same page. For example, a failed page 2 leaves count at
                            // 1, and the retry requests page 2 again.
                            FansActivity.this.count--;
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
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops pending responses from reaching the views after destroy.
        disposables.dispose();
        super.onDestroy();
    }

    private void complete() {
        // The binding's unbind sets mRecyclerView to null, so this check covers callbacks that
        // arrive after that.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
}
