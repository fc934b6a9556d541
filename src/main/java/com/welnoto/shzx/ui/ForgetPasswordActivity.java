/*
 * Resets a password by phone: the user requests an SMS code, then submits the code with a new
 * password. The phone is always sent as the country field's text, a space, then the number. Asking
 * for a code is guarded by sendingCode and by the button label, which a 60-second CountDownTimer
 * turns into a countdown and then back to its idle text. stopTime both cancels the timer and
 * restores that label, so every path that calls it re-enables the button. A successful reset shows
 * a toast and opens LoginActivity.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*找回密码*/
public class ForgetPasswordActivity extends BaseActivity {
    private final String TAG = ForgetPasswordActivity.class.getSimpleName();

    @BindView(R.id.tv_select_country)
    TextView tv_select_country;
    @BindView(R.id.et_forget_phone)
    EditText et_forget_phone;
    @BindView(R.id.et_forget_verify_code)
    EditText et_forget_verify_code;
    @BindView(R.id.et_forget_password)
    EditText et_forget_password;
    @BindView(R.id.tv_get_forget_verify_code)
    TextView tv_get_forget_verify_code;

    @BindView(R.id.tv_password_visibility)
    ImageView tv_password_visibility;
    /**
     * Whether the password field shows plain text; each tap on the eye icon flips it.
     */
    private boolean isVisibility;
    private Dialog dialog;
    private CountDownTimer timer1;
    /**
     * True from sending a code request until that request errors or completes, which blocks a
     * second request while the first is in flight.
     */
    private boolean sendingCode;
    /**
     * Held so onDestroy can cancel a code request that is still in flight.
     */
    private Disposable sendCodeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /*选择国家*/
    @OnClick(R.id.tv_select_country)
    void selectCountry() {
        DialogUtil.showDialog(mContext, tv_select_country);
    }

    /*密码显示*/
    @OnClick(R.id.tv_password_visibility)
    void passwordVisibility() {
        if (!isVisibility) {
            // The icon and transformation are switched together, and the cursor is put back at the
            // end of the text after each switch.
            tv_password_visibility.setBackground(getResources().getDrawable(R.drawable.ic_zhengyan));
            et_forget_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_forget_password.setSelection(et_forget_password.length());
            isVisibility = true;
        } else {
            tv_password_visibility.setBackground(getResources().getDrawable(R.drawable.ic_biyan));
            et_forget_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_forget_password.setSelection(et_forget_password.length());
            isVisibility = false;
        }
    }

    /*获取验证码*/
    @OnClick(R.id.tv_get_forget_verify_code)
    void getVerifyCode() {
        // Only an empty phone number is rejected here; its format is left to the server.
        String phoneStr = et_forget_phone.getText().toString().trim();
        String countryStr = tv_select_country.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.getInstance(mContext).showToast("请输入手机号码");
            return;
        }

        // Both checks must pass: no request in flight, and the label shows its idle text. The
        // label is "N秒后重发" during the countdown, so with 42 seconds left, taps do nothing.
        if (!sendingCode && tv_get_forget_verify_code.getText().toString().contains("获取验证码")) {
            sendingCode = true;
            // For example, country text "X" and number "123" are sent as "X 123", the same form
            // that next uses.
            doSendCodePost(countryStr + " " + phoneStr);
        }
    }

    private void doSendCodePost(String phone) {

        WebFactory.getInstance().getVerifyCode2(phone, "pwd")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        sendCodeDisposable = d;
                    }

                    @Override
                    public void onNext(Model value) {
                        // The countdown starts only when a response arrives, so a failed request
                        // leaves the button ready for another try.
                        countDown();
                        ToastUtil.getInstance(mContext).showToast("验证码发送成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag and restoring the label let the user retry right away.
                        sendingCode = false;
                        stopTime();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        sendingCode = false;
                    }
                });

    }

    private void countDown() {
        if (timer1 == null) {
            // Runs 60 s and ticks each second. onTick shows whole seconds, so 42,700 ms left is
            // displayed as "42秒后重发".
            timer1 = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_get_forget_verify_code.setText(millisUntilFinished / 1000 + "秒后重发");
                    tv_get_forget_verify_code.setTextColor(0xffff0000);
                }

                @Override
                public void onFinish() {
                    tv_get_forget_verify_code.setText("获取验证码");
                    tv_get_forget_verify_code.setTextColor(Color.parseColor("#0e7cf4"));
                }
            }.start();
        } else {
            // A countdown that ended on its own keeps its timer, and this branch restarts it.
            // stopTime nulls the field, so after a stop a fresh timer is built instead.
            timer1.start();
        }
    }

    /*下一步*/
    @OnClick(R.id.tv_forget_next)
    void next() {
        String country = tv_select_country.getText().toString().trim();
        String phone = et_forget_phone.getText().toString().trim();
        String verifyCode = et_forget_verify_code.getText().toString().trim();
        String password = et_forget_password.getText().toString().trim();
        // Checks run in order and stop at the first failure: phone not empty, code exactly 6
        // characters, and password at least 6 characters after trimming. For example, "abc12" is
        // refused.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(mContext).showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.getInstance(mContext).showToast("请输入验证码");
            return;
        }
        if (verifyCode.length() != 6) {
            ToastUtil.getInstance(mContext).showToast("请输入正确的验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.getInstance(mContext).showToast("请输入新密码");
            return;
        }
        if (password.length() < 6) {
            ToastUtil.getInstance(mContext).showToast("密码不能小于6位");
            return;
        }
        // The loading dialog is kept in a field so closeDialog can dismiss it on either outcome.
        dialog = DialogUIUtils.showLoading(mContext, "找回中...", true, true, true, true).show();
        WebFactory.getInstance().forgetPassword(country + " " + phone, verifyCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model value) {
                        // Any emitted value counts as success, since the model's content isn't
                        // checked here. stopTime also resets the code button, and this activity is
                        // not finished when LoginActivity opens.
                        closeDialog();
                        stopTime();
                        ToastUtil.getInstance(mContext).showToast("找回密码成功");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        stopTime();
                        Log.d(TAG, "onError 注册失败");
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending code request keeps its callbacks from touching this page's views
        // after destruction.
        if (sendCodeDisposable != null) {
            sendCodeDisposable.dispose();
        }
        stopTime();
    }

    private void closeDialog() {
        // Checks isShowing, so a dialog that was never shown or is already dismissed is left
        // alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void stopTime() {
        if (timer1 != null) {
            timer1.cancel();
            // cancel does not run onFinish, so it is called here to put the label back to "获取验证码"
            // and re-enable the code button. Nulling the field makes countDown build a fresh timer
            // next time.
            timer1.onFinish();
            timer1 = null;
        }
    }


}
