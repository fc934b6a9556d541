/*
 * Shows all comments for one author, with paging, writing new comments, replying to other users'
 * comments, and replying to or deleting the user's own. initView wires refresh and load-more to
 * request, which fetches 10 comments per page on the io scheduler and updates the adapter on the
 * main thread. Tapping an item sends a logged-out user to LoginActivity, opens a reply/delete
 * sheet for the user's own comment, or otherwise opens the input dialog as a reply. The input
 * dialog reads isReplay and comName when it is built, so callers set them first. After an add
 * response or a successful delete, the list reloads from page 0.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.CommentModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.MoreCommentModel;
import com.welnoto.shzx.ui.adapter.MicroCommentAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.utils.HiddenSoftInputUtil;
import com.welnoto.shzx.widget.MyTextWatcher;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MicroMoreCommentActivity extends BaseActivity {

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    private MicroCommentAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    //评论
    private Dialog inputDialog;
    /**
     * Sheet offering reply, delete and cancel for one of the user's own comments; it is kept in a
     * field so deleteComment can close it on success.
     */
    private Dialog replayDialog;

    /**
     * True while the pending request is a load-more, so onNext appends instead of replacing. The
     * response handlers also use it to decide whether to roll back count.
     */
    private boolean isLoadMore = false;
    /**
     * Index of the last page requested; load-more advances it and refresh resets it.
     */
    private int count = 0;
    /**
     * Author whose comments are listed and to whom new comments are sent; read from the
     * "micro_auth_user_id" extra with a default of 0.
     */
    private int authUserId = 0;

    /**
     * Set just before createDialog when replying to another user's comment, so the input hint
     * names that commenter (comName). It is cleared on cancel, on submit and after dismissal.
     */
    private boolean isReplay = false;
    private String comName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_more_coment);
        authUserId = getIntent().getIntExtra("micro_auth_user_id",0);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("全部评论");
        tv_right_title.setText("立即评论");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new MicroCommentAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置头部加载颜色
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        //设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        //设置底部加载文字提示
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                request(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        // Advances the field before the request; a failed or rejected page decrements it again in
        // the response handler.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count = count + 1;
                request(count);
            }
        });
        adapter.setItemClickListener(new MicroCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Commenting needs a login, so a logged-out user is sent to LoginActivity and
                // nothing else happens.
                if(!AccountManager.instance().isLogin()){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    MicroMoreCommentActivity.this.startActivity(intent);
                    return;
                }
                int uid = AccountManager.instance().getAccountUid();
                final CommentModel data = adapter.getData(position);
                // A comment whose author id equals the current uid gets the reply/delete sheet.
                // Any other comment goes straight to a reply input, with the tapped comment's id
                // as commentId.
                if(data.getComment_auth() == uid){
                    //自己评论的回复和删除
                    createRepalyDialog(position,data).show();
                }else{
                    isReplay = true;
                    comName = data.getNickname();
                    createDialog(authUserId,data.getId()).show();
                }
            }
        });
        // First load; count is still 0 here.
        request(count);
    }

    /**
     * The parameter shadows the field, so the handlers below reach the field as
     * MicroMoreCommentActivity.this.count. Each call requests 10 comments per page for the current
     * user and authUserId.
     */
    private void request(int count) {
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().moreComments(uid,authUserId,count,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoreCommentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MoreCommentModel model) {
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            if (!isLoadMore) {
                                // An empty first page clears the list, shows a toast and ends the
                                // spinner.
                                if (model.getData() != null && model.getData().size() == 0) {
                                    adapter.update(model.getData());
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();
                            } else {
                                if (model.getData().size() > 0) {
                                    // Scrolls to the first newly added item: with 10 items shown
                                    // and 10 more appended, it scrolls to position 10.
                                    int lastPosition = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(lastPosition);
                                    complete();
                                } else {
                                    // An empty later page marks the end of the list, and the
                                    // footer shows its "no more" hint.
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        } else {
                            // Only a load-more moved count forward, so only then is it stepped
                            // back, letting the next load-more retry the same page.
                            if (isLoadMore) {
                                MicroMoreCommentActivity.this.count--;
                            }
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Same rollback as for a rejected response: count 3 becomes 2 again.
                        if (isLoadMore) {
                            MicroMoreCommentActivity.this.count--;
                        }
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

    @OnClick(R.id.tv_right_title)
    void tv_right_title() {
        isReplay = false;
        // The header button writes a new top-level comment. isReplay is cleared before the dialog
        // is built so the generic hint shows, and commentId 0 is passed.
        createDialog(authUserId,0).show();
    }

    /**
     * Only ends the spinner; the page rollback is done by the callers in request.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * Only used to post delayed tasks from the dialogs; its handleMessage adds nothing to the
     * default.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Builds a new bottom-anchored, full-width input dialog on each call and stores it in
     * inputDialog, replacing any earlier reference. authUserId and commentId are captured for
     * submit. isReplay and comName are read at build time, so they must be set before the call.
     */
    public Dialog createDialog(final int authUserId,final int commentId) {
        inputDialog = new Dialog(mContext,R.style.inputDialog);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(mContext,R.layout.dialog_input,null);
        inputDialog.setContentView(dialogView);
        inputDialog.setCanceledOnTouchOutside(true); // 点击外部可关闭Dialog
        Window window = inputDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;//透明度，1.0不透明
        params.dimAmount = 0.5f;//黑暗度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_left_cancel);
        final EditText et_submit_content = (EditText) dialogView.findViewById(R.id.et_submit_content);
        // A reply with a known name shows the commenter in the hint; every other case falls back
        // to the generic prompt.
        if(isReplay){
            if(!TextUtils.isEmpty(comName)){
                et_submit_content.setHint("回复 "+comName+" :");
            }else{
                et_submit_content.setHint("有何见解，展开聊聊...");
            }
        }else{
            et_submit_content.setHint("有何见解，展开聊聊...");
        }
        final TextView id_editor_detail_font_count = (TextView) dialogView.findViewById(R.id.id_editor_detail_font_count);
        final TextView submitView = (TextView) dialogView.findViewById(R.id.tv_right_submit);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(inputDialog != null && inputDialog.isShowing()){
                    inputDialog.dismiss();
                }
                isReplay = false;
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit closes the dialog first and then sends the trimmed text; addComment drops
                // empty text without making a request.
                if(inputDialog != null && inputDialog.isShowing()){
                    inputDialog.dismiss();
                }
                isReplay = false;
                String edit = et_submit_content.getText().toString().trim();
                addComment(edit,authUserId,commentId);
            }
        });

        et_submit_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                int len = text.length();

                // Past 120 characters, only a toast is shown and the counter keeps its previous
                // value; this listener does not shorten the text.
                if(len > 120){
                    ToastUtil.getInstance(mContext).showToast("最多输入120个字符");
                    return;
                }
                id_editor_detail_font_count.setText(len+"/120");

            }
        });

        //设置EditText
        et_submit_content.setFocusable(true);
        et_submit_content.setFocusableInTouchMode(true);
        et_submit_content.requestFocus();

        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                    // Clears isReplay and hides the keyboard 100 ms after any dismissal, whether
                    // by cancel, submit or a touch outside.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isReplay = false;
                            HiddenSoftInputUtil.hideSoftInput(mContext);
                        }
                    }, 100);
                }
        });

        return inputDialog;
    }

    private Dialog createRepalyDialog(final int position,final  CommentModel data) {
        /**
         * 回复-删除-取消
         */
        replayDialog = new Dialog(mContext, R.style.replayDialog);
        replayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(mContext, R.layout.dialog_input2, null);
        replayDialog.setContentView(dialogView);
        replayDialog.setCanceledOnTouchOutside(true); // 点击外部可关闭Dialog
        Window window = replayDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;//透明度，1.0不透明
        params.dimAmount = 0.5f;//黑暗度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final TextView replayView = (TextView) dialogView.findViewById(R.id.tv_detail_replay);
        final TextView deleteView = (TextView) dialogView.findViewById(R.id.tv_detail_delete);
        final TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_detail_cancel);
        replayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }
                // The input dialog opens 200 ms later, so the 100 ms keyboard-hiding task from
                // this sheet's dismiss listener runs first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplay = true;
                        comName = data.getNickname();
                        createDialog(authUserId,data.getId()).show();
                    }
                }, 200);

            }
        });

        // Delete leaves the sheet open; deleteComment closes it only on success, so after a
        // failure it stays visible and a toast is shown.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(data.getId());
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }
            }
        });

        replayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HiddenSoftInputUtil.hideSoftInput(mContext);
                    }
                }, 100);
            }
        });
        return replayDialog;
    }

    private void addComment(String text, int authUserId, int commentId) {
        // Empty text, including whitespace-only input trimmed by the caller, sends nothing.
        if(TextUtils.isEmpty(text)){
            return;
        }
        int uid = AccountManager.instance().getAccountUid();

        WebFactory.getInstance().addComment(uid,authUserId,text,commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Any response, whatever its code, reloads the list from page 0; only a
                        // transport error shows a toast.
                        mRecyclerView.refresh();
                        request(0);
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

    /**
     * Deletes by comment id for the current user; a null response or any code other than 1 is
     * treated as a failure.
     */
    private void deleteComment(int commentId) {
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().delComment(uid,commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (model == null || model.getCode() != 1) {
                            ToastUtil.getInstance(mContext).showToast("请求失败，稍后再试");
                            return;
                        }
                        // On success, the sheet is closed and the list reloads from page 0.
                        if (replayDialog != null && replayDialog.isShowing()) {
                            replayDialog.dismiss();
                        }
                        mRecyclerView.refresh();
                        request(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast("请求失败，稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
