/*
 * Drives the account screens through the Ui helpers against the stub server, then checks both the
 * screen's reaction (toast, next activity, error view) and the rows in the server's users table.
 * Verification codes are read from the server's codes map, keyed by the phone as the screen sends
 * it. Most tests start logged out; logged-in state is checked through AccountManager. The label
 * tests pass results between the form and the label screen by hand, since Robolectric does not
 * return them on its own.
 */
package com.welnoto.shzx.ui;

import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.findRow;
import static com.welnoto.shzx.Ui.nextStartedActivityClassName;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.openNextStartedActivity;
import static com.welnoto.shzx.Ui.rowAt;
import static com.welnoto.shzx.Ui.textOf;
import static com.welnoto.shzx.Ui.typeText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonObject;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.cache.AccountManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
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

    /** Asks for a code on the screen and types in the one the phone got. */
    private void codeFor(Activity activity, String phone, int sendId, int codeId) {
        // Sending makes the stub server store a code under the phone string, so it must come
        // before reading the map.
        click(activity, sendId);
        typeText(activity, codeId, rule.server.codes.get(phone));
    }

    @Test
    public void weChatLoginOfANewIdBindsThePhoneAndThenLogsIn() throws Exception {
        LoginActivity login = openActivity(LoginActivity.class, null);
        click(login, R.id.img_weixin_login);
        // Peeking leaves the intent queued, so openNextStartedActivity can still open the bind
        // screen; type 1 marks the bind request and the intent carries the openId.
        Intent bind = shadowOf(login).peekNextStartedActivity();
        assertEquals(1, bind.getIntExtra("type", 0));
        ChoiceRegisterActivity register = openNextStartedActivity();
        assertEquals("绑定账户", textOf(register, R.id.tv_title));
        typeText(register, R.id.et_phone, "13800138000");
        codeFor(register, "+86 13800138000", R.id.tv_getVerify_code, R.id.et_verify_code);
        typeText(register, R.id.et_password, "secret123");
        click(register, R.id.tv_submit);
        // The openId from the login screen ends up in openid_1 on the row for the bound phone.
        assertEquals(bind.getStringExtra("openId"), findRow(rule.server.table("users"), "telephone", "+86 13800138000").get("openid_1").getAsString());

        // After logging out, the same third-party id is now bound, so the second tap logs straight
        // in as 1001, the account owning that phone.
        AccountManager.instance().logout();
        login = openActivity(LoginActivity.class, null);
        click(login, R.id.img_weixin_login);
        assertTrue(login.isFinishing());
        assertEquals(1001, AccountManager.instance().getAccountUid());
    }

    @Test
    public void noPasswordLoginWithTheTextedCode() throws Exception {
        LoginActivity login = openActivity(LoginActivity.class, null);
        click(login, R.id.et_no_password);
        NoPasswordActivity screen = openNextStartedActivity();
        typeText(screen, R.id.et_phone, "13900139000");
        codeFor(screen, "+86 13900139000", R.id.tv_getVerify_code, R.id.et_code);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.tv_login);
        // A phone with no account gets a fresh account, here uid 1002.
        assertEquals(MainActivity.class.getName(), nextStartedActivityClassName());
        assertEquals(1002, AccountManager.instance().getAccountUid());
    }

    @Test
    public void aWrongCodeIsRefusedByTheServer() throws Exception {
        NoPasswordActivity screen = openActivity(NoPasswordActivity.class, null);
        typeText(screen, R.id.et_phone, "13900139000");
        click(screen, R.id.tv_getVerify_code);
        // Types a code sure to differ from the texted one: if the server sent 123456 this types
        // 654321, otherwise 123456.
        typeText(screen, R.id.et_code, rule.server.codes.get("+86 13900139000").equals("123456") ? "654321" : "123456");
        click(screen, R.id.tv_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivityClassName());
        assertFalse(AccountManager.instance().isLogin());

        ForgetPasswordActivity forget = openActivity(ForgetPasswordActivity.class, null);
        typeText(forget, R.id.et_forget_phone, "13800138000");
        // No code was requested for this phone in this test, so the typed code cannot match.
        typeText(forget, R.id.et_forget_verify_code, "123456");
        typeText(forget, R.id.et_forget_password, "newsecret");
        click(forget, R.id.tv_forget_next);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivityClassName());
        // The stored password is still the seeded one, so the refused reset changed nothing.
        assertEquals("secret123", findRow(rule.server.table("users"), "telephone", "+86 13800138000").get("pwd").getAsString());
    }

    @Test
    public void registerACompanyAccount() throws Exception {
        LoginActivity login = openActivity(LoginActivity.class, null);
        click(login, R.id.tv_register);
        ChoiceRegisterActivity register = openNextStartedActivity();
        assertEquals("账户注册", textOf(register, R.id.tv_title));
        // Choosing the company tile is what makes the server store attestation_type 1.
        click(register, R.id.ll_company);
        typeText(register, R.id.et_phone, "13611136111");
        codeFor(register, "+86 13611136111", R.id.tv_getVerify_code, R.id.et_verify_code);
        typeText(register, R.id.et_password, "newpass1");
        click(register, R.id.tv_submit);
        assertEquals(MainActivity.class.getName(), nextStartedActivityClassName());
        JsonObject user = findRow(rule.server.table("users"), "telephone", "+86 13611136111");
        assertEquals(1, user.get("attestation_type").getAsInt());
        assertEquals("newpass1", user.get("pwd").getAsString());
        assertEquals(user.get("uid").getAsInt(), AccountManager.instance().getAccountUid());
    }

    @Test
    public void registerRefusesAnUntickedAgreementAndATakenPhone() throws Exception {
        ChoiceRegisterActivity register = openActivity(ChoiceRegisterActivity.class, null);
        typeText(register, R.id.et_phone, "13800138000");
        codeFor(register, "+86 13800138000", R.id.tv_getVerify_code, R.id.et_verify_code);
        typeText(register, R.id.et_password, "another1");
        // The first tap unticks the agreement, which is refused on the phone; the second tap ticks
        // it again so the request reaches the server.
        click(register, R.id.img_isRead);
        click(register, R.id.tv_submit);
        assertEquals("请勾选同意注册协议", ShadowToast.getTextOfLatestToast());
        click(register, R.id.img_isRead);
        click(register, R.id.tv_submit);
        // A phone already registered is reported in the inline error layout, not as a toast.
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_error_layout).getVisibility());
        assertEquals("该手机号已注册", textOf(register, R.id.tv_register_error_tip));
        assertNull(nextStartedActivityClassName());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        LoginActivity login = openActivity(LoginActivity.class, null);
        click(login, R.id.et_forget_password);
        ForgetPasswordActivity forget = openNextStartedActivity();
        typeText(forget, R.id.et_forget_phone, "13800138000");
        codeFor(forget, "+86 13800138000", R.id.tv_get_forget_verify_code, R.id.et_forget_verify_code);
        typeText(forget, R.id.et_forget_password, "newsecret");
        click(forget, R.id.tv_forget_next);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        // A successful reset sends the user back to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStartedActivityClassName());
        assertEquals("newsecret", findRow(rule.server.table("users"), "telephone", "+86 13800138000").get("pwd").getAsString());
    }

    @Test
    public void bindPhoneToAWeiboId() {
        // Type 2 with an openId asks the screen to bind that id to a phone.
        BindPhoneActivity bind = openActivity(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", 2).putExtra("openId", "wb-42"));
        typeText(bind, R.id.et_phone, "13711112222");
        // This screen sends the phone without a country prefix, so the code is keyed by the bare
        // number, and its code field is et_password.
        codeFor(bind, "13711112222", R.id.tv_getVerify_code, R.id.et_password);
        click(bind, R.id.tv_login);
        assertTrue(bind.isFinishing());
        JsonObject user = findRow(rule.server.table("users"), "telephone", "13711112222");
        assertEquals("wb-42", user.get("openid_2").getAsString());
        assertEquals(user.get("uid").getAsInt(), AccountManager.instance().getAccountUid());
    }

    @Test
    public void registerNameTradeAndLabelsThroughTheLabelScreens() throws Exception {
        RegisterTypeActivity form = openActivity(RegisterTypeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RegisterTypeActivity.class).putExtra("register_type", 2).putExtra("tel", "+86 13800138000").putExtra("pwd", "secret123"));
        typeText(form, R.id.et_nickName, "小王");
        click(form, R.id.tv_trade);
        // Mode 4 opens the trade list; row 2 gives the shown trade and industry 3 on the server.
        pick(form, 12, 4, 2);
        assertEquals("金融科技", textOf(form, R.id.tv_trade));
        click(form, R.id.tv_label);
        // Mode 2 opens the labels; rows 0 and 1 come back shown joined by "|" and stored as ids
        // 11,12.
        pick(form, 13, 2, 0, 1);
        assertEquals("流动性提供|白标", textOf(form, R.id.tv_label));
        click(form, R.id.tv_finish);
        assertEquals(LoginActivity.class.getName(), nextStartedActivityClassName());
        JsonObject user = findRow(rule.server.table("users"), "telephone", "+86 13800138000");
        assertEquals("小王", user.get("nickname").getAsString());
        assertEquals("3", user.get("industry").getAsString());
        assertEquals("11,12", user.get("attestation_tag_id").getAsString());
    }

    /** Opens the label screen the form asked for, taps the rows, confirms, and hands the result back. */
    private void pick(RegisterTypeActivity form, int request, int mode, int... rows) throws Exception {
        // Reads the label screen intent the form started for a result, and checks the mode it
        // asked for.
        Intent intent = shadowOf(form).peekNextStartedActivityForResult().intent;
        assertEquals(mode, intent.getIntExtra("trade_and_label_type", 0));
        RegisterLabelActivity labels = openNextStartedActivity();
        for (int row : rows) {
            click(rowAt(labels.findViewById(R.id.recyclerView), row));
        }
        click(labels, R.id.tv_enter_number);
        // Hands the label screen's result intent back to the form as RESULT_OK, as the system
        // would on return.
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
    }

    @Test
    public void labelTappedTwiceIsPickedOnce() {
        RegisterLabelActivity labels = openActivity(RegisterLabelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterLabelActivity.class).putExtra("trade_and_label_type", 2));
        click(rowAt(labels.findViewById(R.id.recyclerView), 0));
        click(rowAt(labels.findViewById(R.id.recyclerView), 1));
        // The second tap on row 1 unselects it, so only row 0 stays picked, shown as one of three.
        click(rowAt(labels.findViewById(R.id.recyclerView), 1));
        click(labels, R.id.tv_enter_number);
        assertEquals("确定(1/3)", textOf(labels, R.id.tv_enter_number));
        assertTrue(shadowOf(labels).getResultIntent().getStringExtra("labelInfo").contains("流动性提供"));
        assertFalse(shadowOf(labels).getResultIntent().getStringExtra("labelInfo").contains("白标"));
    }

    @Test
    public void personalAuthenticationSendsThePickedPhoto() throws Exception {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        // Granting both permissions up front keeps the photo flow from stopping at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserAuthActivity auth = openActivity(UserAuthActivity.class, null);
        // The name field is filled from the logged-in person's account.
        assertEquals("王晓明", textOf(auth, R.id.et_user_auth_name));
        typeText(auth, R.id.et_user_auth_job, "首席分析师");
        click(auth, R.id.img_user_auth);
        // This dialog entry starts the photo picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete).performClick();
        Intent pickIntent = shadowOf(auth).peekNextStartedActivityForResult().intent;
        File photo = folder.newFile("card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 PNG on disk, so the upload has an actual file to read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(auth).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Polls every 100 ms, up to 100 rounds; at round 10, about one second in, it taps submit
        // so the picked photo has been handled first.
        for (int i = 0; i < 100 && !auth.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            if (i == 10) {
                click(auth, R.id.tv_right_title);
            }
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = findRow(rule.server.table("users"), "telephone", "+86 13800138000");
        assertEquals("首席分析师", user.get("attestation_job").getAsString());
        // The server stored an uploads path for the card, so the photo was sent.
        assertTrue(user.get("attestation_card").getAsString().contains("/uploads/"));
    }
}
