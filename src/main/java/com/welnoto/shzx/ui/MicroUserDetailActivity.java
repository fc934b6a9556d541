/*
 * Shows one user's profile, built from a single network response. The user id comes from the
 * "micro_auth_user_id" intent extra. request() fetches the profile off the main thread while a
 * loading dialog is shown. It then hands the user info, the message list and the news list to
 * updateView(). updateView() inflates a header holding the avatar, the nickname, a collapsible
 * message list and a follow toggle, and puts the news items below it. The follow toggle calls
 * requestFollow(), which flips the shared collect state only after the server reports success.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.MicroUserModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.NewsModel;
import com.welnoto.shzx.ui.adapter.FinanceAdapter;
import com.welnoto.shzx.ui.adapter.MicroHeadUserAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.RoundImageView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MicroUserDetailActivity extends BaseActivity {

    private String TAG = MicroUserDetailActivity.class.getSimpleName();

    @BindView(R.id.xRecyclerView_micro_user_detail)
    LRecyclerView mRecyclerView;
    private FinanceAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private boolean isLoadMore = false;
    private int count = 0;

    private Dialog dialog;
    private Disposable requestDisposable;
    /**
     * Tracks whether the header's message list is collapsed; false means it is expanded, and each
     * tap on the "more" row flips it.
     */
    private boolean isClick = false; //默认加载更多

    /**
     * Id of the profile being viewed; 0 when the intent carries no extra.
     */
    private int authUserId = 0;
    /**
     * Follow state shared by the header and requestFollow(): 2 means not followed, anything else
     * is shown as followed.
     */
    private int collect = 2;   //2未关注，1是已关注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_user_detail);
        // Read before binding and before initView(), because initView() ends by calling request(),
        // which sends this id.
        authUserId = getIntent().getIntExtra("micro_auth_user_id", 0);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new FinanceAdapter(mContext, false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        // Load-more is turned off here but turned on again further down, so the later
        // setLoadMoreEnabled(true) call is the one that takes effect.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count++;
            }
        });
        // The first and only fetch happens when the view is set up; no listener in this class
        // calls request() again.
        request();
    }

    private void request() {
        // The dialog reference is kept so that onError, onComplete and onDestroy can all dismiss
        // it through closeDialog().
        dialog = DialogUIUtils.showLoading(mContext, "请求中...", true, true, true, true).show();

        // Network work runs on the io scheduler and results come back on the main thread, so
        // onNext can touch views directly.
        WebFactory.getInstance().user_once_msg(authUserId, AccountManager.instance().getAccountUid(), "json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroUserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can cancel a request that is still in flight.
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(MicroUserModel microUserModel) {
                        // Code 1 counts as success; any other code shows the server's message as a
                        // toast and leaves the list empty.
                        if (microUserModel != null && microUserModel.getCode() == 1) {
                            updateView(microUserModel.getData().getUser_msg(), microUserModel.getData().getUser_message(), microUserModel.getData().getUser_news());
                        } else {
                            ToastUtil.getInstance(mContext).showToast(microUserModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The dialog must be closed here too, because an observer gets either
                        // onError or onComplete, never both.
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    /**
     * Builds the whole screen from one response. The header is inflated fresh and added to the
     * wrapping adapter, and then the news items fill the main list beneath it.
     */
    private void updateView(MicroUserModel.UserMsg userMsg, List<MicroUserModel.UserMessage> userMessage, List<NewsModel> user_news) {

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_micro_user_detail_head, null);

        FrameLayout fl_back = (FrameLayout) headerView.findViewById(R.id.fl_back);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RoundImageView img_micro_user_head = (RoundImageView) headerView.findViewById(R.id.img_micro_user_head);
        // If the avatar fails to load, the default head drawable is shown instead.
        Glide.with(mContext).load(userMsg.getImage()).dontAnimate().error(R.drawable.default_head).into(img_micro_user_head);
        TextView tv_micro_nickName = (TextView) headerView.findViewById(R.id.tv_micro_nickName);
        tv_micro_nickName.setText(userMsg.getNickname());

        ImageView img_micro_isMore = (ImageView) headerView.findViewById(R.id.img_micro_isMore);
        LinearLayout ll_micro_more = (LinearLayout) headerView.findViewById(R.id.ll_micro_more);
        LinearLayout ll_micro_follow = (LinearLayout) headerView.findViewById(R.id.ll_micro_follow);
        ImageView img_user_detail_add = (ImageView) headerView.findViewById(R.id.img_user_detail_add);
        TextView tv_user_detail_follow = (TextView) headerView.findViewById(R.id.tv_user_detail_follow);

        // The server's value becomes the shared collect state, so later follow taps start from
        // what the server reported.
        collect = userMsg.getIs_collection();
        if (collect == 2) {
            img_user_detail_add.setVisibility(View.VISIBLE);
            tv_user_detail_follow.setText("关注");
        } else {
            img_user_detail_add.setVisibility(View.GONE);
            tv_user_detail_follow.setText("已关注");
        }

        // A second, nested LRecyclerView inside the header shows the user messages, with refresh
        // and load-more turned off.
        LRecyclerView recyclerView = (LRecyclerView) headerView.findViewById(R.id.xRecyclerView_micro_user_detail_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MicroHeadUserAdapter microHeadUserAdapter = new MicroHeadUserAdapter(mContext);
        recyclerView.setAdapter(new LRecyclerViewAdapter(microHeadUserAdapter));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        microHeadUserAdapter.update(userMessage);
        recyclerView.setVisibility(View.VISIBLE);

        ll_micro_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap hides the nested list and shows the close icon; the next tap shows
                // the list again with the more icon.
                if (!isClick) {
                    img_micro_isMore.setBackground(getResources().getDrawable(R.drawable.ring_detail_close));
                    recyclerView.setVisibility(View.GONE);
                    isClick = true;
                } else {
                    img_micro_isMore.setBackground(getResources().getDrawable(R.drawable.ring_detail_more));
                    recyclerView.setVisibility(View.VISIBLE);
                    isClick = false;
                }
            }
        });

        ll_micro_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is passed as the status. For example, with collect 2 the
                // request is sent with status 2, and on success collect becomes 1.
                if (collect == 2) {
                    requestFollow(2, img_user_detail_add, tv_user_detail_follow);
                } else {
                    requestFollow(1, img_user_detail_add, tv_user_detail_follow);
                }
            }
        });

        // The header is added before the news items, so it sits above them in the wrapping
        // adapter.
        mLRecyclerViewAdapter.addHeaderView(headerView);
        adapter.add(user_news);
        adapter.notifyDataSetChanged();
    }

    /**
     * Guards against a dialog that was never created or was already dismissed, so this can be
     * called more than once.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the profile request stops its callbacks from reaching views after the
        // activity is destroyed.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        closeDialog();
        super.onDestroy();
    }

    /**
     * Sends the current follow status for this user and, on code 1, inverts it. Status 2 leads to
     * collect 1, the add icon hidden and the "已关注" label. Any other status leads to collect 2, the
     * icon shown and the "关注" label. If the request fails, the views are left as they were.
     */
    private void requestFollow(final int status, final ImageView img_user_detail_add, final TextView tv_user_detail_follow) {

        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(),
                authUserId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (model != null && model.getCode() == 1) {
                            if (status == 2) {
                                collect = 1;
                                img_user_detail_add.setVisibility(View.GONE);
                                tv_user_detail_follow.setText("已关注");
                            } else {
                                collect = 2;
                                img_user_detail_add.setVisibility(View.VISIBLE);
                                tv_user_detail_follow.setText("关注");
                            }
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
