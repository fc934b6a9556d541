/*
 * Shows a paged, pull-to-refresh list of articles for the signed-in account. initView sets up the
 * LRecyclerView around a FinanceAdapter and loads page 0. The refresh and load-more listeners then
 * call request with a page counter held in count. Each request runs on an IO thread and delivers
 * its result on the main thread, where onNext replaces or extends the list depending on
 * isLoadMore, a flag it shares with the listeners. Every subscription joins disposables, which
 * onDestroy clears so that late responses are dropped.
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的文章
 */
public class MyArticleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private FinanceAdapter adapter;
    /**
     * The listeners set this before each request, and onNext and onError read it; false means the
     * response replaces the list, true means it is appended.
     */
    private boolean isLoadMore = false;
    /**
     * Index of the last page requested. Load-more raises it before requesting, and onError lowers
     * it again if that page fails. Example: pages 0 and 1 are shown, load-more asks for page 2,
     * the request fails, count returns to 1, and the next load-more asks for page 2 again.
     */
    private int count = 0;
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_article);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Attestation type 1 selects the first heading; any other type gets the second.
        if(AccountManager.instance().getAccount().getAttestation_type() == 1){
            title.setText("用户的文章");
        }else{
            title.setText("我的文章");
        }
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new FinanceAdapter(mContext,false);
        // The list view holds the wrapper, while items are always updated through the inner
        // FinanceAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isLoadMore tells onNext whether to replace the list or append to it; refresh
                // starts again from page 0.
                isLoadMore = false;
                count = 0;
                request(count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The counter is raised before the request so that the request and any rollback in
                // onError refer to the same page.
                count++;
                request(count);
            }
        });
        // The first load runs with count at 0 and isLoadMore false, so its result replaces the
        // list.
        request(count);
    }

    private void request(int page) {
        // Requests one page for the current account's uid. Subscribing on IO and observing on the
        // main thread means the adapter and view calls in the callbacks run on the UI thread.
        WebFactory.getInstance().focus_news("json", AccountManager.instance().getAccountUid(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking each Disposable lets onDestroy cancel requests still in flight,
                        // so their callbacks do not touch the views of a finished activity.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ArticleListModel2 value) {
                        // A response counts as success only if it is non-null, has code 1 and has
                        // non-null data; anything else ends the spinner and shows the response's
                        // message.
                        if(value != null && value.getCode() == 1 && value.getData() != null) {
                            if(!isLoadMore){
                                // An empty first page clears the items shown and ends the refresh
                                // spinner.
                                if(value.getData() != null && value.getData().size() == 0){
                                    adapter.update(value.getData());
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                // The wrapper adapter is attached again on every successful first
                                // page, before the items are replaced.
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(value.getData());
                                mRecyclerView.refreshComplete();
                            }else{
                                // An empty load-more page switches the footer to its no-more
                                // state, and count keeps that empty page's number.
                                if(value.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                }else{
                                    // The old item count is the index of the first appended item,
                                    // so the list scrolls to the start of the new page; with 20
                                    // items held and 10 added, it scrolls to position 20.
                                    int position = adapter.getItemCount();
                                    adapter.add(value.getData());
                                    mRecyclerView.scrollToPosition(position);
                                    mRecyclerView.refreshComplete();
                                }
                            }
                        }else{
                            complete();
                            ToastUtil.getInstance(mContext).showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end the spinner, roll back a load-more page and show a toast built from the exception.
                        e.printStackTrace();
                        if(isLoadMore && count > 0) count--;
                        complete();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void complete() {
        // The null check keeps a late callback from failing if the view field has already been
        // cleared.
        if(mRecyclerView != null)mRecyclerView.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        // clear disposes every tracked subscription but leaves the container usable, unlike
        // dispose.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }
}
