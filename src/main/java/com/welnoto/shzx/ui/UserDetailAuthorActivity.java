/*
 * Lists the authors linked to one user, with pull-to-refresh and load-more paging. count is the
 * zero-based page index and num the page size, sent to the server as a string. Refresh resets
 * count to 0 and load-more increments it before calling request. A failed or rejected load-more
 * decrements count again, so the next attempt asks for the same page. isLoadMore tells the
 * response handler whether to replace the list or append to it; results are handled on the main
 * thread.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.AuthorListModel;
import com.welnoto.shzx.model.MicroUserModel2;
import com.welnoto.shzx.ui.adapter.UserDetailAuthorAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.recyclerview.ProgressStyle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class UserDetailAuthorActivity extends BaseActivity {
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private UserDetailAuthorAdapter adapter;

    private int authUserId = 0;
    /**
     * Set by the refresh or load-more listener just before request, and read when the response
     * arrives to pick replace or append.
     */
    private boolean isLoadMore = false;
    /**
     * Example: the initial load uses 0 and two successful load-mores reach 2. A third load-more
     * raises count to 3, and if it fails count returns to 2.
     */
    private int count = 0;//页数
    private int num = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_detail_more);

        authUserId = getIntent().getIntExtra("micro_auth_user_id",0);

        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setNestedScrollingEnabled(false);


        // The adapter starts with an empty list, so nothing shows until the first response is
        // handled.
        adapter = new UserDetailAuthorAdapter(this, authUserId, false, new ArrayList<MicroUserModel2.AuthorDetail>());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置头部加载颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置底部加载颜色
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                request();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count = count + 1;
                request();
            }
        });
        // The initial load runs with isLoadMore false and count 0, the same state a refresh sets.
        request();
    }

    private void request(){
        WebFactory.getInstance()
                .myAuthor(authUserId,count,num+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthorListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AuthorListModel data) {
                        // A response counts as a success only when it is non-null, its code is 1
                        // and its data is non-null. Anything else goes to the else branch, which
                        // shows the server's msg.
                        if(data !=null && data.getCode()==1 && data.getData() !=null){
                            if (!isLoadMore) {
                                // If the first page or a refreshed page comes back empty, a toast
                                // is shown and the indicator stopped, and the adapter's current
                                // items are left in place.
                                if(data.getData()!=null && data.getData().size() == 0){
                                    ToastUtil.getInstance(UserDetailAuthorActivity.this).showToast("暂无数据");
                                    complete();
                                }else{
                                    // Reattaches the same wrapper adapter, then replaces the items
                                    // through update.
                                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                    adapter.update(data.getData());
                                    mRecyclerView.refreshComplete();
                                }

                            } else {

                                if(data.getData().size()>0){
                                    // Reads the item count before appending and scrolls to that
                                    // position, so with 10 items already shown the list scrolls to
                                    // position 10 after the new page is added.
                                    int oldPos = adapter.getItemCount();
                                    adapter.add(data.getData());
                                    mRecyclerView.scrollToPosition(oldPos);
                                    mRecyclerView.refreshComplete();
                                }else{
                                    // An empty page marks the list as having no more pages; items
                                    // and count stay as they are.
                                    mRecyclerView.setNoMore(true);
                                }


                            }
                        }else{
                            if (isLoadMore) {
                                // Rolls back the page index so the next load-more requests the
                                // page that just failed.
                                count = count - 1;
                            }
                            complete();
                            ToastUtil.getInstance(UserDetailAuthorActivity.this).showToast(data.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network or parse errors roll back count the same way as a rejected
                        // response before the indicator stops and a toast shows.
                        if (isLoadMore) {
                            count = count - 1;
                        }
                        complete();
                        ToastUtil.getInstance(UserDetailAuthorActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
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

    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

}
