/*
 * Shows the current user's platform listings in a pull-to-refresh, paged list that four status
 * tabs filter, and opens a detail screen for a tapped entry. onCreate binds the views, then
 * initView wires the tabs, the list and its listeners and forces a first refresh. The refresh and
 * load-more listeners set the shared page counter and load-more flag, then requestList fetches ten
 * records on an IO thread and handles them on the main thread. The result handlers read those same
 * fields to choose between replacing and appending rows, and to roll the page counter back when a
 * later page fails.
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

import java.util.ArrayList;

/**
 * 平台搭建列表
 */

public class ReleasedPlatformActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;

    /**
     * Row adapter; mLRecyclerViewAdapter wraps it so the list can place its refresh header and
     * load-more footer around the rows.
     */
    private PlatformAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * One-based page number sent with each request; refresh resets it to 1, load-more raises it
     * before requesting, and a failed load-more lowers it again.
     */
    private int count = 1;
    /**
     * Tells the result handlers whether the pending page replaces the rows (false) or is appended
     * to them (true).
     */
    private boolean isLoadMore = false;
    /**
     * Holds only the latest request's subscription, which onDestroy disposes so results stop
     * arriving once the screen is gone.
     */
    private Disposable disposable;
    int type = 0; // 0:全部 ，1：已发布，2：审核中，3：未通过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_released_bazaar);
        // Binding has to come before initView, which reads every bound field.
        ButterKnife.bind(this);
        mTvTitle.setText("平台搭建");
        initView();
    }

    private String[] titles = {"全部", "已发布", "审核中", "未通过"};

    private void initView() {
        // The tabs are added before the selection listener exists, so selecting the first tab
        // automatically starts no request; the first load comes from forceToRefresh below.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab Tab) {
                // The tab position is the status filter, so tab order must match the type codes;
                // the third tab, for example, gives type 2, which is sent as "2".
                type = Tab.getPosition();
                // Goes through the refresh listener, so the new filter loads from page 1 and
                // replaces the old rows.
                mRecyclerView.forceToRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 刷新动画
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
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
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 1;
                requestList();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after the first page, count becomes 2 here; if that request fails, it
                // drops back to 1, so the next scroll asks for page 2 again.
                isLoadMore = true;
                count += 1;
                requestList();
            }
        });
        mRecyclerView.forceToRefresh();

        mAdapter.setItemClickListener(new PlatformAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PlatformModel.DataBean.RecordsBean dataBean, int position) {
                startActivity(new Intent(mContext, PlatformDetailsActivity.class)
                        .putExtra("id", dataBean.getId()));
            }
        });
    }

    private void requestList() {
        // Type 0 sends an empty status so that all statuses come back; any other type is sent as
        // its number. The page size is fixed at 10.
        WebFactory.getInstance1().platformByUserIdAndStatusQuery(AccountManager.instance().getAccountUid() + "", type == 0 ? "" : type + "", count, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing the previous subscription keeps only the newest request alive,
                        // so an older, slower reply cannot land after a newer one.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(PlatformModel model) {
                        if (model == null || model.getData() == null) {
                            if (isLoadMore) {
                                count -= 1;
                            }
                            complete();
                            // A reply with code 4001 ends without a message; any other reply
                            // without data shows the server's message.
                            if (model != null && model.getCode() == 4001) {

                            } else {
                                ToastUtil.getInstance(mContext).showToast(model.getMessage());
                            }
                            return;
                        }
                        if (!isLoadMore) {
                            // An empty first page clears the rows and shows the empty-state view,
                            // so rows from the previous filter do not linger.
                            if (model.getData() != null && model.getData().getRecords().size() == 0) {
                                mAdapter.update(new ArrayList<PlatformModel.DataBean.RecordsBean>());
                                mLlError.setVisibility(View.VISIBLE);
                                complete();
                            } else {
                                mLlError.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mAdapter.update(model.getData().getRecords());
                                mRecyclerView.refreshComplete();
                            }
                        } else {
                            if (model.getData().getRecords().size() > 0) {
                                // The count taken before appending is the index of the first new
                                // row; with 10 rows shown, 10 more are added and the list scrolls
                                // to index 10.
                                int position = mAdapter.getItemCount();
                                mAdapter.add(model.getData().getRecords());
                                mRecyclerView.scrollToPosition(position);
                                complete();
                            } else {
                                // An empty later page puts the footer into its no-more state.
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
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
            case R.id.fl_right:
                finish();
                break;
        }
    }

    private void complete() {
        // The null check covers results that arrive after unbind has set mRecyclerView to null.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
