/*
 * Lets the user pick a regulator agency from a list fetched page by page from
 * queryCenterAgencyList, with 10 records per page and pages counted from 1. Refresh resets to page
 * 1 and replaces the items; load-more advances the page and appends. Both share the isLoadMore and
 * count fields with one response observer. An empty first page shows the error layout. Tapping a
 * record puts its id and agency name into the result as RESULT_OK and finishes the screen.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.RegulatorModel;
import com.welnoto.shzx.ui.adapter.SelectRegulatorAdapter;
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

/**
 * 选择监管机构
 */
public class SelectRegulatorActivity extends BaseActivity {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private SelectRegulatorAdapter adapter;
    //是否为加载更多
    private boolean isLoadMore = false;
    //订阅
    private Disposable disposable;
    //分页，从1开始
    private int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_regulator);
        ButterKnife.bind(this);

        mTvTitle.setText("选择监管机构");
        mTvRightTitle.setVisibility(View.GONE);

        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new SelectRegulatorAdapter(mContext);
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
                // Resets to 1, not 0, to match this service's 1-based pages.
                count = 1;
                request();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The first load-more after a refresh asks for page 2.
                count++;
                request();
            }
        });

        // This is the only trigger for the first load, because initView never calls request()
        // directly.
        mRecyclerView.forceToRefresh();


        adapter.setItemClickListener(new SelectRegulatorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RegulatorModel.DataBean.RecordsBean model, int position) {
                Intent intent = new Intent();
                // The caller reads the chosen agency back under the keys "id" and "name".
                intent.putExtra("id", model.getId());
                intent.putExtra("name", model.getAgencyName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void request() {
        //请求
        WebFactory.getInstance1()
                .queryCenterAgencyList(count, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegulatorModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(RegulatorModel model) {
                        // Unlike the code check on other screens, this success test needs only a
                        // non-null model and non-null data.
                        if (model != null && model.getData() != null) {
                            if (!isLoadMore) {
                                if (model.getData() != null && model.getData().getRecords().size() == 0) {
                                    // An empty first page shows the error layout and clears
                                    // earlier items from the adapter.
                                    mLlError.setVisibility(View.VISIBLE);
                                    adapter.update(model.getData().getRecords());
                                    complete();
                                } else {
                                    // A non-empty first page hides any error layout left from an
                                    // earlier empty result.
                                    mLlError.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    adapter.update(model.getData().getRecords());
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                // An empty appended page marks the end of the list.
                                if (model.getData().getRecords().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // Scrolls to the first appended record. For example, with 10
                                    // records shown, it scrolls to index 10 after the next 10 are
                                    // added.
                                    int position = adapter.getItemCount();
                                    adapter.add(model.getData().getRecords());
                                    mRecyclerView.scrollToPosition(position);
                                    complete();
                                }
                            }
                        } else {
                            complete();
                            // A response with code 4001 stops the spinner without showing any
                            // message.
                            if (model != null && model.getCode() == 4001)
                                return;
                            ToastUtil.getInstance(mContext).showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Steps the page back so a retried load-more asks for the same page.
                        if (isLoadMore) count--;
                        complete();
                        // Shows a fixed message and not the exception text.
                        ToastUtil.getInstance(mContext).showToast("请求错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.fl_back})
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler, so there is one case.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    /**
     * Guards against mRecyclerView being null once the view binding has been cleared.
     */
    private void complete() {
        if (mRecyclerView != null)
            mRecyclerView.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest subscription is held, and disposing it drops a response that arrives
        // after the screen is destroyed.
        if (disposable != null) disposable.dispose();
    }
}
