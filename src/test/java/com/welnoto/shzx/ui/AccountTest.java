package com.welnoto.shzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.cache.AccountManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Area E: logging in without a password or through WeChat, registering, passwords, binding, labels, authentication. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public StubServerRule rule = new StubServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T startNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out and taps its row. */
    static void tapRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private JsonObject user(String tel) {
        for (int i = 0; i < rule.server.table("users").size(); i++) {
            JsonObject user = rule.server.table("users").get(i).getAsJsonObject();
            if (user.get("telephone").getAsString().equals(tel)) {
                return user;
            }
        }
        return null;
    }

    /** Asks for a code on the screen and types in the one the phone got. */
    private void codeFor(Activity activity, String phone, int sendId, int codeId) {
        activity.findViewById(sendId).performClick();
        ShadowLooper.idleMainLooper();
        type(activity, codeId, rule.server.codes.get(phone));
    }

    private String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void weChatLoginOfANewIdBindsThePhoneAndThenLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.img_weixin_login);
        Intent bind = shadowOf(login).peekNextStartedActivity();
        assertEquals(1, bind.getIntExtra("type", 0));
        ChoiceRegisterActivity register = startNext(login);
        assertEquals("绑定账户", text(register, R.id.tv_title));
        type(register, R.id.et_phone, "13800138000");
        codeFor(register, "+86 13800138000", R.id.tv_getVerify_code, R.id.et_verify_code);
        type(register, R.id.et_password, "secret123");
        click(register, R.id.tv_submit);
        assertEquals(bind.getStringExtra("openId"), user("+86 13800138000").get("openid_1").getAsString());

        AccountManager.instance().logout();
        login = start(LoginActivity.class, null);
        click(login, R.id.img_weixin_login);
        assertTrue(login.isFinishing());
        assertEquals(1001, AccountManager.instance().getAccountUid());
    }

    @Test
    public void noPasswordLoginWithTheTextedCode() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.et_no_password);
        NoPasswordActivity screen = startNext(login);
        type(screen, R.id.et_phone, "13900139000");
        codeFor(screen, "+86 13900139000", R.id.tv_getVerify_code, R.id.et_code);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), started(screen));
        assertEquals(1002, AccountManager.instance().getAccountUid());
    }

    @Test
    public void aWrongCodeIsRefusedByTheServer() throws Exception {
        NoPasswordActivity screen = start(NoPasswordActivity.class, null);
        type(screen, R.id.et_phone, "13900139000");
        click(screen, R.id.tv_getVerify_code);
        type(screen, R.id.et_code, rule.server.codes.get("+86 13900139000").equals("123456") ? "654321" : "123456");
        click(screen, R.id.tv_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(started(screen));
        assertFalse(AccountManager.instance().isLogin());

        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
        type(forget, R.id.et_forget_phone, "13800138000");
        type(forget, R.id.et_forget_verify_code, "123456");
        type(forget, R.id.et_forget_password, "newsecret");
        click(forget, R.id.tv_forget_next);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(started(forget));
        assertEquals("secret123", user("+86 13800138000").get("pwd").getAsString());
    }

    @Test
    public void registerACompanyAccount() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_register);
        ChoiceRegisterActivity register = startNext(login);
        assertEquals("账户注册", text(register, R.id.tv_title));
        click(register, R.id.ll_company);
        type(register, R.id.et_phone, "13611136111");
        codeFor(register, "+86 13611136111", R.id.tv_getVerify_code, R.id.et_verify_code);
        type(register, R.id.et_password, "newpass1");
        click(register, R.id.tv_submit);
        assertEquals(MainActivity.class.getName(), started(register));
        JsonObject user = user("+86 13611136111");
        assertEquals(1, user.get("attestation_type").getAsInt());
        assertEquals("newpass1", user.get("pwd").getAsString());
        assertEquals(user.get("uid").getAsInt(), AccountManager.instance().getAccountUid());
    }

    @Test
    public void registerRefusesAnUntickedAgreementAndATakenPhone() throws Exception {
        ChoiceRegisterActivity register = start(ChoiceRegisterActivity.class, null);
        type(register, R.id.et_phone, "13800138000");
        codeFor(register, "+86 13800138000", R.id.tv_getVerify_code, R.id.et_verify_code);
        type(register, R.id.et_password, "another1");
        click(register, R.id.img_isRead);
        click(register, R.id.tv_submit);
        assertEquals("请勾选同意注册协议", ShadowToast.getTextOfLatestToast());
        click(register, R.id.img_isRead);
        click(register, R.id.tv_submit);
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_error_layout).getVisibility());
        assertEquals("该手机号已注册", text(register, R.id.tv_register_error_tip));
        assertNull(started(register));
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.et_forget_password);
        ForgetPasswordActivity forget = startNext(login);
        type(forget, R.id.et_forget_phone, "13800138000");
        codeFor(forget, "+86 13800138000", R.id.tv_get_forget_verify_code, R.id.et_forget_verify_code);
        type(forget, R.id.et_forget_password, "newsecret");
        click(forget, R.id.tv_forget_next);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(forget));
        assertEquals("newsecret", user("+86 13800138000").get("pwd").getAsString());
    }

    @Test
    public void bindPhoneToAWeiboId() {
        BindPhoneActivity bind = start(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", 2).putExtra("openId", "wb-42"));
        type(bind, R.id.et_phone, "13711112222");
        codeFor(bind, "13711112222", R.id.tv_getVerify_code, R.id.et_password);
        click(bind, R.id.tv_login);
        assertTrue(bind.isFinishing());
        JsonObject user = user("13711112222");
        assertEquals("wb-42", user.get("openid_2").getAsString());
        assertEquals(user.get("uid").getAsInt(), AccountManager.instance().getAccountUid());
    }

    @Test
    public void registerNameTradeAndLabelsThroughTheLabelScreens() throws Exception {
        RegisterTypeActivity form = start(RegisterTypeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RegisterTypeActivity.class).putExtra("register_type", 2).putExtra("tel", "+86 13800138000").putExtra("pwd", "secret123"));
        type(form, R.id.et_nickName, "小王");
        click(form, R.id.tv_trade);
        pick(form, 12, 4, 2);
        assertEquals("金融科技", text(form, R.id.tv_trade));
        click(form, R.id.tv_label);
        pick(form, 13, 2, 0, 1);
        assertEquals("流动性提供|白标", text(form, R.id.tv_label));
        click(form, R.id.tv_finish);
        assertEquals(LoginActivity.class.getName(), started(form));
        JsonObject user = user("+86 13800138000");
        assertEquals("小王", user.get("nickname").getAsString());
        assertEquals("3", user.get("industry").getAsString());
        assertEquals("11,12", user.get("attestation_tag_id").getAsString());
    }

    /** Opens the label screen the form asked for, taps the rows, confirms, and hands the result back. */
    private void pick(RegisterTypeActivity form, int request, int mode, int... rows) throws Exception {
        Intent intent = shadowOf(form).peekNextStartedActivityForResult().intent;
        assertEquals(mode, intent.getIntExtra("trade_and_label_type", 0));
        RegisterLabelActivity labels = startNext(form);
        for (int row : rows) {
            tapRow(labels, row);
        }
        click(labels, R.id.tv_enter_number);
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
    }

    @Test
    public void labelTappedTwiceIsPickedOnce() {
        RegisterLabelActivity labels = start(RegisterLabelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterLabelActivity.class).putExtra("trade_and_label_type", 2));
        tapRow(labels, 0);
        tapRow(labels, 1);
        tapRow(labels, 1);
        click(labels, R.id.tv_enter_number);
        assertEquals("确定(1/3)", text(labels, R.id.tv_enter_number));
        assertTrue(shadowOf(labels).getResultIntent().getStringExtra("labelInfo").contains("流动性提供"));
        assertFalse(shadowOf(labels).getResultIntent().getStringExtra("labelInfo").contains("白标"));
    }

    @Test
    public void personalAuthenticationSendsThePickedPhoto() throws Exception {
        rule.login("+86 13800138000", "secret123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserAuthActivity auth = start(UserAuthActivity.class, null);
        assertEquals("王晓明", text(auth, R.id.et_user_auth_name));
        type(auth, R.id.et_user_auth_job, "首席分析师");
        click(auth, R.id.img_user_auth);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete).performClick();
        Intent pickIntent = shadowOf(auth).peekNextStartedActivityForResult().intent;
        File photo = folder.newFile("card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(auth).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        for (int i = 0; i < 30 && !auth.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            if (i == 10) {
                click(auth, R.id.tv_right_title);
            }
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = user("+86 13800138000");
        assertEquals("首席分析师", user.get("attestation_job").getAsString());
        assertTrue(user.get("attestation_card").getAsString().contains("/uploads/"));
    }
}
