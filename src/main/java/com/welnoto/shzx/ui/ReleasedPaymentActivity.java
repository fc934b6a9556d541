/*
 * Shows the signed-in account's payment records as a paged list filtered by one of four status
 * tabs, with pull-to-refresh and load-more. Setup in initView ends in a forced refresh. The
 * refresh and load-more listeners prepare count and isLoadMore and then call requestList.
 * requestList's observer runs on the main thread and either replaces or appends rows, depending on
 * isLoadMore at the moment the reply lands. Replies without data are reported by toast unless
 * their code is 4001, and a tapped record opens PaymentDetailsActivity with its id.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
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

import java.util.ArrayList;

/**
 * 支付
 */
public class ReleasedPaymentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private PaymentAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Page sent with each request: 1 after any refresh. It is raised before a load-more and
     * lowered again by onError or by a reply without data while loading more.
     */
    private int count = 1;
    /**
     * When true, onNext appends the reply's records; when false, it replaces the list with them.
     */
    private boolean isLoadMore = false;
    /**
     * Only the latest request's subscription is kept, and onDestroy disposes that one.
     */
    private Disposable disposable;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    /**
     * Selected tab index, sent as an empty status when 0 and as its digits otherwise, e.g. "3" for
     * the fourth tab.
     */
    int type = 0;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private String[] titles = {"全部", "已发布", "审核中", "未通过"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_released_bazaar);
        //Bind
        ButterKnife.bind(this);
        //初始化数据
        mTvTitle.setText("支付");
        initView();
    }

    private void initView() {
        // The listener is attached only after these tabs exist, so adding them does not trigger
        // onTabSelected.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition();
                // Forcing a refresh routes the new tab through onRefresh, so the list restarts at
                // page 1 for that status.
                mRecyclerView.forceToRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        //设置适配器
        mAdapter = new PaymentAdapter(mContext);
        // mAdapter is wrapped rather than set directly so the list can show its refresh header and
        // load-more footer around the rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", ""); //文自行设定
        //下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        //下拉监听器
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // Refresh resets paging so that the reply replaces everything from page 1.
                count = 1;
                requestList();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Incrementing first makes the request ask for the next page; the failure paths
                // step it back.
                count++;
                requestList();
            }
        });


        // The first load runs through onRefresh. Because replies arrive on the main thread after
        // this method returns, the click listener below is in place before rows are shown.
        mRecyclerView.forceToRefresh();
        mAdapter.setItemClickListener(new PaymentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PaymentModel.DataBean.RecordsBean model, int position) {
                // Opens the details screen with the record's id in the "id" extra.
                startActivity(new Intent(mContext, PaymentDetailsActivity.class).putExtra("id", model.getId()));
            }
        });


    }

    private void requestList() {

        // The uid is sent as text, type becomes the status string and count the page, with 10 as
        // the last argument. The network call runs on an IO thread and the observer on the main
        // thread.
        WebFactory.getInstance1().payByUserIdAndStatusQuery(AccountManager.instance().getAccountUid() + "",
                type == 0 ? "" : type + "", count, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PaymentModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(PaymentModel model) {
                        if (model != null && model.getData() != null) {
                            if (!isLoadMore) {
                                // With no records on a first page, the adapter is emptied and the
                                // ll_error layout shown, so rows of the previously selected tab
                                // disappear.
                                if (model.getData() != null && model.getData().getRecords().size() == 0) {
                                    mAdapter.update(new ArrayList<PaymentModel.DataBean.RecordsBean>());
                                    mLlError.setVisibility(View.VISIBLE);
                                    complete();
                                    return;
                                }
                                // A non-empty first page replaces all rows and hides the error
                                // layout.
                                mLlError.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mAdapter.update(model.getData().getRecords());
                                mRecyclerView.refreshComplete();
                            } else {
                                // No records while loading more marks the end of the list, and
                                // count stays at that page.
                                if (model.getData().getRecords().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                                // The old item count is where the first appended record lands;
                                // with 20 rows plus a new page, the list scrolls to position 20.
                                int ItemCount = mAdapter.getItemCount();
                                mAdapter.add(model.getData().getRecords());
                                mRecyclerView.scrollToPosition(ItemCount);
                                complete();

                            }
                        } else {
                            // A reply without data stops the indicator and gives back a
                            // load-more's page before the toast is decided.
                            complete();
                            if (isLoadMore) {
                                count--;
                            }
                            if (model != null && model.getCode() == 4001) {
                                // code 4001 shows no toast
                            } else {
                                ToastUtil.getInstance(mContext).showToast(model.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request stops the indicator and, for a load-more, gives its
                        // page back so the next try repeats it.
                        complete();
                        if (isLoadMore) {
                            count--;
                        }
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
            // Either title-bar button closes the screen.
            case R.id.fl_right:
                finish();
                break;
        }
    }

    private void complete() {
        // The check covers replies that arrive after the binding's unbind has set mRecyclerView to
        // null.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the latest request on destroy keeps its callbacks away from the views.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
