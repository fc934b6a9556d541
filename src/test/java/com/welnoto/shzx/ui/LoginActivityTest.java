/*
 * Checks the login screen against a fresh StubServerRule per test. Each test types a phone and
 * password, taps login, and then checks three things: whether the activity finishes, which toast
 * shows, and what AccountManager holds.
 */
package com.welnoto.shzx.ui;

import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.typeText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.cache.AccountManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Opens LoginActivity with no intent, fills both fields and taps login. Callers make their
     * assertions on the returned activity after the click has run.
     */
    private LoginActivity typeAndLogin(String phone, String password) {
        LoginActivity activity = openActivity(LoginActivity.class, null);
        typeText(activity, R.id.et_phone, phone);
        typeText(activity, R.id.et_password, password);
        click(activity, R.id.tv_login);
        return activity;
    }

    @Test
    public void phoneAndPasswordLogIn() {
        LoginActivity activity = typeAndLogin("13800138000", "secret123");
        assertTrue(activity.isFinishing());
        assertTrue(AccountManager.instance().isLogin());
        // The accepted phone and password are expected to log in as uid 1001.
        assertEquals(1001, AccountManager.instance().getAccountUid());
        // The stored telephone is expected to carry a "+86 " prefix, so typing 13800138000 reads
        // back as "+86 13800138000".
        assertEquals("+86 13800138000", AccountManager.instance().getAccount().getTelephone());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = typeAndLogin("13800138000", "wrong-pass");
        assertFalse(activity.isFinishing());
        // The toast is expected to carry the server's error text, and the screen stays open.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.instance().isLogin());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAsking() {
        LoginActivity activity = typeAndLogin("", "secret123");
        assertFalse(activity.isFinishing());
        // An empty phone is refused by the screen itself, and the refusal shows as this toast
        // text.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
    }
}
