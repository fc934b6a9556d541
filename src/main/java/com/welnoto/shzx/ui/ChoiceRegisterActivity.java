/*
 * Collects phone number, SMS code, password, registration type and agreement consent, and
 * registers the account. A non-empty openId from the intent switches the screen to account
 * binding. The intent's "type" extra is stored in authType; it and openId are passed unchanged to
 * the register call, and openId is also sent with the code request. next() validates the fields in
 * order and sends the register request; on server code 1 it saves the account and opens
 * MainActivity. Sending a code is guarded by sendingCode and followed by a 60-second countdown on
 * the send button. onDestroy disposes any pending code request and stops the timer.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChoiceRegisterActivity extends BaseActivity {

    private final String TAG = ChoiceRegisterActivity.class.getSimpleName();
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_country_num)
    TextView tv_country_num;
    @BindView(R.id.tv_getVerify_code)
    TextView tv_getVerify_code;
    @BindView(R.id.tv_password_visibility)
    ImageView tv_password_visibility;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_error_layout)
    LinearLayout ll_error_layout;
    @BindView(R.id.tv_register_error_tip)
    TextView tv_register_error_tip;
    @BindView(R.id.ll_sigle_people)
    LinearLayout linearLayout1;
    @BindView(R.id.ll_company)
    LinearLayout linearLayout2;
    @BindView(R.id.img_isRead)
    ImageView img_isRead;

    /**
     * True while the password is shown in plain text; passwordVisibility() flips it.
     */
    private boolean isVisibility;
    /**
     * Agreement consent; it starts true, so next() only blocks submission after the user unticks
     * the box.
     */
    private boolean isChecked = true;

    /**
     * Created on the first countDown() call and reused after that; stopTime() sets it back to
     * null.
     */
    private CountDownTimer timer1;
    /**
     * Set before a code request and cleared on completion or error, so taps made while a request
     * is in flight send nothing more. It does not cover the 60-second countdown.
     */
    private boolean sendingCode;
    private Disposable sendCodeDisposable;

    /**
     * 2 matches the ll_sigle_people handler and 1 the ll_company handler; 2 is sent if neither is
     * tapped.
     */
    private int type = 2; //注册类型
    private int authType; //登录类型
    private String openId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_register);
        ButterKnife.bind(this);
        // The "type" extra becomes authType, not the registration type field; it defaults to 0
        // when absent.
        authType = getIntent().getIntExtra("type",0);
        openId = getIntent().getStringExtra("openId");
        // TextUtils.isEmpty treats both a missing extra and an empty string as a plain
        // registration.
        if (TextUtils.isEmpty(openId)){
            tv_title.setText("账户注册");
        }else {
            tv_title.setText("绑定账户");
        }
        ll_error_layout.setVisibility(View.GONE);
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    @OnClick(R.id.tv_password_visibility)
    void passwordVisibility(){
        if(!isVisibility){
            tv_password_visibility.setBackground(getResources().getDrawable(R.drawable.ic_zhengyan));
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the transformation changes.
            et_password.setSelection(et_password.length());
            isVisibility =true;
        }else{
            tv_password_visibility.setBackground(getResources().getDrawable(R.drawable.ic_biyan));
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_password.setSelection(et_password.length());
            isVisibility =false;
        }
    }

    @OnClick(R.id.tv_submit)
    void next(){
        // The country code and phone number are joined with a space, e.g. "+86" and "13800000000"
        // become "+86 13800000000", both here and in getVerifyCode().
        String countryNum = tv_country_num.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String code = et_verify_code.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // The checks run in order, and the first one that fails shows a toast and sends nothing.
        // The code must be exactly 6 characters, and the password at least 6 after trimming.
        if (TextUtils.isEmpty(phone)){
            ToastUtil.getInstance(mContext).showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)){
            ToastUtil.getInstance(mContext).showToast("请输入验证码");
            return;
        }
        if (code.length()!=6){
            ToastUtil.getInstance(mContext).showToast("请输入正确的验证码");
            return;
        }
        if (TextUtils.isEmpty(password)){
            ToastUtil.getInstance(mContext).showToast("请输入密码");
            return;
        }
        // The password is trimmed first, so " 12345 " counts as 5 characters and is rejected.
        if (password.length()<6){
            ToastUtil.getInstance(mContext).showToast("密码不能小于6位");
            return;
        }
        if (!isChecked){
            ToastUtil.getInstance(mContext).showToast("请勾选同意注册协议");
            return;
        }
        Log.d("devlog","注册信息:"+phone);
        Log.d("devlog","注册信息:"+type);
        Log.d("devlog","注册信息:"+code);
        Log.d("devlog","注册信息:"+authType);
        Log.d("devlog","注册信息:"+openId);
        Log.d("devlog","注册信息==================================");
        WebFactory.getInstance().register(countryNum + " "+phone,type,code,password,authType,openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserModel userModel) {
                        // On code 1 the account is saved before MainActivity starts; this activity
                        // is not finished here.
                        if (userModel != null && userModel.getCode() == 1) {
                            UserModel.Account account = userModel.getData();
                            Log.d("devlog","注册信息:"+account);
                            AccountManager.instance().saveAccount(account);
                            ToastUtil.getInstance(mContext).showTextToast(userModel.getMsg());
                            Intent intent = new Intent(mContext,MainActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Log.d(TAG, "onNext 注册失败");
                            // The error layout is hidden in onCreate and is shown here with the
                            // server's message.
                            tv_register_error_tip.setText(userModel.getMsg());
                            ll_error_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // ResultException shows its own message; other errors show the general
                        // exception message.
                        tv_register_error_tip.setText(ExceptionUtil.getExceptionMsg(e));
                        ll_error_layout.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @OnClick(R.id.tv_have_account)
    void jumpLogin(){
        startActivity(new Intent(mContext,LoginActivity.class));
    }


    @OnClick(R.id.ll_sigle_people)
    void registerType1(){
        // Highlights the chosen option, resets the other one, and sets the type that next() sends.
        linearLayout1.setBackground(getResources().getDrawable(R.drawable.btn_xuanzhong));
        linearLayout2.setBackground(getResources().getDrawable(R.drawable.bg_kuang));
        type =2;
    }

    @OnClick(R.id.ll_company)
    void registerType2(){
        linearLayout1.setBackground(getResources().getDrawable(R.drawable.bg_kuang));
        linearLayout2.setBackground(getResources().getDrawable(R.drawable.btn_xuanzhong));
        type =1;
    }

    @OnClick(R.id.tv_country_num)
    void selectCountry(){
        // The country TextView is passed to DialogUtil; next() and getVerifyCode() read its text
        // as the country code.
        DialogUtil.showDialog(mContext,tv_country_num);
    }

    @OnClick(R.id.tv_getVerify_code)
    void getVerifyCode(){
        String countryName = tv_country_num.getText().toString().trim();
        String phonenum = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phonenum)) {
            ToastUtil.getInstance(mContext).showToast("请输入手机号码");
            return;
        }
        // A tap while sendingCode is true does nothing; after a response the flag is clear again,
        // even while the countdown is still running.
        if (!sendingCode) {
            sendingCode = true;
            doSendCodePost(countryName + " " + phonenum,openId);
        }
    }



    /**
     * The first call creates and starts a 60 s timer with 1 s ticks; later calls restart that same
     * timer from 60 s.
     */
    private void countDown() {
        if (timer1 == null){
            timer1 = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Integer division: with 59,999 ms left, the button shows "59秒后重发".
                    tv_getVerify_code.setText(l / 1000 +  "秒后重发");
                    tv_getVerify_code.setTextColor(Color.RED);
                }

                @Override
                public void onFinish() {
                    // Restores the button's label and color; stopTime() also calls this directly.
                    tv_getVerify_code.setText("获取验证码");
                    tv_getVerify_code.setTextColor(Color.parseColor("#0e7cf4"));
                }
            }.start();
        }else {
            timer1.start();
        }
    }

    private void doSendCodePost(String phone,String openId){
        WebFactory.getInstance().getVerifyCode(phone,openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can dispose a request that is still pending.
                        sendCodeDisposable = d;
                    }

                    @Override
                    public void onNext(Model model) {
                        // Any emitted Model starts the countdown and shows the success toast; the
                        // model's fields are not read.
                        countDown();
                        ToastUtil.getInstance(mContext).showToast("验证码发送成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag is cleared so the user can retry, and stopTime() resets the
                        // button if a countdown was running.
                        sendingCode = false;
                        e.printStackTrace();
                        tv_register_error_tip.setText(ExceptionUtil.getExceptionMsg(e));
                        ll_error_layout.setVisibility(View.VISIBLE);
                        stopTime();
                    }

                    @Override
                    public void onComplete() {
                        // A successful request clears the flag here, after onNext has started the
                        // countdown.
                        sendingCode = false;
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending code request from calling back into this destroyed activity.
        if (sendCodeDisposable != null) {
            sendCodeDisposable.dispose();
        }
        stopTime();
    }

    @OnClick(R.id.tv_register_protocol)
    void registerProtocol(){
        startActivity(new Intent(mContext,RegisterProtocolActivity.class));
    }

    @OnClick(R.id.img_isRead)
    void readRegisterProtocol(){
        // Flips the consent flag and swaps the checkbox image to match it.
        if (isChecked){
            img_isRead.setBackground(getResources().getDrawable(R.drawable.btn_weidagou));
            isChecked = false;
        }else {
            img_isRead.setBackground(getResources().getDrawable(R.drawable.btn_dagou));
            isChecked = true;
        }
    }

    private void stopTime(){
        if (timer1 != null){
            // CountDownTimer.cancel() does not call onFinish(), so it is called by hand to restore
            // the label. Nulling the timer makes the next countDown() create a fresh one.
            timer1.cancel();
            timer1.onFinish();
            timer1 = null;
        }
    }

}
