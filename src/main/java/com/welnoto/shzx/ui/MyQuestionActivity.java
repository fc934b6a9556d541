/*
 * Lists the user's questions with pull-to-refresh and load-more, fetching each page through
 * WebManager.myQuestions with count as the page index. type records whether the next request is a
 * refresh (0) or an append (1), and request copies it at the start so each response is handled by
 * the kind of request that made it. Refresh resets count to 0, load-more increments it before
 * requesting, and a failed load-more rolls it back unless a later request has already changed it.
 * The loading dialog is created only for the first request, and the last subscription is disposed
 * in onDestroy.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.MyQuestionsModel;
import com.welnoto.shzx.ui.adapter.MyQuestionAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyQuestionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    /**
     * Shown when a refresh returns an empty list or when any request fails, including a failed
     * load-more while rows are still listed.
     */
    @BindView(R.id.ll_error)
    LinearLayout ll_error;

    @BindView(R.id.tv_quiz)
    TextView tv_quiz;

    private MyQuestionAdapter adapter;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);
        ButterKnife.bind(this);
        title.setText("我的问答");
        tv_right_title.setVisibility(View.INVISIBLE);
        initView();
    }

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private void initView() {
        adapter = new MyQuestionAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter.setItemClickListener(new MyQuestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the row by its position in the adapter's data and passes that row's id
                // to AnswerDetailActivity as delivery_id.
                MyQuestionsModel.MyQuestions model = adapter.getmDatas().get(position);
                Intent intent = new Intent(mContext, AnswerDetailActivity.class);
                intent.putExtra("delivery_id", model.getId());
                startActivity(intent);
            }
        });

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets both the kind and the page index, so the response replaces the
                // list with page 0.
                type = 0;
                count = 0;
                request(0);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                type = 1;
                // The index is raised before requesting. For example, after the first load count
                // is 0, so the first load-more asks for 1; if that fails it goes back to 0.
                count++;
                request(count);
            }
        });

        // The first load uses count 0 with the default type 0, so its response is handled like a
        // refresh.
        request(count);
    }

    //向右->我的评论详情页
    @OnClick(R.id.tv_right_title)
    void jumpMyComment() {
        startActivity(new Intent(mContext, MyCommentActivity.class));
    }

    /**
     * Written here and read when each request starts, so each response is treated by the kind of
     * request that asked for it.
     */
    private volatile int type = 0;
    private Disposable disposable;
    /**
     * True only until the first request has built the loading dialog.
     */
    private boolean isInit = true;

    private void request(final int count) {
        // Captured now because type can be changed by a later refresh or load-more before this
        // response arrives.
        final int requestType = type;
        // Only the first request shows a dialog; later refreshes and load-mores rely on the list's
        // own header and footer progress.
        if (isInit) {
            dialog = DialogUIUtils.showLoading(mContext, "请求中...", true, true, true, true).show();
            isInit = false;
        }
        WebManager.myQuestions(String.valueOf(count)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyQuestionsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the most recent request is kept, so onDestroy can cancel just that
                        // one.
                        disposable = d;
                    }

                    @Override
                    public void onNext(MyQuestionsModel myQuestionsModel) {
                        // Any code other than 1 goes to the else branch, which rolls back the
                        // load-more index and shows the server's msg.
                        if (myQuestionsModel != null && myQuestionsModel.getCode() == 1) {
                            if (requestType == 0) {//下拉刷新
                                // An empty refresh shows ll_error and hides the list instead of
                                // drawing an empty list.
                                if (myQuestionsModel.getData() != null && myQuestionsModel.getData().size() == 0) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    mRecyclerView.refreshComplete(myQuestionsModel.getData().size());
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    ll_error.setVisibility(View.GONE);
                                    adapter.update(myQuestionsModel.getData());
                                    mRecyclerView.refreshComplete(myQuestionsModel.getData().size());
                                }
                            } else if (requestType == 1) {//上拉加载
                                if (myQuestionsModel.getData().size() > 0) {
                                    // The item count before appending is the index of the first
                                    // new row, so scrolling there brings the new rows into view;
                                    // with 10 rows loaded, the list scrolls to index 10.
                                    int position = adapter.getItemCount();
                                    adapter.add(myQuestionsModel.getData());
                                    mRecyclerView.scrollToPosition(position);
                                    mRecyclerView.refreshComplete();
                                } else {
                                    // An empty page turns off further load-more, and count keeps
                                    // the index of that empty page.
                                    mRecyclerView.setNoMore(true);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Rolls back only if no newer load-more has raised count since. For
                            // example, if page 2 fails while count is still 2, count becomes 1 and
                            // the next load-more asks for 2 again.
                            if (requestType == 1 && MyQuestionActivity.this.count == count) {
                                MyQuestionActivity.this.count--;
                            }
                            // Stops the header or footer spinner even though no rows changed.
                            update();
                            ToastUtil.getInstance(mContext).showToast(myQuestionsModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (requestType == 1 && MyQuestionActivity.this.count == count) {
                            MyQuestionActivity.this.count--;
                        }
                        ll_error.setVisibility(View.VISIBLE);
                        update();
                        // Closed here as well because an Observer receives either onError or
                        // onComplete, never both.
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    //添加->添加问答页
    @OnClick(R.id.tv_quiz)
    void jump() {
        startActivity(new Intent(mContext, MySubmitQuestionActivity.class));
    }

    /**
     * Index of the page most recently requested, starting at 0; a failed load-more can move it
     * back.
     */
    private int count = 0;

    private void update() {
        mRecyclerView.refreshComplete();
    }

    private void closeDialog() {
        // The dialog is null until the first request builds it, and only a dialog that is showing
        // is dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending response from updating views after the screen is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
