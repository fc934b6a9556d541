/*
 * Shows a paged list of liquidity records with pull-to-refresh and load-more. initView wires the
 * list and its listeners and forces the first refresh. Every refresh or load-more sets the shared
 * count and isLoadMore and then calls request. request fetches pages of 10, replaces the list on a
 * refresh, and appends to it on a load-more. Tapping a row opens MobilityDetailsActivity with the
 * row id. The right button opens AddMobilityActivity for a logged-in user and LoginActivity
 * otherwise.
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
import com.welnoto.shzx.model.MobilityModel;
import com.welnoto.shzx.ui.adapter.MobilityAdapter;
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

public class MobilityListActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;

    private MobilityAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * A 1-based page number sent to queryFlowList. Refresh resets it to 1, load-more increments
     * it, and a failed load-more steps it back.
     */
    private int count = 1;
    /**
     * Tells request whether to replace the list or append to it. It is set just before each
     * request call.
     */
    private boolean isLoadMore = false;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaar_list);
        ButterKnife.bind(this);

        mTvTitle.setText("流动性");

        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new MobilityAdapter(mContext);
        // LRecyclerViewAdapter wraps MobilityAdapter so the list can show its refresh header and
        // load-more footer.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        // A refresh always restarts from page 1 in replace mode.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 1;
                request();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        // Load-more asks for the next page in append mode. For example, after page 1, count
        // becomes 2.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                ++count;
                request();
            }
        });
        // Starts the refresh path so the first page loads without a pull from the user.
        mRecyclerView.forceToRefresh();

        // Passes the record id as the "id" extra, which MobilityDetailsActivity reads in onCreate.
        mAdapter.setItemClickListener(new MobilityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MobilityModel.DataBean.RecordsBean item, int position) {
                startActivity(new Intent(mContext, MobilityDetailsActivity.class)
                        .putExtra("id",item.getId()));
            }
        });
    }
    private void request() {
        // Each page holds 10 records. Results arrive on the main thread, so the adapter and views
        // can be updated directly.
        WebFactory.getInstance1().queryFlowList(count, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MobilityModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest request is kept, so onDestroy can cancel just that one.
                        disposable = d;
                    }

                    @Override
                    public void onNext(MobilityModel model) {
                        if (model != null && model.getData() != null) {
                            if (!isLoadMore) {
                                // An empty first page clears the list, shows the error layout and
                                // ends the refresh indicator.
                                if (model.getData() != null && model.getData().getRecords().size() == 0 ) {
                                    mAdapter.update(model.getData().getRecords());
                                    mLlError.setVisibility(View.VISIBLE);
                                    complete();
                                    return;
                                }
                                // A non-empty first page hides the error layout and replaces the
                                // whole list. This drops the rows loaded before the refresh.
                                mLlError.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mAdapter.update(model.getData().getRecords());
                                mRecyclerView.refreshComplete();
                            } else {
                                // An empty load-more page switches the footer to its no-more
                                // state. count stays at the page that came back empty.
                                if (model.getData().getRecords().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // The old item count is where the new rows begin. For example,
                                    // with 10 rows shown, page 2 is appended and the list scrolls
                                    // to position 10, the first new row.
                                    int startPosition = mAdapter.getItemCount();
                                    mAdapter.add(model.getData().getRecords());
                                    mRecyclerView.scrollToPosition(startPosition);
                                    complete();
                                }
                            }
                        } else {
                            // A response without data ends the loading indicator and shows the
                            // server message. The list is left unchanged.
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The page number is restored after a failed load-more. For example, if
                        // page 3 fails, count goes back to 2 and the next load-more asks for page
                        // 3 again. A failed refresh leaves count at 1.
                        if (isLoadMore) {
                            --count;
                        }
                        complete();
                        ToastUtil.getInstance(mContext).showToast("请求错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    @OnClick({ R.id.fl_back, R.id.fl_right })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // Only a logged-in user reaches the add screen, and everyone else is sent to
                // login.
                if(AccountManager.instance().isLogin()){
                    startActivity(new Intent(mContext,AddMobilityActivity.class));
                }else{
                    startActivity(new Intent(mContext,LoginActivity.class));
                }
                break;
        }

    }

    /**
     * Checks for null because the views are cleared if the bindings are released.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest page request.
        if (disposable != null)
            disposable.dispose();
    }


}
