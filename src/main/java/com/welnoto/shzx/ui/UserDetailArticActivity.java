/*
 * Shows the article list of one user, identified by the int extra "micro_auth_user_id". onCreate
 * sets the layout, binds the views, then calls initView. initView builds the list with
 * pull-to-refresh and load-more both turned off and issues a single request. On success, the
 * response's article list replaces the adapter's contents on the main thread. The request's
 * Disposable is kept so onDestroy can cancel a call still in flight.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.MicroUserModel2;
import com.welnoto.shzx.ui.adapter.UserDetailArticAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.recyclerview.ProgressStyle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserDetailArticActivity extends BaseActivity {
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private UserDetailArticAdapter adapter;

    /**
     * Falls back to 0 when the intent lacks the extra; the value goes to both the adapter and the
     * request.
     */
    private int authUserId = 0;

    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artic_detail_more);

        authUserId = getIntent().getIntExtra("micro_auth_user_id",0);

        // Binding must follow setContentView and come before initView, since initView uses
        // mRecyclerView right away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new UserDetailArticAdapter(this, authUserId,false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置头部加载颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置底部加载颜色
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        // With both gestures off, the list loads once per activity creation and there is no
        // paging.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        request();
    }

    /**
     * The call runs on the io scheduler and results return on the main thread, so onNext and
     * onError may touch the adapter and views directly.
     */
    private void request(){
        WebFactory.getInstance()
                .user_once_msg_v2(authUserId, AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroUserModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose the subscription if the activity closes
                        // before the response arrives.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(MicroUserModel2 model) {
                        MicroUserModel2.MicroUser data = model.getData();
                        adapter.update(data.getArticleList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the trace is logged and a toast shows a message derived from
                        // the exception; the list keeps whatever it held.
                        ToastUtil.getInstance(UserDetailArticActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Only disposes once a subscription has been recorded.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    private void complete() {
        // Checks for null in case the view field has been cleared by unbinding.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

}
