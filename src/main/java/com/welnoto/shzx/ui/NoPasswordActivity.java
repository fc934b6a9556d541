/*
 * Logs a user in with a phone number and an SMS code instead of a password. getVerifyCode checks
 * the phone field and, when no request is pending and the button shows its idle label, asks the
 * server for a code for "country code + space + number". A successful send starts a 60-second
 * countdown that relabels the button and blocks further requests until the countdown restores the
 * label. login checks for a 6-character code, shows a loading dialog, calls check_regist with the
 * same combined number, saves the returned account and opens MainActivity. onDestroy disposes the
 * code request, stops the timer and closes the dialog.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.UserModel;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 无密码登录
 */
public class NoPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_country_num) TextView tv_country_num;

    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.et_code) EditText et_code;
    @BindView(R.id.tv_getVerify_code) TextView tv_getVerify_code;
    /**
     * Created on the first successful send and reused after that. stopTime cancels it and sets it
     * back to null.
     */
    private CountDownTimer timer1;
    /**
     * Set before the request and cleared on error or completion, so a second tap while a request
     * is running does nothing.
     */
    private boolean sendingCode;
    /**
     * Only the code request is added here. The login request is not tracked.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_password);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_getVerify_code)
    void getVerifyCode() {
        String country_num = tv_country_num.getText().toString().trim();
        String phoneNumber = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.getInstance(mContext).showToast("请输入手机号码");
            return;
        }

        String countDown = tv_getVerify_code.getText().toString();
        // Both conditions must hold. The button only shows the idle label when no countdown is
        // running, so a tap while it reads "45秒后重发" is ignored.
        if (!sendingCode && countDown.contains("获取验证码")) {
            // The country code and the phone number are joined with a single space. login builds
            // the same string for check_regist.
            String fullNumber = country_num + " " + phoneNumber;

            sendingCode = true;
            doSendCodePost(fullNumber);
        }
    }

    private void countDown() {
        if (timer1 == null) {
            // Runs for 60000 ms in 1000 ms ticks. At 59000 ms left the label reads "59秒后重发".
            // onFinish restores the idle label and blue colour, which lets getVerifyCode accept
            // taps again.
            timer1 = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_getVerify_code.setText(millisUntilFinished / 1000 + "秒后重发");
                    tv_getVerify_code.setTextColor(Color.RED);
                }

                @Override
                public void onFinish() {
                    tv_getVerify_code.setText("获取验证码");
                    tv_getVerify_code.setTextColor(Color.parseColor("#0e7cf4"));
                }
            }.start();
        } else {
            // Starting the kept timer again counts from the full 60 seconds.
            timer1.start();
        }
    }

    private void doSendCodePost(String fullNumber) {
        WebFactory.getInstance()
                .getVerifyCode(fullNumber, "pureGet")
                .subscribeOn(Schedulers.io())         // 事件生成的线程
                .observeOn(AndroidSchedulers.mainThread())    // 事件消费的线程
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Model data) {
                        // The countdown starts for any delivered reply. The response body is not
                        // checked.
                        countDown();
                        ToastUtil.getInstance(mContext).showToast("验证码发送成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendingCode = false;
                        // stopTime also runs onFinish, which puts the button back to its idle
                        // label and colour.
                        stopTime();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        // sendingCode stays true until this point, after onNext has already
                        // started the countdown.
                        sendingCode = false;
                    }
                });
    }

    // 密码登录
    @OnClick(2131230918)
    void noPasswordLogin() {
        finish();
    }

    // 选择国家
    @OnClick(2131231616)
    void selectCountry() {
        DialogUtil.showDialog(mContext, tv_country_num);
    }

    // 登录
    @OnClick(R.id.tv_login)
    void login() {
        String country_num = tv_country_num.getText().toString().trim();
        String phoneNumber = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.getInstance(mContext).showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.getInstance(mContext).showToast("请输入验证码");
            return;
        }
        // Only the length is checked here. The server decides whether the code is correct.
        if (code.length() != 6) {
            ToastUtil.getInstance(mContext).showToast("请输入正确的验证码");
            return;
        }

        // Kept in a field so closeDialog can dismiss it from either callback or from onDestroy.
        dialog = DialogUIUtils.showLoading(mContext, "登录中...", true, true, true, true).show();

        WebFactory.getInstance()
                .check_regist(country_num + " " + phoneNumber, code)
                .subscribeOn(Schedulers.io())                             // 事件生成的线程
                .observeOn(AndroidSchedulers.mainThread())                        // 事件消费的线程
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserModel data) {
                        closeDialog();

                        // 保存用户信息
                        AccountManager.instance().saveAccount(data.getData());

                        // MainActivity is started, but this activity does not finish itself.
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        closeDialog();
                        // Resets any running countdown, so a new code can be requested right after
                        // a failed login.
                        stopTime();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        // After a successful login the countdown is reset as well.
                        stopTime();
                    }
                });
    }

    // 忘记密码
    @OnClick(2131230907)
    void forgetPassword() {
        startActivity(new Intent(mContext, ForgetPasswordActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing stops the code request's callbacks from touching views after the activity is
        // destroyed.
        disposables.dispose();
        // The timer's callbacks update tv_getVerify_code, so the timer is stopped together with
        // the activity.
        stopTime();
        closeDialog();
    }

    private void closeDialog() {
        // Does nothing when no dialog was ever shown or it has already been dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void stopTime() {
        // onFinish is called by hand because cancel alone does not run it, so the button returns
        // to its idle state. Setting the timer to null lets countDown build a new one next time.
        if (timer1 != null) {
            timer1.cancel();
            timer1.onFinish();
            timer1 = null;
        }
    }
}
