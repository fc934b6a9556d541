package com.welnoto.shzx;

import static com.welnoto.shzx.Ui.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.welnoto.shzx.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The start: launches the app as the launcher would, follows the screens it opens, and prints what
 * each shows until MainActivity's first tab has loaded. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    private ActivityController<? extends Activity> start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(1, launchers.size());
        intent.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        ActivityController<? extends Activity> controller = null;
        for (int screen = 0; intent != null && screen < 5; screen++) {
            // The screen left behind is covered by the next one, as on a device.
            ActivityController<? extends Activity> previous = controller;
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup();
            if (previous != null) {
                previous.pause().stop();
            }
            ShadowLooper.idleMainLooper();
            List<String> texts = visibleTexts(controller.get());
            System.out.println("== " + controller.get().getClass().getSimpleName() + ": " + texts);
            intent = shadowOf(controller.get()).getNextStartedActivity();
        }
        return controller;
    }

    @Test
    public void launcherReachesTheNewsTab() throws Exception {
        Activity activity = start().get();
        assertTrue(activity instanceof MainActivity);
        List<String> texts = visibleTexts(activity);
        // The tab bar, the columns the server holds, and the recommended list of the first column.
        assertTrue(texts.toString(), texts.contains("资讯") && texts.contains("微圈") && texts.contains("我的"));
        assertTrue(texts.toString(), texts.contains("推荐") && texts.contains("快讯") && texts.contains("外汇"));
        assertTrue(texts.toString(), texts.contains(rule.server.table("articles").get(0).getAsJsonObject().get("title").getAsString()));
    }

    @Test
    public void comingBackToTheForegroundReloadsTheRecommendedList() throws Exception {
        ActivityController<? extends Activity> main = start();
        // While the app is away, the server's first recommended article gets a new title.
        rule.server.table("articles").get(0).getAsJsonObject().addProperty("title", "刚刚更新的新闻");
        main.pause().stop();
        main.restart().start().resume();
        ShadowLooper.idleMainLooper();
        List<String> after = visibleTexts(main.get());
        assertTrue(after.toString(), after.contains("刚刚更新的新闻"));
    }
}
