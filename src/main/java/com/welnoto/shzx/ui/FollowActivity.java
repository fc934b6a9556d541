/*
 * Shows the current user's followed list in a pull-to-refresh, load-more list. Refresh and
 * load-more both call request with a page index held in count. isLoadMore tells the shared
 * response handler whether to replace the list or append to it. Responses are delivered on the
 * main thread. Each subscription goes into a CompositeDisposable that onDestroy clears, so pending
 * requests stop before the views go away.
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

/*关注*/
public class FollowActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    /**
     * Set by whichever listener started the latest request and read when a response arrives. If a
     * refresh and a load-more overlap, the later one decides how an earlier response is handled.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based index of the last page asked for; pages go 0, 1, 2 and so on as the user scrolls.
     */
    private int count = 0;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private FollowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("关注");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new FollowAdapter(mContext, 0);
        // The wrapper adds the refresh header and load-more footer around the plain adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0 and replaces the whole list.
                isLoadMore = false;
                count = 0;
                request(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more moves to the next page and appends it, e.g. count 2 becomes 3 and page
                // 3 is requested.
                isLoadMore = true;
                count++;
                request(count);
            }
        });
        // The first load asks for page 0 with isLoadMore false, so its result fills the empty
        // list.
        request(count);
    }

    /**
     * size is the page index, sent with the account uid. Results are observed on the main thread,
     * so the callbacks can touch views directly.
     */
    private void request(int size) {
        WebFactory.getInstance().mine_atten("json", AccountManager.instance().getAccountUid(), size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FollowModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(FollowModel value) {
                        // Only code 1 with non-null data counts as success. Any other response
                        // ends the refresh state and toasts the server's message.
                        if (value != null && value.getCode() == 1 && value.getData() != null) {
                            if (!isLoadMore) {
                                // An empty first page still goes to the adapter, so a refresh that
                                // returns nothing clears the old rows before "no data" is shown.
                                if (value.getData() != null && value.getData().size() == 0) {
                                    adapter.update(value.getData());
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                // The wrapper adapter is set again before the new page replaces
                                // the rows, and then the header's refresh state is ended.
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(value.getData());
                                mRecyclerView.refreshComplete();
                            } else {
                                // An empty later page marks the end of the list and switches the
                                // footer to its no-more hint; complete is not called on this path.
                                if (value.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                                // The old item count is the index of the first appended row. For
                                // example, with 20 rows and a new page of 10, the list scrolls to
                                // row 20, the first new one.
                                int position = adapter.getItemCount();
                                adapter.add(value.getData());
                                mRecyclerView.scrollToPosition(position);
                                complete();
                            }
                        } else {
                            complete();
                            ToastUtil.getInstance(mContext).showToast(value.getMsg());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more steps count back, so the next load-more asks for the
                        // same page again. For example, a failure on page 3 leaves count at 2, and
                        // the retry requests page 3. The count > 0 check keeps count from going
                        // below 0.
                        if (isLoadMore && count > 0) {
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


    @Override
    protected void onDestroy() {
        // Disposes every request still running, so no callback touches views after the page is
        // destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * Ends the header's refresh animation; the null check covers a call after the view fields were
     * cleared.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }

    }
}
