/*
 * Shows a paged list of payment records that reloads from page one on refresh and appends later
 * pages as the user scrolls. initView wires the adapter and the refresh and load-more listeners,
 * which set isLoadMore and count before calling request. request fetches ten records per page, and
 * onNext or onError read those same two fields to decide whether to replace or append and whether
 * to roll the page back. Tapping a record opens its detail screen with the record id, and the
 * right header button leads to adding a payment or to login.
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
import com.welnoto.shzx.model.PaymentModel;
import com.welnoto.shzx.ui.adapter.PaymentAdapter;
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

public class PaymentListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Page number sent with each request, starting at 1; refresh resets it and load-more advances
     * it before the call.
     */
    private int count = 1;
    private PaymentAdapter mAdapter;
    /**
     * Set by whichever listener started the current request, so the response handler knows whether
     * to replace the list or append to it.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaar_list);
        ButterKnife.bind(this);
        mTvTitle.setText("支付");
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new PaymentAdapter(mContext);
        // LRecyclerView takes its own wrapping adapter, which holds PaymentAdapter inside.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        //刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 1;
                request();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count += 1;
                request();
            }
        });
        // Fires the refresh listener, so the first page loads as soon as the screen opens.
        mRecyclerView.forceToRefresh();
        mAdapter.setItemClickListener(new PaymentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PaymentModel.DataBean.RecordsBean bean, int position) {
                // Passes the record id under the key "id" for the detail screen.
                startActivity(new Intent(mContext, PaymentDetailsActivity.class).putExtra("id", bean.getId()));
            }
        });
    }

    private void request() {
        // Sends the page index and a page size of 10. The call runs on an io thread and results
        // come back on the main thread, where the views can be touched.
        WebFactory.getInstance1().queryPayList(count, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PaymentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest request's Disposable is kept, and onDestroy disposes that
                        // one.
                        disposable = d;
                    }

                    @Override
                    public void onNext(PaymentModel result) {

                        if (result != null && result.getData() != null) {
                            // On refresh, the received records replace the adapter's contents
                            // rather than adding to them.
                            if (!isLoadMore) {
                                // An empty first page still clears the adapter, and it shows the
                                // error layout over the list.
                                if (result.getData() != null && result.getData().getRecords().size() == 0) {
                                    mAdapter.update(result.getData().getRecords());
                                    mLlError.setVisibility(View.VISIBLE);
                                    complete();
                                } else {
                                    mLlError.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mAdapter.update(result.getData().getRecords());
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                if (result.getData().getRecords().size() > 0) {
                                    // Takes the item count before appending, so the list scrolls
                                    // to where the new records begin; with 10 items shown,
                                    // position 10 is the first of the next page.
                                    int position = mAdapter.getItemCount();
                                    mAdapter.add(result.getData().getRecords());
                                    mRecyclerView.scrollToPosition(position);
                                    complete();
                                } else {
                                    // An empty later page marks the list as having no more pages
                                    // to load.
                                    mRecyclerView.setNoMore(true);
                                }
                            }

                        } else {
                            // A failed load-more undoes its page increment, so the next scroll
                            // asks for the same page again; for example, count 3 falls back to 2
                            // and becomes 3 on the next try.
                            if (isLoadMore) {
                                count -= 1;
                            }
                            // Ends the refresh or loading indicator even though no usable data
                            // arrived.
                            complete();
                            ToastUtil.getInstance(mContext).showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Same rollback as in onNext, so a failed page is requested again on the
                        // next load-more.
                        if (isLoadMore) {
                            count -= 1;
                        }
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
                // Adding a payment needs a logged-in account; otherwise the login screen opens.
                if (AccountManager.instance().isLogin())
                    startActivity(new Intent(mContext, AddPaymentActivity.class));
                else
                    startActivity(new Intent(mContext, LoginActivity.class));

                break;
        }
    }

    private void complete() {
        // unbind in the binding class sets mRecyclerView to null, and this check skips the call in
        // that case.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    private Disposable disposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recent request is disposed, and disposable is still null if no request has
        // subscribed yet.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
