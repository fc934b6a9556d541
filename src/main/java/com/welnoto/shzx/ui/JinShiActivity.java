/*
 * Shows a calendar screen with a horizontal strip of dates at the top and, below it, a
 * pull-to-refresh list of that date's entries fetched from the server. currentTime holds the
 * selected date; picking a date or pulling to refresh both request that date again. Each new
 * request disposes the one still in flight, so only the latest reply updates the list. CountryUtil
 * is set up in onCreate and released in onDestroy, where the pending request is also disposed.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.JinShiContentModel;
import com.welnoto.shzx.model.JinShiModel;
import com.welnoto.shzx.ui.adapter.JinShiContentAdapter;
import com.welnoto.shzx.ui.adapter.JinShiTitleAdapter;
import com.welnoto.shzx.utils.CountryUtil;
import com.welnoto.shzx.utils.DateUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JinShiActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.xRecyclerView)
    LRecyclerView xRecyclerView;

    private JinShiTitleAdapter shiTitleAdapter;
    private JinShiContentAdapter shiContentAdapter;
    /**
     * Wraps the content adapter so LRecyclerView can add its refresh header and load-more footer
     * around the rows.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Selected date, either produced by DateUtil.stampToDate or taken from a tapped JinShiModel;
     * it is passed unchanged to every request.
     */
    private String currentTime;

    /**
     * This class never sets it to true, so onNext always takes the branch that replaces the list.
     */
    private boolean isLoadMore = false;

    /**
     * Handle of the latest request, set in onSubscribe; it is used to cancel that request when a
     * newer one starts or the screen is destroyed.
     */
    private Disposable requestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jin_shi);
        ButterKnife.bind(this);
        // Paired with unInit in onDestroy.
        CountryUtil.instance().init();
        initView();
    }

    private void initView() {
        title.setText("日历");
        tv_right_title.setVisibility(View.INVISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        shiTitleAdapter = new JinShiTitleAdapter(mContext);
        mRecyclerView.setAdapter(shiTitleAdapter);
        // The date strip is built around today's date and then scrolled to the position that
        // getIndex reports after the update.
        currentTime = DateUtil.stampToDate(System.currentTimeMillis());
        shiTitleAdapter.update(DateUtil.getJinShiData(currentTime));
        mRecyclerView.smoothScrollToPosition(shiTitleAdapter.getIndex());
        shiTitleAdapter.setItemClickListener(new JinShiTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                currentTime = ((JinShiModel) shiTitleAdapter.getmDatas().get(pos)).getTime();
                // Shows the refresh indicator for the new date and requests its entries;
                // refreshComplete in onNext, or complete(), later clears the indicator.
                xRecyclerView.refresh();
                request(currentTime);
            }
        });
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(22);
        shiContentAdapter = new JinShiContentAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(shiContentAdapter);
        xRecyclerView.setAdapter(mLRecyclerViewAdapter);
        xRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        xRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        xRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                request(currentTime);
            }
        });
        // With loading more disabled, only pull-to-refresh and date taps fetch data.
        xRecyclerView.setLoadMoreEnabled(false);
        // Same pattern as a date tap: the indicator is shown, then the first request for today is
        // made.
        xRecyclerView.refresh();
        request(currentTime);
    }

    private void request(String time) {
        // Cancelling the previous request stops a slower, older reply from overwriting the list
        // for a newer date.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        WebManager.jinshi(time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JinShiContentModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                requestDisposable = d;

            }

            @Override
            public void onNext(JinShiContentModel financeModel) {
                if (isLoadMore == false) {
                    // A non-null empty list swaps the list for the error panel; any other result
                    // shows the list and passes the entries to the adapter.
                    if (financeModel.getList() != null && financeModel.getList().size() == 0) {
                        ll_error.setVisibility(View.VISIBLE);
                        xRecyclerView.setVisibility(View.GONE);
                        // The list is hidden, but its refresh state is still ended so the header
                        // does not keep spinning.
                        complete();
                    } else {
                        ll_error.setVisibility(View.GONE);
                        xRecyclerView.setVisibility(View.VISIBLE);
                        xRecyclerView.setAdapter(mLRecyclerViewAdapter);
                        shiContentAdapter.update(financeModel.getList());
                        xRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure the refresh indicator is stopped and the current list is left as it
                // was.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a reply that arrives after destruction from touching released views.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        CountryUtil.instance().unInit();
    }

    private void complete() {
        // The null check keeps complete() from failing if the view field has already been cleared.
        if (xRecyclerView != null) {
            xRecyclerView.refreshComplete();
        }
    }
}
