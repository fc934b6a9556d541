/*
 * Lists records page by page from WebManager.tran_log. The request runs on an I/O thread and the
 * callbacks run on the main thread. Refresh clears isLoadMore and reloads page 0 to replace the
 * list; load-more sets isLoadMore, advances count and appends the page. When a load-more fails or
 * returns a non-success code, count is stepped back so the same page is requested again next time.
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
import com.welnoto.shzx.model.RecordListModel;
import com.welnoto.shzx.ui.adapter.RecordAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private RecordAdapter adapter;
    /**
     * Tells the shared callbacks whether a response should be appended (true) or should replace
     * the list (false).
     */
    private boolean isLoadMore = false;
    /**
     * Index of the last page requested, starting at 0.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("交易记录");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new RecordAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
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
                count++;
                request(count);
            }
        });

        request(count);
    }

    private void request(int count) {
        WebManager.tran_log(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecordListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecordListModel recordListModel) {
                        if (recordListModel != null && recordListModel.getCode() == 1) {
                            if (!isLoadMore) {
                                // An empty first page only shows a no-data toast and leaves the
                                // adapter's contents as they were; a null list goes on to update.
                                if (recordListModel.getData() != null && recordListModel.getData().size() == 0) {
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                } else {
                                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                    adapter.update(recordListModel.getData());
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                if (recordListModel.getData() != null && recordListModel.getData().size() > 0) {
                                    // This is the item count before the append, so the scroll
                                    // lands on the first new record. Example: 15 items plus 15
                                    // more scrolls to position 15.
                                    int point = adapter.getItemCount();
                                    adapter.add(recordListModel.getData());
                                    mRecyclerView.scrollToPosition(point);
                                    complete();
                                } else {
                                    // An empty load-more page marks the end of the list, and count
                                    // keeps that empty page's index.
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        } else {
                            if (isLoadMore) {
                                // The field is qualified because the enclosing method's parameter
                                // is also named count.
                                RecordActivity.this.count--;
                            }
                            complete();
                            ToastUtil.getInstance(mContext).showToast(recordListModel.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoadMore) {
                            // Steps count back so the failed page is requested again on the next
                            // load-more.
                            RecordActivity.this.count--;
                        }
                        complete();
                        e.printStackTrace();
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

    private void complete() {
        // Stops whichever refresh or load-more indicator is running.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

}
