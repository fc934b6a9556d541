/*
 * Shows a paged list of company or person entries. The list is fetched by
 * WebManager.company_person_arr with tags, an industry and a type read from the launching intent,
 * plus a page number. The first load and pull-to-refresh request page 1 and replace the items,
 * while load-more asks for the next page and appends it. A failed load-more steps the page number
 * back, so the same page is asked for next time. Requests run on the io scheduler, deliver results
 * on the main thread, and are held in a CompositeDisposable that onDestroy disposes.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.MicroAuthUserModel;
import com.welnoto.shzx.ui.adapter.MicroItemHeadAdapter3;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MicroAuthActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView_micro_auth_list)
    LRecyclerView mRecyclerView;
    private int id;
    private MicroItemHeadAdapter3 adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The listeners set this before each request, so onNext knows whether to replace the items or
     * to append them.
     */
    private boolean isLoadMore = false;
    private int industry;
    private int company_tag;
    private int person_tag;
    private int type;
    /**
     * 1-based page number sent with each request. Refresh resets it to 1, and load-more increments
     * it before the request is sent.
     */
    private int count = 1;
    /**
     * Collects every request subscription so that onDestroy can cancel them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_auth);
        ButterKnife.bind(this);

        // Each extra falls back to 1 when the intent lacks it, so a bare launch requests a company
        // list with every tag and the industry set to 1.
        company_tag = getIntent().getIntExtra("micro_auth_list_company_tag", 1);
        person_tag = getIntent().getIntExtra("micro_auth_list_person_tag", 1);
        industry = getIntent().getIntExtra("micro_auth_list_id", 1);
        type = getIntent().getIntExtra("micro_auth_list_type", 1);

        // type 1 gives the company title, and any other value the person title. The same type also
        // goes to the adapter and to each request.
        if (type == 1) {
            title.setText("公司列表");
        } else {
            title.setText("个人列表");
        }
        tv_right_title.setVisibility(View.INVISIBLE);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new MicroItemHeadAdapter3(mContext, type);
        // LRecyclerViewAdapter wraps the item adapter to supply the refresh header and the
        // load-more footer.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);


        //设置头部加载颜色
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black,
                R.color.light_black_6);
        //设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black,
                R.color.light_black_6);
        //设置底部加载文字提示
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // Going back to page 1 means a refresh discards any pages that were added by
                // load-more.
                count = 1;
                request();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // For example, with pages 1 and 2 loaded, count becomes 3 here. If that request
                // fails, count goes back to 2.
                count += 1;
                request();
            }
        });
        // First load: count is 1 and isLoadMore is false, so the result replaces the adapter's
        // items.
        request();
    }

    private void request() {
        Log.d("lisx", "company_tag:" + company_tag);
        Log.d("lisx", "person_tag:" + person_tag);
        Log.d("lisx", "industry:" + industry);
        Log.d("lisx", "type:" + type);
        Log.d("lisx", "count:" + count);

        WebManager.company_person_arr(company_tag, person_tag, industry, type, count, "json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroAuthUserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MicroAuthUserModel microAuthUserModel) {
                        // Only code 1 with non-null data counts as success; anything else goes to
                        // the else branch, which shows the server's message.
                        if (microAuthUserModel != null && microAuthUserModel.getCode() == 1 && microAuthUserModel.getData() != null) {
                            if (!isLoadMore) {
                                // First page or refresh: an empty list clears the items, shows
                                // "暂无数据" and returns.
                                if (microAuthUserModel.getData() != null && microAuthUserModel.getData().size() == 0) {
                                    adapter.update(microAuthUserModel.getData());
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(microAuthUserModel.getData());
                                mRecyclerView.refreshComplete();
                            } else {
                                // An empty page marks the end of the list and shows the footer's
                                // "没有更多了..." hint; count is not rolled back in this case.
                                if (microAuthUserModel.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // The old item count is where the new items begin, so with 10
                                    // items loaded and 10 more appended, the list scrolls to
                                    // position 10.
                                    int positionStart = adapter.getItemCount();
                                    adapter.add(microAuthUserModel.getData());
                                    mRecyclerView.scrollToPosition(positionStart);
                                    mRecyclerView.refreshComplete();
                                }
                            }
                        } else {
                            if (isLoadMore) {
                                // Undoes the increment made in onLoadMore, so the next load-more
                                // asks for the same page again.
                                count -= 1;
                            }
                            complete();
                            ToastUtil.getInstance(mContext).showToast(microAuthUserModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Same rollback as for a rejected response, so a network error does not
                        // skip a page.
                        if (isLoadMore) {
                            count -= 1;
                        }
                        complete();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy() stops any pending callback from touching views or
        // showing toasts after the screen is gone.
        disposables.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * Stops the refresh and load-more indicators, and skips this when the list field is null.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
}
