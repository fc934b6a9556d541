package com.welnoto.shzx.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.ui.MainActivity;
import com.welnoto.shzx.ui.MyUserDetailActivity2;
import com.welnoto.shzx.ui.MyUserDetailActivity3;
import com.welnoto.shzx.ui.MyUserDetailEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The own profile pages (company and personal) and what they show. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject user(int uid) {
        for (int i = 0; i < rule.server.table("users").size(); i++) {
            JsonObject u = rule.server.table("users").get(i).getAsJsonObject();
            if (u.get("uid").getAsInt() == uid) return u;
        }
        return null;
    }

    @Test
    public void companyOpensItsPage() {
        rule.login("+86 13900139000", "author888");
        MyUserDetailActivity2 a = Robolectric.buildActivity(MyUserDetailActivity2.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("汇市观察", text(a, R.id.tv_user_nickname));
        assertEquals("类型: 公司", text(a, R.id.tv_user_type));
        assertEquals("2012-06-18", text(a, R.id.tv_user_company_startTime));
    }

    @Test
    public void personOpensItsPage() {
        rule.login("+86 13800138000", "secret123");
        MyUserDetailActivity3 a = Robolectric.buildActivity(MyUserDetailActivity3.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("财经小王", text(a, R.id.tv_user_nickname));
        assertEquals("caijing_wang", text(a, R.id.tv_wexin_address));
    }

    @Test
    public void companyEditsItsBlurb() {
        rule.login("+86 13900139000", "author888");
        MyUserDetailActivity2 page = Robolectric.buildActivity(MyUserDetailActivity2.class).setup().get();
        page.findViewById(R.id.img_introduce).performClick();
        Intent it = shadowOf(page).getNextStartedActivity();
        MyUserDetailEditActivity e = Robolectric.buildActivity(MyUserDetailEditActivity.class, it).setup().get();
        assertEquals("汇市观察", text(e, R.id.et_brand));
        ((EditText) e.findViewById(R.id.et_introduce)).setText("新简介");
        e.findViewById(R.id.tv_right_title).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(e.isFinishing());
        assertEquals("新简介", user(1002).get("desc").getAsString());
    }
}
