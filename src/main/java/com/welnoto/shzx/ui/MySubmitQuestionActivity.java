/*
 * Lets the user compose a reward question from three inputs: a body of text, an amount typed into
 * ed_dou_count, and a label picked in SubmitLabelActivity. The same enable check runs in both text
 * watchers and in onActivityResult. It turns tv_sure on only when the amount is non-empty, the
 * body is longer than 10 characters and tv_choose no longer shows the placeholder "必选". submit()
 * sends the three values through WebManager.addQuestion and shows a loading dialog. It finishes
 * the screen when the reply code is 1, and the shared dialog field lets closeDialog() dismiss that
 * dialog after a reply, an error or onDestroy.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.SubmitLabelModel;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.welnoto.shzx.widget.MyTextWatcher;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MySubmitQuestionActivity extends BaseActivity {

    private String TAG = MySubmitQuestionActivity.class.getSimpleName();

    @BindView(R.id.ll_classify)
    LinearLayout ll_classify;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_choose)
    TextView tv_choose;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.id_editor_detail_font_count)
    TextView id_editor_detail_font_count;

    @BindView(R.id.ed_dou_count)
    EditText ed_dou_count;

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Holds the label returned by the picker; it stays null until a result arrives, and in that
     * case submit() sends a label id of 0.
     */
    private SubmitLabelModel.SubmitLabel info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_submit_question);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        title.setText("悬赏提问");
        tv_right_title.setVisibility(View.INVISIBLE);

        et_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Length is measured on the raw text, so a 121-character body only shows a toast
                // and returns early: the counter keeps its last value and tv_sure is not
                // re-checked in that call.
                int count = editable.toString().length();
                if (count > 120) {
                    ToastUtil.getInstance(mContext).showToast("最多输入120个字符");
                    return;
                } else {
                    id_editor_detail_font_count.setText(count + "/" + "120");
                }

                int dou_count = ed_dou_count.getText().length();

                // The body test is strictly greater than 10 and uses the untrimmed text. For
                // example, 11 characters with amount "5" and a label chosen enables tv_sure, while
                // exactly 10 characters keeps it disabled.
                if (!TextUtils.isEmpty(ed_dou_count.getText())
                        && et_content.getText().toString().length() > 10
                        && !tv_choose.getText().equals("必选")) {
                    tv_sure.setEnabled(true);
                    tv_sure.setBackground(getResources().getDrawable(R.drawable.tv_sure_normal));
                } else {
                    tv_sure.setEnabled(false);
                    tv_sure.setBackground(getResources().getDrawable(R.drawable.tv_sure_white_selected));
                }

            }
        });

        // Re-checks the enable rule whenever the amount changes, so clearing the amount disables
        // tv_sure even when the body and label are already valid.
        ed_dou_count.addTextChangedListener(new MyTextWatcher(R.id.ed_dou_count) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                int count = editable.toString().length();

                if (!TextUtils.isEmpty(ed_dou_count.getText())
                        && et_content.getText().toString().length() > 10
                        && !tv_choose.getText().equals("必选")) {
                    tv_sure.setEnabled(true);
                    tv_sure.setBackground(getResources().getDrawable(R.drawable.tv_sure_normal));
                } else {
                    tv_sure.setEnabled(false);
                    tv_sure.setBackground(getResources().getDrawable(R.drawable.tv_sure_white_selected));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the picker launched by jump() with request code 12 is handled here. resultCode is
        // not checked, so any returned Intent carrying an "Info" extra replaces the label.
        if (requestCode == 12) {
            if (data != null) {
                if (data.hasExtra("Info")) {
                    info = (SubmitLabelModel.SubmitLabel) data.getSerializableExtra("Info");
                    if (info != null) {
                        tv_choose.setText(info.getName());
                        tv_choose.setTextColor(Color.parseColor("#0e7cf4"));
                    }
                }

            }
            // The rule re-runs even when no data came back, because the label may be the only
            // condition still unmet.
            if (!TextUtils.isEmpty(ed_dou_count.getText())
                    && et_content.getText().toString().length() > 10
                    && !tv_choose.getText().equals("必选")) {
                tv_sure.setEnabled(true);
                tv_sure.setBackground(getResources().getDrawable(R.drawable.tv_sure_normal));
            } else {
                tv_sure.setEnabled(false);
                tv_sure.setBackground(getResources().getDrawable(R.drawable.tv_sure_white_selected));
            }
        }
    }

    @OnClick(R.id.tv_sure)
    void submit() {
        // Content and amount are trimmed before sending, although the enable rule measured the
        // untrimmed body length.
        String mContent = et_content.getText().toString().trim();
        int mLabelId = 0;
        if (info != null) {
            mLabelId = info.getId();
        }
        String mDou = ed_dou_count.getText().toString().trim();
        // Kept in the field so that closeDialog() can dismiss it from onNext, onError or
        // onDestroy.
        dialog = DialogUIUtils.showLoading(mContext, "发布中...",
                true, true, true, true).show();
        // The request runs on the io scheduler, and its callbacks are delivered on the main thread
        // so they can update views and show toasts.
        WebManager.addQuestion(mContent, String.valueOf(mLabelId), mDou)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        closeDialog();
                        // A code of 1 counts as success and closes the screen. Any other code
                        // shows the server message and leaves the form filled so it can be sent
                        // again.
                        if (model != null && model.getCode() == 1) {
                            ToastUtil.getInstance(mContext).showToast("发布成功");
                            MySubmitQuestionActivity.this.finish();
                        } else
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        closeDialog();
                        // The message shown comes from ExceptionUtil, and the form keeps its
                        // contents.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @OnClick(R.id.ll_classify)
    void jump() {
        // Request code 12 must match the check in onActivityResult, or the chosen label is
        // ignored.
        startActivityForResult(new Intent(mContext, SubmitLabelActivity.class), 12);
    }

    @OnClick(R.id.fl_back)
    void close() {
        this.finish();
    }

    private Dialog dialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a loading dialog from outliving the activity if it is destroyed
        // while a request is still pending.
        closeDialog();
    }

    private void closeDialog() {
        // The null check covers onDestroy when submit() never ran, and isShowing avoids dismissing
        // a dialog twice.
        if (null != dialog && dialog.isShowing())
            dialog.dismiss();
    }
}
