/*
 * Shows one user's profile through a single adapter, UserDetailAdapter2, which gets a trimmed copy
 * of the server data. Callers start it with jumpActivity(), passing the user id as an extra.
 * onCreate() sets the status bar and subscribes to RxBus, then initView() sets up the list and
 * calls request(). An Event.Close on the bus finishes the screen, and an Event.Update fetches the
 * profile again. Both the bus subscription and the latest request are disposed in onDestroy().
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.MicroUserModel2;
import com.welnoto.shzx.ui.adapter.UserDetailAdapter2;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MicroUserDetailActivity2 extends BaseActivity {

    private String TAG = MicroUserDetailActivity2.class.getSimpleName();

    @BindView(R.id.xRecyclerView_micro_user_detail)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private Dialog dialog;
    private UserDetailAdapter2 userDetailAdapter2;

    private int authUserId = 0;
    /**
     * The RxBus subscription, which lives as long as the activity does.
     */
    private Disposable disposable;
    /**
     * The latest profile request; each call to request() replaces it.
     */
    private Disposable requestDisposable;

    /**
     * Puts the id under the same key that onCreate() reads.
     */
    public static void jumpActivity(Context context, int authUserId) {
        Intent intent = new Intent(context, MicroUserDetailActivity2.class);
        intent.putExtra("micro_auth_user_id", authUserId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and newer, the content is laid out behind the status bar and the bar gets
        // the app's blue color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            Window window = getWindow();
//设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.friends_main_blue));

        }
        setContentView(R.layout.activity_micro_user_detail);
        authUserId = getIntent().getIntExtra("micro_auth_user_id", 0);
        ButterKnife.bind(this);
        // Bus events can arrive at any time while the activity lives. An Update therefore runs
        // request() again, and it reloads the whole profile.
        disposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.Close) {
                    finish();
                } else if (o instanceof Event.Update) {
                    request();
                }
            }
        });
        initView();
    }

    private void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        userDetailAdapter2 = new UserDetailAdapter2(this, authUserId);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(userDetailAdapter2);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);

        request();
    }

    private void request() {
        // A repeated request, such as one triggered by an Update event, first dismisses any
        // loading dialog still showing, so only one is visible.
        closeDialog();
        dialog = DialogUIUtils.showLoading(mContext, "刷新中...", true, true, true, true).show();
        Log.d(TAG, "公司id::" + authUserId);
        WebFactory.getInstance().user_once_msg_v2(authUserId, AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroUserModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(MicroUserModel2 microUserModel) {
                        MicroUserModel2.MicroUser data = microUserModel.getData();
                        List newsModels = new ArrayList<>();
                        // The size check allows adding while the list holds 0, 1 or 2 items, so at
                        // most three articles are kept. With five articles, the first three are
                        // kept.
                        if (data.getArticleList() != null && data.getArticleList().size() != 0) {
                            for (int i = 0; i < data.getArticleList().size(); i++) {
                                if (newsModels.size() <= 2) {
                                    newsModels.add(data.getArticleList().get(i));
                                }
                            }
                        }
                        List userNewsModels = new ArrayList<>();
                        if (data.getAuthorList() != null && data.getAuthorList().size() != 0) {
                            for (int i = 0; i < data.getAuthorList().size(); i++) {
                                // The authors are capped the same way, at three, keeping the first
                                // three in server order.
                                if (userNewsModels.size() <= 2) {
                                    userNewsModels.add(data.getAuthorList().get(i));
                                }
                            }
                        }
                        // The trimmed lists replace the originals on the data object before the
                        // adapter receives it.
                        data.setAuthorList(userNewsModels);
                        data.setArticleList(newsModels);
                        userDetailAdapter2.update(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Closed here as well, since onComplete does not follow an error.
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the bus subscription stops later Close or Update events from calling finish()
        // or request() on a destroyed activity.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        closeDialog();
    }

}
