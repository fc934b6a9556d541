/*
 * Loads a paged list from the course_list service for one oral_id and shows it in a
 * pull-to-refresh, load-more LRecyclerView. The screen title and oral_id come from the launching
 * intent. Refresh resets the page counter to 0 and replaces the adapter's items, while load-more
 * advances the counter and appends. Both paths call request(), which shares a single observer, so
 * the isLoadMore and count fields tell each response which mode it belongs to. Only the latest
 * subscription is kept, and it is disposed in onDestroy.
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
import com.welnoto.shzx.ui.adapter.FinanceAdapter;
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

public class SelectListActivity extends BaseActivity {
    @BindView(R.id.xRecyclerView_select_list)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private FinanceAdapter adapter;
    /**
     * Set by the refresh and load-more listeners before each request, and read only when the
     * response or error arrives.
     */
    private boolean isLoadMore = false;
    /**
     * Overwritten by every onSubscribe, so it holds only the most recent request.
     */
    private Disposable disposable;
    /**
     * Zero-based page index sent to course_list. For example, two load-mores after a refresh ask
     * for page 2; if the third fails, it goes 3 and back to 2, so the next load-more asks for page
     * 3 again.
     */
    private int count = 0;
    /**
     * Defaults to 0 when the intent has no select_list_oral_id extra, and is read once for every
     * later request.
     */
    private int oral_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
        ButterKnife.bind(this);

        String title_ = getIntent().getStringExtra("select_list_title");
        oral_id = getIntent().getIntExtra("select_list_oral_id", 0);

        title.setText(title_);
        // INVISIBLE still takes up layout space, so the title row keeps its spacing.
        tv_right_title.setVisibility(View.INVISIBLE);

        initView();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the response from touching views after the screen is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new FinanceAdapter(mContext, false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The mode is set before the reset so the response replaces the list instead of
                // appending to it.
                isLoadMore = false;
                count = 0;
                request();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is advanced before request() so the call asks for the next page.
                isLoadMore = true;
                count++;
                request();
            }
        });

        // The first load runs directly with count 0 and isLoadMore false, without the
        // pull-to-refresh gesture.
        request();
    }

    /**
     * Runs the network call on the io scheduler and delivers results on the main thread, because
     * the handlers change the adapter and the views.
     */
    private void request() {
        WebFactory.getInstance()
                .course_list("json", count, oral_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ArticleListModel2 model) {
                        // A page counts as a success only when the code is 1 and the data is
                        // non-null; anything else ends the spinner and shows the server's message.
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            if (!isLoadMore) {
                                // An empty first page only stops the spinner, and the adapter
                                // keeps the items it already had.
                                if (model.getData() != null && model.getData().size() == 0) {
                                    complete();
                                } else {
                                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                    adapter.update(model.getData());
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                // An empty appended page marks the list as having no more pages.
                                if (model.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // The item count before appending is the index of the first
                                    // new item. For example, with 10 items shown and 10 more
                                    // added, the list scrolls to index 10.
                                    int position = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(position);
                                    mRecyclerView.refreshComplete();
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
                        // Undoes the load-more increment so a retry requests the same page.
                        if (isLoadMore) {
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

    /**
     * mRecyclerView can be null after the view binding is cleared.
     */
    private void complete() {
        if (mRecyclerView != null)
            mRecyclerView.refreshComplete();
    }

}
