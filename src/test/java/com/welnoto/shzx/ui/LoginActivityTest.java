package com.welnoto.shzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.cache.AccountManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    private LoginActivity typeAndLogin(String phone, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void phoneAndPasswordLogIn() {
        LoginActivity activity = typeAndLogin("13800138000", "secret123");
        assertTrue(activity.isFinishing());
        assertTrue(AccountManager.instance().isLogin());
        assertEquals(1001, AccountManager.instance().getAccountUid());
        assertEquals("+86 13800138000", AccountManager.instance().getAccount().getTelephone());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = typeAndLogin("13800138000", "wrong-pass");
        assertFalse(activity.isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.instance().isLogin());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAsking() {
        LoginActivity activity = typeAndLogin("", "secret123");
        assertFalse(activity.isFinishing());
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
    }
}
