/*
 * Registration form that checks the phone, verification code, password and agreement checkbox in a
 * fixed order before showing a loading dialog. The code button starts a 60-second countdown that
 * is shown in the button's own text. That text doubles as state: a code is sent, or the timer is
 * restarted, only while it reads the idle label. isChecked mirrors the agreement image and gates
 * next(). onDestroy cancels the timer and dismisses the dialog.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.utils.MacthNumber;
import com.welnoto.shzx.utils.ToastUtil;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.et_register_password)
    EditText et_register_password;
    @BindView(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;
    @BindView(R.id.img_isRead)
    ImageView img_isRead;

    private Dialog dialog;
    private final String TAG = RegisterActivity.class.getSimpleName();
    private CountDownTimer timer1;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the image.
     */
    private boolean isChecked = true;
    /**
     * Read from the "register_type" extra, and 0 when the extra is absent.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("register_type", 0);
    }

    @OnClick(R.id.fl_close)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_get_verify_code)
    void getVerifyCode() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(mContext).showToast("请输入手机号码");
        } else {
            // The phone must be exactly 11 characters after trimming and also pass
            // MacthNumber.isMobile.
            if (phone.length() == 11 && MacthNumber.isMobile(phone)) {
                countDown(phone);
            } else {
                ToastUtil.getInstance(mContext).showToast("请输入正确的手机号码");
            }
        }
    }

    @OnClick(R.id.tv_register_protocol)
    void registerProtocol() {
        startActivity(new Intent(mContext, RegisterProtocolActivity.class));
    }

    @OnClick(R.id.img_isRead)
    void readRegisterProtocol() {
        // Flips the background and the flag together, so the image always shows the state that
        // next() checks.
        if (isChecked) {
            img_isRead.setBackground(getResources().getDrawable(R.drawable.check_normal));
            isChecked = false;
        } else {
            img_isRead.setBackground(getResources().getDrawable(R.drawable.check_selected));
            isChecked = true;
        }
    }

    @OnClick(R.id.tv_next)
    void next() {
        String phone = et_phone.getText().toString().trim();
        String verifyCode = et_verify_code.getText().toString().trim();
        String password = et_register_password.getText().toString().trim();
        // Each check shows its own toast and stops at the first failure, so only one message
        // appears per tap.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(mContext).showToast("请输入手机号码");
        } else {
            if (phone.length() == 11 && MacthNumber.isMobile(phone)) {
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.getInstance(mContext).showToast("请输入验证码");
                    return;
                }
                // The code must be exactly 6 characters, and the password at least 6 after
                // trimming.
                if (verifyCode.length() != 6) {
                    ToastUtil.getInstance(mContext).showToast("请输入正确的验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.getInstance(mContext).showToast("请输入密码");
                    return;
                }
                if (password.length() < 6) {
                    ToastUtil.getInstance(mContext).showToast("密码不能小于6位");
                    return;
                }
                if (!isChecked) {
                    ToastUtil.getInstance(mContext).showToast("请勾选同意注册协议");
                    return;
                }
                dialog = DialogUIUtils.showLoading(mContext, "验证中...", true, true, true, true).show();
            } else {
                ToastUtil.getInstance(mContext).showToast("请输入正确的手机号码");
            }
        }
    }

    private void countDown(String phone) {
        if (MacthNumber.isMobile(phone)) {
            // The idle label means no countdown is running, so taps during a countdown neither
            // resend nor restart.
            if (tv_get_verify_code.getText().toString().contains("获取验证码"))
                doSendCodePost(phone);
            // The timer is created once and reused. onFinish restores the idle label, which lets
            // the next tap restart the same timer.
            if (timer1 == null) {
                timer1 = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division shows whole seconds: 59500 ms left displays as 59.
                        tv_get_verify_code.setText(millisUntilFinished / 1000 + "秒后重发");
                        tv_get_verify_code.setTextColor(Color.RED);
                    }

                    @Override
                    public void onFinish() {
                        tv_get_verify_code.setText("获取验证码");
                        tv_get_verify_code.setTextColor(Color.parseColor("#0e7cf4"));
                    }
                }.start();
            } else if (tv_get_verify_code.getText().toString().contains("获取验证码")) {
                timer1.start();
            }
        }
    }

    private void doSendCodePost(String phone) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button after the screen is gone.
        if (timer1 != null) {
            timer1.cancel();
        }
        closeDialog();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
