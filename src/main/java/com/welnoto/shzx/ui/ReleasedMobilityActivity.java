/*
 * Lists the signed-in account's mobility records page by page, filtered by a status tab, with
 * pull-to-refresh and load-more. initView builds the four tabs, wires the list and its listeners,
 * then forces a refresh. The refresh and load-more listeners set count and isLoadMore and call
 * requestList, which fetches on an IO thread and handles the reply on the main thread. The reply
 * callbacks read type, count and isLoadMore as they stand when the reply arrives, so these fields
 * are the state shared between the listeners and the callbacks. Tapping a record opens
 * MobilityDetailsActivity with its id.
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

import java.util.ArrayList;

/**
 * 流动性
 */
public class ReleasedMobilityActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private MobilityAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Page number sent with each request: starts at 1, is reset to 1 by every refresh, is raised
     * before each load-more, and is lowered again when that load-more gets an error or a reply
     * without data.
     */
    private int count = 1;
    /**
     * Chooses how onNext uses a reply: false replaces the adapter contents and true appends to
     * them. The listener that started the latest request sets it.
     */
    private boolean isLoadMore = false;
    /**
     * Holds only the latest request's subscription, which is the one onDestroy disposes. Earlier ones
     * are disposed when a new request starts.
     */
    private Disposable disposable;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    /**
     * Index of the selected tab. requestList sends 0 as an empty status string and any other index
     * as its decimal text, so tab 2 sends "2".
     */
    int type = 0;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Tab labels in display order; when a tab is selected, its label's index is stored in type.
     */
    private String[] titles = {"全部", "已发布", "审核中", "未通过"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_released_bazaar);
        //Bind
        ButterKnife.bind(this);
        //初始化数据
        mTvTitle.setText("流动性");
        initView();
    }

    private void initView() {
        // Tabs are added before the listener is registered, so building them does not reach
        // onTabSelected; the first load comes from forceToRefresh further down.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition();
                // A tab switch goes through the refresh listener, which resets count to 1 and
                // isLoadMore to false before requesting the new status.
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
        mAdapter = new MobilityAdapter(mContext);
        // The wrapper is what the list receives, so the list can place its refresh header and
        // load-more footer around mAdapter's rows.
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
                count = 1;
                requestList();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The page is raised before the request is sent; the failure paths in onNext and
                // onError lower it again, so a retry asks for the same page.
                count++;
                requestList();
            }
        });

        // Starts the first request through the refresh listener. The reply is delivered on the
        // main thread after this method returns, so the click listener below is set before any
        // rows appear.
        mRecyclerView.forceToRefresh();
        mAdapter.setItemClickListener(new MobilityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MobilityModel.DataBean.RecordsBean model, int position) {
                // The record's id is passed under the extra key "id" for the details screen.
                startActivity(new Intent(mContext, MobilityDetailsActivity.class).putExtra("id", model.getId()));
            }
        });

    }

    private void requestList() {

        // Sends the account uid as a string, the status string derived from type, the page number
        // and 10. subscribeOn moves the call to an IO thread, and observeOn brings every callback
        // back to the main thread, where the views may be touched.
        WebFactory.getInstance1().flowByUserIdAndStatusQuery(AccountManager.instance().getAccountUid() + "",
                type == 0 ? "" : type + "", count, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MobilityModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(MobilityModel model) {
                        // A reply counts as data only when both the model and its data are
                        // non-null; anything else falls to the else branch below.
                        if (model != null && model.getData() != null) {
                            if (!isLoadMore) {
                                // An empty first page clears the adapter and shows the ll_error
                                // layout, so rows from an earlier tab do not stay on screen.
                                if (model.getData() != null && model.getData().getRecords().size() == 0) {
                                    mAdapter.update(new ArrayList<MobilityModel.DataBean.RecordsBean>());
                                    mLlError.setVisibility(View.VISIBLE);
                                    complete();
                                    return;
                                }
                                // A non-empty first page hides the error layout and replaces all
                                // rows with this page.
                                mLlError.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mAdapter.update(model.getData().getRecords());
                                mRecyclerView.refreshComplete();
                            } else {
                                // An empty load-more page marks the footer as having no more data,
                                // and count keeps the empty page's number.
                                if (model.getData().getRecords().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                                // The count before appending is the position of the first new row;
                                // with 10 rows shown and 10 added, the list scrolls to position
                                // 10.
                                int ItemCount = mAdapter.getItemCount();
                                mAdapter.add(model.getData().getRecords());
                                mRecyclerView.scrollToPosition(ItemCount);
                                complete();

                            }
                        } else {
                            // A reply without data undoes a load-more's page step, stops the
                            // loading indicator and shows the server's message as a toast.
                            if (isLoadMore) {
                                count--;
                            }
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more gives its page back so the next attempt asks for it again.
                        if (isLoadMore) {
                            count--;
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

    /**
     * mRecyclerView is null once the binding's unbind has cleared it, so a late reply does nothing
     * here.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying disposes the latest request, so its callbacks no longer reach the views.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
