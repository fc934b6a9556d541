/*
 * Login screen with phone-and-password login plus third-party login through the Umeng social SDK
 * for the WEIXIN and SINA platforms. Every login path ends in a WebFactory call subscribed on the
 * io scheduler and observed on the main thread. A response code of 1 means success: the account is
 * saved through AccountManager and the activity finishes. A third-party account that is not yet
 * bound (isBind 0) is sent instead to ChoiceRegisterActivity with its platform id.
 * onActivityResult forwards results to UMShareAPI so the SDK's authorization can report back, and
 * onDestroy disposes the last subscription and closes the loading dialog.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.UserModel;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_country_num)
    TextView tv_country_num;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_password_visibility)
    ImageView tv_password_visibility;

    /**
     * True while the password is shown as plain text; it starts false, so the first tap reveals
     * it.
     */
    private boolean isVisibility;
    /**
     * Loading dialog shown only during password login.
     */
    private Dialog dialog;
    private UMShareAPI umShareAPI;
    /**
     * Holds only the most recent login subscription; each login call replaces it.
     */
    private Disposable loginDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Obtained once and shared by both third-party login flows.
        umShareAPI = UMShareAPI.get(mContext);
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_password_visibility)
    void passwordVisibility() {
        if (!isVisibility) {
            tv_password_visibility.setBackground(getResources().getDrawable(R.drawable.ic_zhengyan));
            // HideReturnsTransformationMethod shows the password as plain text.
            et_password.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            et_password.setSelection(et_password.length());
            isVisibility = true;

        } else {
            // PasswordTransformationMethod masks the characters again.
            tv_password_visibility.setBackground(getResources().getDrawable(R.drawable.ic_biyan));
            et_password.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            et_password.setSelection(et_password.length());
            isVisibility = false;
        }
    }

    @OnClick(R.id.et_no_password)
    void noPasswordLogin() {
        startActivity(new Intent(mContext, NoPasswordActivity.class));
    }

    @OnClick(R.id.img_weixin_login)
    void weXinLogin() {
        // The config is set on the shared UMShareAPI before the request, so it also stays in
        // effect for later calls.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        String openid = map.get("openid");
                        String accessToken = map.get("accessToken");
                        // Only the openid from the returned user info is passed on to the backend
                        // login.
                        loginWeiXin(openid);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtil.getInstance(mContext).showTextToast("失败：" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        ToastUtil.getInstance(mContext).showTextToast("取消");
                    }
                }
        );
    }

    @OnClick(R.id.img_weibo_login)
    void weiBoLogin() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        // Same flow as the WEIXIN login, but here the platform user id comes from the "uid" key.
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        String id = map.get("uid");
                        loginWeibo(id);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        ToastUtil.getInstance(mContext).showTextToast("失败：" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        ToastUtil.getInstance(mContext).showTextToast("取消");
                    }
                }
        );
    }

    /**
     * Logs in with a SINA user id; unbound accounts are sent to registration with type 2.
     */
    private void loginWeibo(final String id) {
        WebFactory
                .getInstance()
                .loginWeibo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loginDisposable = d;
                    }

                    @Override
                    public void onNext(UserModel model) {
                        // A code of 1 marks success; any other code shows the server's message.
                        if (model != null && model.getCode() == 1) {
                            UserModel.Account data = model.getData();
                            if (data != null) {
                                // An unbound account opens registration carrying the platform id
                                // as "openId". This activity stays open, so the user comes back
                                // here afterwards.
                                if (data.getIsBind() == 0) {//未绑定

                                    Intent intent = new Intent(mContext, ChoiceRegisterActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("openId", id);
                                    startActivity(intent);
                                } else {
                                    // A bound account is saved as the current user and the screen
                                    // closes.
                                    AccountManager.instance().saveAccount(data);
                                    finish();
                                }
                            }

                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Shows ExceptionUtil's text for the failure; the WEIXIN path shows a
                        // fixed message instead.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("devtrace", "onComplete");
                    }
                });
    }

    /**
     * Logs in with a WEIXIN openid; unbound accounts are sent to registration with type 1.
     */
    private void loginWeiXin(final String openid) {
        WebFactory
                .getInstance()
                .loginWeiXin(openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loginDisposable = d;
                    }

                    @Override
                    public void onNext(UserModel model) {
                        if (model != null && model.getCode() == 1) {
                            UserModel.Account data = model.getData();
                            if (data != null) {
                                if (data.getIsBind() == 0) {//未绑定
                                    Intent intent = new Intent(mContext, ChoiceRegisterActivity.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("openId", openid);
                                    startActivity(intent);
                                } else {
                                    AccountManager.instance().saveAccount(data);
                                    finish();
                                }
                            }

                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Shows a fixed "login error, try again later" message rather than details
                        // of the exception.
                        ToastUtil.getInstance(mContext).showToast("登录错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's authorization returns through this callback, so the result must be forwarded for
        // the UMAuthListener callbacks to run.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The checks run in order (phone present, password present, at least 6 characters) and stop at
     * the first failure. The password is trimmed first, so " 12345 " counts as 5 characters and is
     * rejected.
     */
    @OnClick(R.id.tv_login)
    void login() {
        String cc = tv_country_num.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(mContext).showToast("请输入手机号码");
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
        // The dialog is shown before the request and closed in both onNext and onError.
        dialog = DialogUIUtils.showLoading(mContext, "登录中...", true, true, true, true).show();
        WebFactory
                .getInstance()
                .login(cc + " " + phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loginDisposable = d;
                    }

                    @Override
                    public void onNext(UserModel model) {
                        closeDialog();
                        if (model != null && model.getCode() == 1) {
                            // Password login saves the returned account directly, with no isBind
                            // check.
                            AccountManager.instance().saveAccount(model.getData());
                            finish();
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.tv_register)
    void register() {
        startActivity(new Intent(mContext, ChoiceRegisterActivity.class));
    }

    @OnClick(R.id.et_forget_password)
    void forgetPassword() {
        startActivity(new Intent(mContext, ForgetPasswordActivity.class));
    }

    @OnClick(R.id.tv_country_num)
    void selectCountryNum() {
        DialogUtil.showDialog(mContext, tv_country_num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending login from delivering results to the destroyed activity.
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        // Dismisses the loading dialog if it is still showing, since its window belongs to this
        // activity.
        closeDialog();
    }
    /**
     * Does nothing when no dialog was ever shown or it is already dismissed, so it can be called
     * from every path.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
