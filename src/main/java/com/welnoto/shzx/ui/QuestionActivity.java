/*
 * Shows a paged list of questions under a header of three shortcut entries. Each page is fetched
 * from WebManager.indexQuestions on an I/O thread, and the result is handled on the main thread.
 * Pull-to-refresh sets type to 0 and reloads page 0 to replace the list; load-more sets type to 1,
 * advances count and appends the page. The shared callbacks read type to choose between replacing
 * and appending, and complete rolls count back when a load-more fails. Item and header taps open
 * the matching screen when AccountManager reports a login, and the login screen otherwise.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.QuestionsModel;
import com.welnoto.shzx.ui.adapter.QuestionAdapter;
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

public class QuestionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private Disposable disposable;
    private Dialog dialog;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private QuestionAdapter adapter;
    /**
     * Index of the last page requested, starting at 0; it is sent to the server as a string.
     */
    private int count = 0;
    /**
     * 0 means the pending response replaces the list and 1 means it is appended; the refresh and
     * load-more listeners set it just before each request.
     */
    private volatile int type = 0;
    /**
     * True only until the first request, so the loading dialog appears on the initial load and not
     * on a refresh or load-more.
     */
    private boolean isInit = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        title.setText("问答列表");
        tv_right_title.setVisibility(View.INVISIBLE);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new QuestionAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        adapter.setItemClickListener(new QuestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                if (AccountManager.instance().isLogin()) {
                    // The position indexes the adapter's own data list, and that question's id is
                    // passed as the delivery_id extra.
                    QuestionsModel.Questions data = adapter.getmDatas().get(postion);
                    Intent intent = new Intent(mContext, AnswerDetailActivity.class);
                    intent.putExtra("delivery_id", data.getId());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting count to 0 means the next load-more asks for page 1.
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
                // Count is advanced before the request. If the page fails, complete undoes the
                // step so the next load-more asks for the same page again. Example: with pages 0
                // and 1 loaded, count goes from 1 to 2, and back to 1 on an error.
                count++;
                request(count);
            }
        });

        // Inflated with no parent; it is installed below as the adapter's header.
        View view = LayoutInflater.from(mContext).inflate(R.layout.question_list_head, null);
        LinearLayout ll_ring_flash = (LinearLayout) view.findViewById(R.id.ll_ring_flash);
        LinearLayout ll_ring_qa = (LinearLayout) view.findViewById(R.id.ll_ring_qa);
        LinearLayout ll_ring_write = (LinearLayout) view.findViewById(R.id.ll_ring_write);
        ll_ring_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountManager.instance().isLogin()) {
                    startActivity(new Intent(mContext, MyQuestionActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        ll_ring_qa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountManager.instance().isLogin()) {
                    startActivity(new Intent(mContext, MySubmitQuestionActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        ll_ring_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountManager.instance().isLogin()) {
                    startActivity(new Intent(mContext, MyCommentActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        // Any existing header is removed first, so the list ends up with exactly this one header.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(view);
        } else {
            mLRecyclerViewAdapter.addHeaderView(view);
        }

        // The first load uses count 0 while type is still 0, so its result replaces the list.
        request(count);
    }

    @OnClick(R.id.tv_right_title)
    void jump() {
        if (AccountManager.instance().isLogin()) {
            startActivity(new Intent(mContext, MyQuestionActivity.class));
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    private void request(int count) {
        if (isInit) {
            // The dialog is stored so that closeDialog can dismiss it on completion or on error.
            dialog = DialogUIUtils.showLoading(mContext, "请求中...", true, true, true, true).show();
            isInit = false;
        }
        WebManager.indexQuestions(String.valueOf(count)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest subscription is kept, and it is the one onDestroy disposes.
                        disposable = d;
                    }

                    @Override
                    public void onNext(QuestionsModel questionsModel) {
                        // Only code 1 counts as success. Any other code shows the response's
                        // message and goes through complete.
                        if (questionsModel != null && questionsModel.getCode() == 1) {
                            if (type == 0) {
                                adapter.update(questionsModel.getData());
                                mRecyclerView.refreshComplete();
                            } else if (type == 1) {
                                if (questionsModel.getData() != null && questionsModel.getData().size() > 0) {
                                    // This is the item count before the append, so scrolling there
                                    // brings the first new item into view. Example: 20 items plus
                                    // 10 more scrolls to position 20.
                                    int ponit = adapter.getItemCount();
                                    adapter.add(questionsModel.getData());
                                    mRecyclerView.scrollToPosition(ponit);
                                    mRecyclerView.refreshComplete();
                                } else {
                                    // An empty page ends paging: the list is marked as having no
                                    // more items instead of ending a refresh.
                                    adapter.notifyDataSetChanged();
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        } else {
                            ToastUtil.getInstance(mContext).showToast(questionsModel.getMsg());
                            complete();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The dialog is closed here because onComplete is not called after
                        // onError.
                        closeDialog();
                        complete();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the loading dialog once the stream finishes normally.
                        closeDialog();
                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void complete() {
        // Only a failed load-more takes back its page step; a refresh always restarts from 0.
        if (type == 1) {
            count--;
        }
        if (mRecyclerView != null) {
            // Stops whichever refresh or load-more indicator is running.
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending request keeps its callbacks from touching the views once the
        // activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
