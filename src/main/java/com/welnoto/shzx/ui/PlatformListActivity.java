/*
 * Shows a paged list of platform listings, 10 per page, with pull-to-refresh and load-more, and
 * opens PlatformDetailsActivity for a tapped item. initView sets up the LRecyclerView around a
 * PlatformAdapter and registers refresh and load-more listeners. Those listeners set isLoadMore,
 * and for refresh also count, before calling request; initView then forces a first refresh.
 * request asks for page count or count + 1 and, on the main thread, replaces the adapter contents,
 * shows the empty view, or appends the next page and advances count. The right title button opens
 * AddPlatformActivity when logged in and LoginActivity otherwise.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.PlatformModel;
import com.welnoto.shzx.ui.adapter.PlatformAdapter;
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

public class PlatformListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    /**
     * Holds the list data; replaced on refresh and appended to on load-more.
     */
    private PlatformAdapter mAdapter;
    private Disposable disposable;
    /**
     * Wraps mAdapter so the list can add its refresh header and load-more footer, while the
     * records stay in mAdapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * The last page loaded, 1 after a refresh; load-more asks for count + 1. Each page holds 10
     * records.
     */
    private int count = 1;
    /**
     * Tells request whether a reply replaces the list or is appended; each listener sets it just
     * before calling request.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaar_list);
        ButterKnife.bind(this);
        mTvTitle.setText("平台搭建");
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new PlatformAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        //下拉刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 and the replace path.
                isLoadMore = false;
                count = 1;
                request();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        //上拉加载
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The page number advances only once the next page has arrived. After page 1, the
                // first load-more asks for page 2.
                request();
            }
        });
        // Starts a refresh right away so the first page loads without the user pulling.
        mRecyclerView.forceToRefresh();
        mAdapter.setItemClickListener(new PlatformAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(final PlatformModel.DataBean.RecordsBean model, int position) {
                // The record's id becomes the "id" extra that PlatformDetailsActivity reads.
                startActivity(new Intent(mContext, PlatformDetailsActivity.class).putExtra("id",model.getId()));
            }
        });
    }

    private void request() {
        // Refresh asks for count, which is 1; load-more asks for count + 1, so after two
        // successful load-mores count is 3 and the next request asks for page 4.
        WebFactory.getInstance1().queryPlatformList(isLoadMore ? count + 1 : count, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each request overwrites this, so onDestroy can cancel only the latest
                        // one.
                        disposable = d;
                    }

                    @Override
                    public void onNext(PlatformModel model) {
                        if (model != null && model.getData() != null) {
                            if(!isLoadMore) {
                                // An empty first page clears the adapter, shows the error view and
                                // stops the refresh indicator, leaving the list's own visibility
                                // as it was.
                                if ( model.getData() != null && model.getData().getRecords().size() == 0 ) {
                                    mAdapter.update(model.getData().getRecords());
                                    mLlError.setVisibility(View.VISIBLE);
                                    complete();
                                    return;
                                }
                                mLlError.setVisibility(View.GONE);
                                // Makes the list visible again when a refresh brings records.
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mAdapter.update(model.getData().getRecords());
                                mRecyclerView.refreshComplete();
                            }else{
                                //加载更多
                                if(model.getData().getRecords().size()<=0){
                                    // 到达最后一页了
                                    mRecyclerView.setNoMore(true);
                                }else{
                                    // positionStart is the old item count, so the scroll lands on
                                    // the first new record; count rises only here, so an empty or
                                    // failed page does not skip a page number, e.g. 10 items and
                                    // count 1 become count 2 with a scroll to position 10.
                                    int positionStart = mAdapter.getItemCount();
                                    count++;
                                    mAdapter.add(model.getData().getRecords());
                                    mRecyclerView.scrollToPosition(positionStart);
                                    complete();
                                }
                            }
                        } else {
                            // A reply without data stops the indicator and shows the server's
                            // message.
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // count is untouched on error, so the next load-more asks for the same
                        // page again.
                        complete();
                        ToastUtil.getInstance(mContext).showToast("请求错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.fl_back, R.id.fl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // Adding a listing requires login; otherwise the user is sent to LoginActivity.
                if(AccountManager.instance().isLogin()){
                    startActivity(new Intent(mContext,AddPlatformActivity.class));
                }else{
                    startActivity(new Intent(mContext,LoginActivity.class));
                }
                break;
        }
    }

    private void complete() {
        // Guards the refreshComplete call; the empty-page, no-data, error and appended-page paths
        // all end here.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest pending request so its callbacks do not run against a finished
        // screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
