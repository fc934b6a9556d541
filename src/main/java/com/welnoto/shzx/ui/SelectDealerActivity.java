/*
 * Lets the user pick a dealer from a paged, searchable list and returns the choice to the caller.
 * initView sets up the list and forces a refresh, which resets the page to 1 and calls request();
 * load-more raises the page and calls request() again. request() reads the search box, asks
 * queryDealerList for 20 records of the current page, and replaces or appends the adapter's items
 * depending on isLoadMore. Requests that are blocked or fail undo the page increase. Tapping an
 * item returns its id and nickname as RESULT_OK extras and finishes the screen.
 */
package com.welnoto.shzx.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.DealerModel;
import com.welnoto.shzx.ui.adapter.SelectDealerAdapter;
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

public class SelectDealerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;//右边标题
    @BindView(R.id.etSearch)
    EditText mEtSearch;//搜索内容
    @BindView(R.id.ll_error)
    LinearLayout mLlError;//错误提示
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;//交易商列表
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private SelectDealerAdapter adapter;
    /**
     * Page index for queryDealerList, from 1 like the other welnoto lists. Refresh resets it to 1
     * and load more adds 1. Each page asks for 20 records.
     */
    private int count = 1;
    /**
     * Decides whether a response replaces or appends the items, and whether a failure steps count
     * back.
     */
    private boolean isLoadMore = false;
    /**
     * An empty box is accepted and sent as is; a single character is refused.
     */
    private String content = "";
    /**
     * Only the latest request is kept. onDestroy disposes it so its callbacks no longer run.
     */
    private Disposable disposable;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dealer);
        ButterKnife.bind(this);
        mTvTitle.setText("选择交易商");
        mTvRightTitle.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new SelectDealerAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);//开启下拉刷新功能
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {//设置下拉刷新监听事件
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 1;
                // Disposing the earlier request stops a late response from an older query from
                // replacing the new list. Load-more does not dispose.
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
                request();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);//开启加载更多
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The page rises before the request, and each failure path lowers it again. For
                // example, 2 becomes 3, an error returns it to 2, and the next load-more retries
                // page 3.
                count = count + 1;
                request();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int keyCode,
                                          KeyEvent event) {
                // forceToRefresh runs onRefresh, which restarts from page 1 with the current text.
                // Returning false leaves the editor's default handling in place.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {//软键盘搜索键触发刷新
                    mRecyclerView.forceToRefresh();
                }
                return false;
            }
        });
        adapter.setItemClickListener(new SelectDealerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DealerModel.DataBean.RecordsBean item, int position) {
                // The caller reads the extras "id" and "name" from the result it receives.
                Intent i = new Intent();
                i.putExtra("id",item.getId());
                i.putExtra("name",item.getNickname());
                setResult(RESULT_OK,i);
                finish();
            }
        });
        // The initial load goes through the refresh listener, so it also shows the pull spinner.
        mRecyclerView.forceToRefresh();//自动刷新
    }

    private void request() {
        content = mEtSearch.getText().toString();
        // "a" is refused, while "" and "ab" pass. A refused load-more returns count to its
        // previous page.
        if (!TextUtils.isEmpty(content) && content.length() < 2) {
            ToastUtil.getInstance(mContext).showTextToast("请输入至少两个关键字选择交易商");
            if (isLoadMore) count--;
            complete();
            return;
        }
        WebFactory.getInstance1().queryDealerList(count, 20, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DealerModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onRefresh and onDestroy can dispose it.
                        disposable = d;
                    }

                    @Override
                    public void onNext(DealerModel model) {
                        if ((model != null) && (model.getData() != null)) {
                            if (!isLoadMore) {
                                // An empty first page shows mLlError, and the adapter keeps
                                // whatever items it had.
                                if (model.getData() != null && model.getData().getRecords().size() == 0) {
                                    mLlError.setVisibility(View.VISIBLE);
                                    complete();
                                    return;
                                }
                                mLlError.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                adapter.update(model.getData().getRecords());
                                mRecyclerView.refreshComplete();
                            } else {
                                // An empty load-more page stops further loading, and count stays
                                // on that empty page.
                                if (model.getData().getRecords().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                                int itemCount = adapter.getItemCount();
                                adapter.add(model.getData().getRecords());
                                mRecyclerView.scrollToPosition(itemCount);
                                complete();
                            }
                        } else {
                            // A null model or data undoes the page increase and shows the server's
                            // message.
                            if (isLoadMore) count--;
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isLoadMore) count--;
                        complete();
                        ToastUtil.getInstance(mContext).showToast("请求错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.fl_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fl_back) {
            finish();
        }
    }

    /**
     * Checks for null because unbind sets the list field to null.
     */
    private void complete() {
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
