/*
 * Shows one question, looked up by the delivery_id extra, together with its answers, and lets the
 * user answer, collect and share it. onCreate calls initView, which builds a list whose header
 * holds the question, and then starts request. A successful request stores the model, sets the
 * collect icon, and calls updateView, which fills the header, loads the answers and decides from
 * the end time whether answering is open. Answers are typed in a bottom dialog built on each open.
 * A successful submit calls request again, and the isClickSubmit flag makes the refreshed list
 * scroll down. A layout listener on the decor view dismisses that dialog when the soft keyboard
 * goes away.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.AnswerDetailModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.ui.adapter.AnswerDetailAdapter;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.ResultException;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.web.WebManager;
import com.welnoto.shzx.utils.HiddenSoftInputUtil;
import com.welnoto.shzx.widget.MyTextWatcher;
import com.welnoto.shzx.widget.RoundImageView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @class describe 答疑详情
 */
public class AnswerDetailActivity extends BaseActivity {

    /**
     * Tag for the share-error and image-URL log lines.
     */
    private final String TAG = AnswerDetailActivity.class.getSimpleName();
    /**
     * Stays null until request gets a code-1 response, which is why requestCollect checks it
     * before reading it.
     */
    private AnswerDetailModel answerDetailModel = null;
    /**
     * Loading dialog shown by request, dismissed through closeDialog on error, on completion and
     * in onDestroy.
     */
    private Dialog dialog;
    private AnswerDetailAdapter answerDetailAdapter;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Wraps answerDetailAdapter so the question header can sit above the answer rows.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * These header views are looked up from the inflated head layout in initView, not bound by
     * ButterKnife, because they are not part of the activity's own layout.
     */
    RoundImageView img_user_head;
    TextView tv_username;
    TextView tv_tips;
    TextView tv_reply_content;
    TextView tv_Offer_a_reward;
    TextView tv_question_time;
    TextView tv_question_sure;
    @BindView(R.id.re_answer_detail)
    RelativeLayout re_answer_detail;
    @BindView(R.id.img_notCollect)
    ImageView img_notCollect;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.img_comment)
    ImageView img_comment;
    @BindView(R.id.ed_input_content)
    EditText ed_input_content;
    /**
     * Stays -1 when the intent has no extra, and is then sent to the server as "-1".
     */
    private int delivery_id = -1;
    /**
     * Set when the user taps submit, and cleared by updateView after it scrolls the refreshed
     * list.
     */
    private volatile boolean isClickSubmit = false;
    /**
     * Holds only the most recently created input dialog, since createDialog replaces it on each
     * call.
     */
    private Dialog inputDialog;

    /**
     * Becomes false in updateView once the question has ended, which stops every entry point from
     * opening the input dialog.
     */
    private boolean isEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail);
        ButterKnife.bind(this);
        title.setText("问题详情");
        tv_right_title.setVisibility(View.INVISIBLE);
        delivery_id = getIntent().getIntExtra("delivery_id", -1);
        initView();
        // After each layout pass, this compares the decor view's bottom with the bottom of the
        // visible frame. For example, with bottom 1920 and the keyboard open, rect.bottom is 1100
        // and the difference of 820 keeps the dialog. Once the keyboard closes, rect.bottom
        // returns to 1920, the difference is 0 and the dialog is dismissed. The non-zero checks
        // skip the first pass, when there are no earlier bounds.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                if (bottom != 0 && oldBottom != 0 && bottom - rect.bottom <= 0) {
                    if (inputDialog != null && inputDialog.isShowing()) {
                        inputDialog.dismiss();
                    }
                }

            }
        });
    }

    private void initView() {
        // The question area stays hidden until the first successful response makes it visible.
        re_answer_detail.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        answerDetailAdapter = new AnswerDetailAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(answerDetailAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh and load-more are off because the whole detail, answers included,
        // arrives in one response.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        // Passing the parent lets the head layout's root layout params resolve. attachToRoot is
        // false because the wrapping adapter adds the view as a header.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.activity_answer_detail_head, parent, false);
        img_user_head = headView.findViewById(R.id.img_user_head);
        tv_username = headView.findViewById(R.id.tv_username);
        tv_tips = headView.findViewById(R.id.tv_tips);
        tv_reply_content = headView.findViewById(R.id.tv_reply_content);
        tv_Offer_a_reward = headView.findViewById(R.id.tv_Offer_a_reward);
        tv_question_time = headView.findViewById(R.id.tv_question_time);
        tv_question_sure = headView.findViewById(R.id.tv_question_sure);
        // The header's answer button uses the same isEnable gate as the bound input views.
        tv_question_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnable) {
                    inputContent();
                }
            }
        });
        mLRecyclerViewAdapter.addHeaderView(headView);


        // request runs last so that every header view exists before updateView fills it.
        request();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back through activity results, so they are passed to UMShareAPI for
        // its share callback to run.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    private void request() {
        // Each call shows a new loading dialog and overwrites the field, so closeDialog only
        // reaches the latest one.
        dialog = DialogUIUtils.showLoading(mContext, "刷新中...", true, true, true, true).show();
        WebManager.questionDetail(String.valueOf(delivery_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnswerDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AnswerDetailModel value) {
                        // A code of 1 means success. Any other code shows the server's message and
                        // leaves the screen as it was.
                        if (value != null && value.getCode() == 1) {
                            AnswerDetailActivity.this.answerDetailModel = value;
                            re_answer_detail.setVisibility(View.VISIBLE);
                            // An isCollect value of 0 means the question is not collected, and the
                            // empty icon is shown.
                            if (AnswerDetailActivity.this.answerDetailModel.getData().getIsCollect() == 0) {
                                img_notCollect.setBackground(getResources().getDrawable(R.drawable.not_collect));
                            } else {
                                img_notCollect.setBackground(getResources().getDrawable(R.drawable.collected));
                            }
                            updateView(value.getData());
                        } else {
                            ToastUtil.getInstance(mContext).showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The dialog is also closed here because onComplete is not called after
                        // onError.
                        closeDialog();
                        if (e instanceof ResultException) {
                            ResultException resultException = (ResultException) e;
                            ToastUtil.getInstance(mContext).showToast(resultException.getMsg());
                        } else {
                            ToastUtil.getInstance(mContext).showToast("请求错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }


    private void doAnswer(String comment) {
        // Empty text, including text that trimmed to nothing, sends no request and shows no
        // message.
        if (TextUtils.isEmpty(comment)) {
            return;
        }
        WebManager.doAnswer(comment, String.valueOf(delivery_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model value) {
                        if (value != null && value.getCode() == 1) {
                            // After a successful post, the whole detail is fetched again so the
                            // new answer appears. With isClickSubmit set, updateView then scrolls
                            // to it.
                            request();
                        } else {
                            ToastUtil.getInstance(mContext).showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No loading dialog is shown for posting, so there is nothing to close
                        // here.
                        e.printStackTrace();

                        if (e instanceof ResultException) {
                            ResultException resultException = (ResultException) e;
                            ToastUtil.getInstance(mContext).showToast(resultException.getMsg());
                        } else {
                            ToastUtil.getInstance(mContext).showToast("发布失败，稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.img_share)
    void share() {
        String[] permissions = new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE",
                "android.permission.SYSTEM_ALERT_WINDOW",
                "android.permission.WRITE_APN_SETTINGS"};
        // Sharing runs only in onGranted, after Acp has obtained every listed permission.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(permissions)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Reads answerDetailModel without a guard. The link becomes the shared
                        // page and the question text its title.
                        UMWeb web = new UMWeb(answerDetailModel.getData().getShare_link());
                        String title = answerDetailModel.getData().getQuestion();
                        web.setTitle(title);//标题
                        web.setThumb(new UMImage(mContext, R.drawable.share_icon));  //缩略图
                        web.setDescription(" ");//描述


                        new ShareAction(AnswerDetailActivity.this)
                                .withText(title)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        ToastUtil.getInstance(mContext).showToast("分享成功");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        throwable.printStackTrace();
                                        Log.d(TAG, String.valueOf(throwable.getMessage()));
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                    }
                                }).open();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Shows the list of refused permissions followed by a refusal notice.
                        ToastUtil.getInstance(mContext).showToast(permissions.toString() + "权限拒绝");
                    }
                });

    }


    @OnClick(R.id.img_notCollect)
    void requestCollect() {

        if (answerDetailModel == null) {
            ToastUtil.getInstance(mContext).showToast("收藏失败");
            return;
        }
        final int uid = AccountManager.instance().getAccountUid();
        // can_use asks the server for the opposite of the current state. For example, isCollect 0
        // sends 2 to collect, and isCollect 1 sends 1 to remove it.
        final int can_use = answerDetailModel.getData().getIsCollect() == 0 ? 2 : 1;
        WebFactory.getInstance().click_collect(uid, 3, answerDetailModel.getData().getId(), can_use)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model value) {
                        if (value != null && value.getCode() == 1) {
                            // Local state flips only after the server reports success. The message
                            // is chosen from the value before the flip.
                            final int is_collect = answerDetailModel.getData().getIsCollect();
                            String tip = answerDetailModel.getData().getIsCollect() == 0 ? "收藏成功" : "取消收藏成功";
                            if (is_collect == 0) {
                                answerDetailModel.getData().setIsCollect(1);
                                img_notCollect.setBackground(getResources().getDrawable(R.drawable.collected));
                            } else {
                                answerDetailModel.getData().setIsCollect(0);
                                img_notCollect.setBackground(getResources().getDrawable(R.drawable.not_collect));
                            }
                            ToastUtil.getInstance(mContext).showToast(tip);
                        } else {
                            ToastUtil.getInstance(mContext).showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // closeDialog here only affects a loading dialog that request may still be
                        // showing, because this call shows none.
                        closeDialog();
                        if (e instanceof ResultException) {
                            ResultException resultException = (ResultException) e;
                            ToastUtil.getInstance(mContext).showToast(resultException.getMsg());
                        } else {
                            ToastUtil.getInstance(mContext).showToast("操作失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    /**
     * The input field and the comment icon work only as triggers. The text itself is typed in the
     * dialog.
     */
    @OnClick({R.id.ed_input_content, R.id.img_comment})
    void inputContent() {

        if (isEnable) {
            createDialog().show();
        }

    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a loading dialog from staying attached to the destroyed activity's
        // window.
        closeDialog();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Builds a new dialog on every call. Its listeners capture this instance's views, and
     * inputDialog is repointed to it.
     */
    public Dialog createDialog() {
        inputDialog = new Dialog(mContext, R.style.inputDialog);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_input, null);
        inputDialog.setContentView(view);
        inputDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = inputDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog sits at the bottom, fills the width, and dims the screen behind it to half.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        TextView tv_left_cancel = view.findViewById(R.id.tv_left_cancel);
        EditText et_submit_content = view.findViewById(R.id.et_submit_content);
        TextView id_editor_detail_font_count = view.findViewById(R.id.id_editor_detail_font_count);
        TextView tv_right_submit = view.findViewById(R.id.tv_right_submit);
        tv_left_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }

            }
        });
        tv_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                // The flag is set before the request so the refresh that follows a successful post
                // knows to scroll.
                isClickSubmit = true;
                // The text is trimmed here, and doAnswer ignores a blank result.
                doAnswer(et_submit_content.getText().toString().trim());
            }
        });


        et_submit_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int length = s.toString().length();
                // Text over 120 characters is not cut. The toast is shown and the counter keeps
                // its previous value, so a paste from 10 to 130 characters leaves it at "10/120".
                if (length > 120) {
                    ToastUtil.getInstance(mContext).showToast("最多输入120个字符");
                    return;
                }
                id_editor_detail_font_count.setText(length + "/120");
            }
        });

        et_submit_content.setFocusable(true);
        et_submit_content.setFocusableInTouchMode(true);
        et_submit_content.requestFocus();
        // The handler is created on the main thread, so the delayed hide runs there.
        final Handler handler = new Handler();
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hiding the keyboard waits 100 ms after dismissal instead of acting during the
                // dismiss itself.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HiddenSoftInputUtil.hideSoftInput(mContext);
                    }
                }, 100);
            }
        });
        return inputDialog;
    }

    private void updateView(AnswerDetailModel.AnswerDetail value) {

        Log.d(TAG, "图片地址:" + value.getUser().getImage());
        Glide.with(mContext)
                .load(value.getUser().getImage())
                .error(R.mipmap.default_head)
                .into(img_user_head);
        tv_username.setText(value.getUser().getNickname());
        // A missing type leaves only the date and the bullet separator in the tips line.
        String typeName = value.getType() != null ? value.getType().getName() : "";
        tv_tips.setText(value.getCreated_at() + "\u2022" + typeName);
        tv_reply_content.setText(value.getQuestion());
        tv_Offer_a_reward.setText("悬赏:" + value.getPrice());
        tv_question_time.setText("距离问答结束还有:" + value.getEnd_time());
        // Answering closes only when the end-time text equals the exact ended marker. Any other
        // text keeps it open and uses the normal button background.
        if (value.getEnd_time().equals("已结束")) {
            isEnable = false;
            tv_question_sure.setBackground(getResources().getDrawable(R.drawable.tv_sure_bg));
        } else {
            isEnable = true;
            tv_question_sure.setBackground(getResources().getDrawable(R.drawable.tv_sure_normal));
        }
        tv_question_sure.setTextColor(getResources().getColor(R.color.white));
        // The adapter receives the full answer list from this response each time, not just the new
        // entries.
        answerDetailAdapter.update(value.getAnswers());
        if (isClickSubmit) {
            // The +1 accounts for the header row that the wrapping adapter places before the
            // answers. For example, 5 answers scroll to position 6.
            mRecyclerView.scrollToPosition(answerDetailAdapter.getItemCount() + 1);
            isClickSubmit = false;
        }
    }
}
