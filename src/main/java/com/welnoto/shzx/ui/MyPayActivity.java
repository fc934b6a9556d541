/*
 * Shows the current user's paged list in one of two modes, chosen by style, in a single shared
 * MyDingGouAdapter. Mode 1 loads through getMyDingYue and mode 2 through getMyDingGou. The tab
 * handlers myDingYue and myDingGou clear the list, set style and reset to page 1. Pull-to-refresh
 * reloads page 1 and load-more asks for mCurrentPage + 1 in the current mode. A non-empty page 1
 * replaces the rows, while later pages are appended and advance mCurrentPage only on success. Row
 * callbacks either open ResourceShowActivity or unsubscribe and then reload mode 1 from page 1. A
 * broadcast with the close action finishes the screen.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.DingGouModel;
import com.welnoto.shzx.model.DingYueModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.ui.adapter.MyDingGouAdapter;
import com.welnoto.shzx.utils.DataTransUtils;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseListResponse;
import com.lornevik.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh, load-more and row-click listener, so all paging and navigation logic
 * lives in this class.
 */
public class MyPayActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, MyDingGouAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    LRecyclerView mLRecyclerView;

    /**
     * Created once in initView and reused by both modes; switching tabs empties its list instead
     * of creating a new adapter.
     */
    private MyDingGouAdapter mAdapter;
    /**
     * Holds the last page that loaded with rows, counted from 1, and is only written in the
     * success callbacks. For example, after page 2 has loaded, load-more asks for 3; if page 3
     * fails or comes back empty this stays 2, so the next load-more asks for 3 again.
     */
    private int mCurrentPage = 1;

    @BindView(R.id.lin_my_ding_yue)
    View mLLDingYue;
    @BindView(R.id.lin_my_ding_gou)
    View mLLDingGou;
    /**
     * onRefresh and onLoadMore read this to pick the endpoint, and the success callbacks read it
     * to drop a later page that belongs to the other mode.
     */
    private int style = 1;//1:我的订阅；2：我的订购
    /**
     * Built and shown in initView and dismissed by every query callback, so it must exist before
     * the first query runs.
     */
    private Dialog dialog;
    /**
     * Kept in a field so onDestroy can unregister the same instance that was registered.
     */
    private BroadcastReceiver broadcastReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay);
        ButterKnife.bind(this);
        // initView must run before initData, because initData uses the dialog and adapter that
        // initView creates.
        initView();
        initData();
        iniBroadcast();
    }

    private void iniBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any intent matching the filter closes the screen; its extras are not read.
                finish();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welnoto.shzx.close_my_pay");
        // Paired with unregisterReceiver in onDestroy; if either call is removed, the receiver is
        // left registered or unregistering fails.
        registerReceiver(broadcastReceiver,intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    private void initData() {
        dialog.show();
        // The screen starts in mode 1, because style is initialised to 1, at page 1.
        queryDingYue(mCurrentPage);
    }

    private void initView() {
        // The loading dialog is shown right away and stays up until the first query callback
        // dismisses it.
        dialog = DialogUIUtils.showLoading(this, "加载中...", true, true, true, true).show();
        ((TextView) findViewById(R.id.tv_title)).setText("我的订购");
        findViewById(R.id.tv_right_title).setVisibility(View.GONE);
        mAdapter = new MyDingGouAdapter(this);
        mAdapter.setOnItemClickListener(this);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        // LRecyclerView is given the wrapper rather than mAdapter itself, yet data changes are
        // still signalled through mAdapter.notifyDataSetChanged.
        mLRecyclerView.setAdapter(lRecyclerViewAdapter);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLRecyclerView.setRefreshProgressStyle(22);
        mLRecyclerView.setLoadingMoreProgressStyle(22);
        mLRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mLRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mLRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mLRecyclerView.setPullRefreshEnabled(true);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setLoadMoreEnabled(true);
        mLRecyclerView.setOnLoadMoreListener(this);
    }


    /**
     * Switches to mode 2. It dims the other tab and empties the list and redraws before the
     * request goes out, so rows from mode 1 are not shown while mode 2 loads.
     */
    public void myDingGou(View view) {
        mLLDingYue.setAlpha(0.5f);
        mLLDingGou.setAlpha(1f);
        mAdapter.setDataList(null);
        style = 2;
        mCurrentPage = 1;
        mAdapter.notifyDataSetChanged();
        dialog.show();
        queryDingGou(mCurrentPage);
    }

    @OnClick(R.id.fl_back)
    public void onClick(View view) {
        if (view.getId() == R.id.fl_back) {
            finish();
        }
    }

    /**
     * Requests page currentPage, 10 rows per page, for getIUserId(). A non-empty page 1 replaces
     * the list, and a later page is appended only if mode 2 is still active and the list exists;
     * otherwise the response is dropped.
     */
    private void queryDingGou(final int currentPage) {
        dialog.show();
        RetrofitRequest.getInstance().getRetrofit().getMyDingGou(getIUserId(), currentPage, 10).enqueue(new BaseCallback<BaseListResponse<DingGouModel>>(false) {
            @Override
            public void onSuccess(BaseListResponse<DingGouModel> response) {
                dialog.dismiss();
                // A null or empty data list counts as "no rows" and leaves the current rows and
                // mCurrentPage as they are.
                if (response.getData() != null && response.getData().size() > 0) {//判断是否有数据
                    if (currentPage == 1) {
                        List<MyDingGouAdapter.IDataBean> list = new ArrayList<>();
                        list.addAll(response.getData());
                        mAdapter.setDataList(list);
                    } else if (style == 2 && mAdapter.getDataList() != null) {
                        mAdapter.getDataList().addAll(response.getData());
                    } else {
                        // Stops the header or footer spinner here, because the return skips the
                        // call at the end of the method.
                        mLRecyclerView.refreshComplete();
                        return;
                    }
                    mAdapter.setStyle(style);
                    mAdapter.notifyDataSetChanged();
                    // For example, a successful load-more of page 3 moves mCurrentPage from 2 to
                    // 3.
                    mCurrentPage = currentPage;//更新当前页码
                } else {
                    ToastUtils.show("没有数据!");
                }
                mLRecyclerView.refreshComplete();
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure keeps the rows already shown and does not change mCurrentPage, so
                // retrying load-more asks for the same page.
                dialog.dismiss();
                mLRecyclerView.refreshComplete();
                ToastUtils.show("没有查询到数据!");
            }
        });
    }

    /**
     * Mirrors myDingGou for mode 1: it dims the mode-2 tab, empties the list, resets to page 1 and
     * reloads.
     */
    public void myDingYue(View view) {
        mLLDingGou.setAlpha(0.5f);
        mLLDingYue.setAlpha(1f);
        mAdapter.setDataList(null);
        style = 1;
        mCurrentPage = 1;
        mAdapter.notifyDataSetChanged();

        dialog.show();
        queryDingYue(mCurrentPage);
    }

    private void queryDingYue(final int currentPage) {
        // Same paging as queryDingGou with 10 rows per page, but this method does not show the
        // dialog itself; callers that want it shown call dialog.show() first.
        RetrofitRequest.getInstance().getRetrofit().getMyDingYue(getIUserId(), 1, currentPage, 10).enqueue(new BaseCallback<BaseListResponse<DingYueModel>>(false) {
            @Override
            public void onSuccess(BaseListResponse<DingYueModel> response) {
                dialog.dismiss();
                if (response.getData() != null && response.getData().size() > 0) {//判断是否有数据
                    if (currentPage == 1) {
                        List<MyDingGouAdapter.IDataBean> list = new ArrayList<>();
                        list.addAll(response.getData());
                        mAdapter.setDataList(list);
                    } else if (style == 1 && mAdapter.getDataList() != null) {
                        mAdapter.getDataList().addAll(response.getData());
                    } else {
                        mLRecyclerView.refreshComplete();
                        return;
                    }
                    mAdapter.setStyle(style);
                    mAdapter.notifyDataSetChanged();
                    mCurrentPage = currentPage;//更新当前页码
                } else {
                    // An empty page 1, such as the reload after the last 取消订阅, shows no rows.
                    if (currentPage == 1) {
                        mAdapter.setDataList(null);
                        mAdapter.notifyDataSetChanged();
                    }
                    ToastUtils.show("没有数据!");
                }
                mLRecyclerView.refreshComplete();
            }

            @Override
            public void onFailed(int code, String msg) {
                dialog.dismiss();

                // Only a failed page 1 empties the list, so a failed reload does not leave old
                // rows shown; a failed later page keeps them.
                if (mAdapter!=null&&currentPage==1){
                    mAdapter.setDataList(null);
                    mAdapter.notifyDataSetChanged();
                }

                mLRecyclerView.refreshComplete();
                ToastUtils.show("没有查询到数据!");
            }
        });
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        if (style == 1) {
            queryDingYue(mCurrentPage);
        } else if (style == 2) {
            queryDingGou(mCurrentPage);
        }
    }

    @Override
    public void onLoadMore() {
        if (style == 1) {
            queryDingYue(mCurrentPage + 1);
        } else if (style == 2) {
            queryDingGou(mCurrentPage + 1);
        }
    }

    @Override
    public void onReadContinue(final MyDingGouAdapter.IDataBean bean, int position) {
        if (bean instanceof DingGouModel) {
            DingGouModel model = (DingGouModel) bean;
            ResourceShowActivity.jumpActivity(this, DataTransUtils.getBookModel(model), model.getBook_type());
        } else if (bean instanceof DingYueModel) {
            ResourceShowActivity.jumpActivity(this, DataTransUtils.getBookModel((DingYueModel) bean));
        }
    }

    @Override
    public void onUnSubscribe(final MyDingGouAdapter.IDataBean bean, int position) {
        if (bean instanceof DingYueModel) {
            WebFactory.getInstance().authorSub(getIUserId()
                    , ((DingYueModel) bean).getBookInfo().getId()
                    , 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Model>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Model model) {
                            // Reloads page 1 so the removed row disappears; if it was the last
                            // one, the empty-page-1 branch of queryDingYue clears the list.
                            queryDingYue(1);
                            ToastUtil.getInstance(MyPayActivity.this).showToast("取消订阅成功");
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.getInstance(MyPayActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
