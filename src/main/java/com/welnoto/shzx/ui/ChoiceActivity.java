/*
 * Shows a paged course list in a pull-to-refresh, load-more list, starting from a locally cached
 * first page when one exists. On start, the cached JSON stored under KEY_CACHE is parsed and
 * shown; if there is none, page 0 is requested. Refresh and load-more both call request(), after
 * setting the page index count and the isLoadMore flag. onNext later reads that flag to decide
 * whether to replace the list and cache it, or to append to it. If a load-more request fails,
 * onError moves count back one page, so the next load-more asks for the same page again.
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
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.SelectMode;
import com.welnoto.shzx.ui.adapter.SelectItemAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChoiceActivity extends BaseActivity {
    private static final String TAG = ChoiceActivity.class.getSimpleName();
    @BindView(R.id.xRecyclerView_choice_list)
    LRecyclerView mRecyclerView;
    /**
     * Holds the course items; the LRecyclerViewAdapter below wraps it and is what the list view is
     * actually given.
     */
    private SelectItemAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Records the mode of the most recently started request; onNext and onError read it when a
     * response arrives, not when the request was made.
     */
    private boolean isLoadMore = false;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    private SelectMode selectMode;
    /**
     * Page index sent to course_home: 0 for the first page, incremented by load-more, reset by
     * refresh and decremented when a load-more fails.
     */
    private int count = 0;

    private String KEY_CACHE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);
        ButterKnife.bind(this);
        title.setText("精选列表");
        tv_right_title.setVisibility(View.GONE);

        // The key is the class's simple name, so every instance of this screen reads and writes
        // the same cached first page.
        KEY_CACHE = TAG;

        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new SelectItemAdapter(mContext);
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
                // Refresh always starts again from page 0 and puts onNext into its
                // replace-and-cache path.
                count = 0;
                request(count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Example: after page 0 is shown, count is 0, so the first load-more asks for page
                // 1; if that fails, onError sets count back to 0 and the next load-more asks for
                // page 1 again.
                count++;
                request(count);
            }
        });
        // With a cache hit no request is made and count stays 0, so the first load-more asks for
        // page 1. Every successful first-page response overwrites this entry; load-more pages do not.
        String cache = FinanceCacheManager.instance().get(KEY_CACHE);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(cache)) {
            // The cached JSON is a full SelectMode, so the course list is read exactly as it is
            // from a fresh response.
            selectMode = gson.fromJson(cache, SelectMode.class);
            adapter.update(selectMode.getData().getCourse());
            mRecyclerView.refreshComplete();
        } else {
            request(count);
        }
    }

    /**
     * i is the page index; the response is fetched on the io scheduler and handled on the main
     * thread, where the views are touched.
     */
    private void request(int i) {
        WebFactory.getInstance().course_home("json", i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SelectMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SelectMode selectMode) {
                        // Only responses with code 1 and non-null data are used; any other
                        // response shows its server message and stops the refresh.
                        if (selectMode != null && selectMode.getCode() == 1 && selectMode.getData() != null) {
                            ChoiceActivity.this.selectMode = selectMode;
                            if (!isLoadMore) {
                                // The first page is cached before the emptiness check, so an empty
                                // first page also becomes the cached entry and is shown, without a
                                // toast, on the next start.
                                FinanceCacheManager.instance().insertOrReplace(KEY_CACHE,
                                        new Gson().toJson(ChoiceActivity.this.selectMode));
                                // An empty first page does not call adapter.update, so the adapter
                                // keeps the items it already held.
                                if (selectMode.getData() != null && selectMode.getData().getCourse().size() == 0) {
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(selectMode.getData().getCourse());
                                mRecyclerView.refreshComplete();
                            } else {
                                // An empty load-more page marks the list as having no more pages
                                // and returns without calling complete().
                                if (selectMode.getData().getCourse().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                                // start is the inner adapter's size before appending; e.g. with 10
                                // items it is 10, which is the index the first new item gets.
                                int start = adapter.getItemCount();
                                adapter.add(selectMode.getData().getCourse());
                                mRecyclerView.scrollToPosition(start);
                                complete();
                            }
                        } else {
                            complete();
                            ToastUtil.getInstance(mContext).showToast(selectMode.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only a failed load-more rolls the page back, and count is never taken
                        // below 0.
                        if (isLoadMore && count > 0)
                            count--;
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
     * Ends the refresh or load-more state; mRecyclerView is checked for null before use.
     */
    private void complete() {
        if (mRecyclerView != null)
            mRecyclerView.refreshComplete();
    }

}
