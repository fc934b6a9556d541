/*
 * Binds a phone number to an account, using the openId and type passed in the launching intent.
 * The user first asks for an SMS code, which starts a one-minute countdown on the code button. The
 * user then submits the phone number and a six-character code. On a response code of 1, the
 * returned user is saved through AccountManager and the screen closes. The button's text doubles
 * as state, because a new code is requested only while it shows the idle label. Both requests run
 * on the io scheduler and report on the main thread, and onDestroy closes the loading dialog and
 * cancels the timer.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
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
import com.welnoto.shzx.utils.MacthNumber;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.ResultException;
import com.welnoto.shzx.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述: 绑定手机号界面
 */
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_getVerify_code)
    TextView tv_getVerify_code;
    /**
     * Created on the first code request and reused for every later countdown.
     */
    private CountDownTimer timer1;
    private Dialog dialog;
    /**
     * Both this and type come from the launching intent; type defaults to 0, and openId is null
     * when the extra is absent.
     */
    private String openId;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type",0);
        openId = getIntent().getStringExtra("openId");
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_getVerify_code)
    void getVerifyCode(){
        String account = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.getInstance(mContext).showToast("请输入手机号码");
            return;
        }
        // The length is checked first and the || short-circuits, so a 10-character entry is
        // rejected before isMobile runs; only exactly 11 characters can pass.
        if (account.length() != 11||!MacthNumber.isMobile(account)) {
            ToastUtil.getInstance(mContext).showToast("请输入正确的手机号码");
            return;
        }
        //验证码倒计时1分钟

        countDown(account);
    }

    private void countDown(String account) {
        // The caller has already checked isMobile, so this test passes for any number that reaches
        // here.
        if (MacthNumber.isMobile(account)){//获取验证码
            // The request is sent only while the button shows the idle label; during a countdown
            // the text reads "N秒后重发", so further taps send nothing.
            if(tv_getVerify_code.getText().toString().contains("获取验证码")){
                doSendCodePost(account);
            }
            if (timer1 == null) {
                // Counts down 60 seconds in 1-second ticks; a tick with 45300 ms left shows 45,
                // because integer division truncates.
                timer1 = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_getVerify_code.setText(millisUntilFinished / 1000 + "秒后重发");
                        tv_getVerify_code.setTextColor(Color.RED);
                    }

                    @Override
                    public void onFinish() {
                        // Restoring the idle label is what lets the next tap send a new code.
                        tv_getVerify_code.setText("获取验证码");
                        tv_getVerify_code.setTextColor(Color.parseColor("#0e7cf4"));
                    }
                }.start();
            } else {
                // Later requests restart the existing timer from a full minute.
                timer1.start();
            }
        }
    }
    /**
     * 发送短信
     */
    private void doSendCodePost(String account) {
        WebFactory.getInstance().getVerifyCode2(account, "pwd")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model verifycode) {
                        // A response code of 1 means the code was sent; any other code shows the
                        // server's message.
                        if (verifycode != null && verifycode.getCode() == 1) {
                            ToastUtil.getInstance(mContext).showToast("验证码发送成功");
                        } else {
                            ToastUtil.getInstance(mContext).showToast(verifycode.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A ResultException carries a message to show; any other failure gets a
                        // generic retry prompt.
                        if (e instanceof ResultException) {
                            ResultException luaError = (ResultException) e;
                            ToastUtil.getInstance(mContext).showToast(luaError.getMsg());
                        }else{
                            ToastUtil.getInstance(mContext).showToast("请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R.id.tv_login)
    void login(){
        String account = et_phone.getText().toString().trim();
        String verifyCode = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.getInstance(mContext).showToast("请输入手机号码");
            return;
        }
        // Same 11-character mobile check as getVerifyCode.
        if (account.length() != 11||!MacthNumber.isMobile(account)) {
            ToastUtil.getInstance(mContext).showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.getInstance(mContext).showToast("请输入验证码");
            return;
        }
        // The code must be exactly six characters long; its content is not checked here.
        if (verifyCode.length() != 6) {
            ToastUtil.getInstance(mContext).showToast("请输入正确的验证码");
            return;
        }
        // The loading dialog is kept in a field so closeDialog can dismiss it from the callbacks
        // and from onDestroy.
        dialog = DialogUIUtils.showLoading(mContext, "绑定中...", true, true, true, true).show();
        WebFactory.getInstance().tel_bound(account,type,openId,verifyCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(UserModel user) {
                        // The dialog is closed before the result is inspected, so it goes away on
                        // both success and a server rejection.
                        closeDialog();
                        if (user != null && user.getCode() == 1) {
                            // Saving the returned account data before finishing lets other screens
                            // read the bound user through AccountManager.
                            AccountManager.instance().saveAccount(user.getData());
                            finish();
                        }
                        else {
                            ToastUtil.getInstance(mContext).showToast(user.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        closeDialog();
                        if (e instanceof ResultException) {
                            ResultException luaError = (ResultException) e;
                            ToastUtil.getInstance(mContext).showToast(luaError.getMsg());
                        }else {
                            ToastUtil.getInstance(mContext).showToast("请求错误，请检查用户名和密码");
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks from updating the code button after the activity is
        // gone.
        super.onDestroy();
        closeDialog();
        if (timer1 != null) {
            timer1.cancel();
        }
    }
    private void closeDialog() {
        // Checking isShowing skips dismiss when the dialog was never opened or is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
