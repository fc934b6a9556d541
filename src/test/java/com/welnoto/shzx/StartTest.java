package com.welnoto.shzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches the app as the launcher would, follows the screens it opens, and prints what
 * each shows until MainActivity's first tab has loaded. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void launcherReachesTheNewsTab() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(1, launchers.size());
        intent.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        Activity activity = null;
        for (int screen = 0; intent != null && screen < 5; screen++) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            ShadowLooper.idleMainLooper();
            List<String> texts = visibleTexts(activity.getWindow().getDecorView(), new ArrayList<String>());
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(activity instanceof MainActivity);
        List<String> texts = visibleTexts(activity.getWindow().getDecorView(), new ArrayList<String>());
        // The tab bar, the columns the server holds, and the recommended list of the first column.
        assertTrue(texts.toString(), texts.contains("资讯") && texts.contains("微圈") && texts.contains("我的"));
        assertTrue(texts.toString(), texts.contains("推荐") && texts.contains("外汇"));
        assertTrue(texts.toString(), texts.contains(rule.server.table("articles").get(0).getAsJsonObject().get("title").getAsString()));
    }

    static List<String> visibleTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
