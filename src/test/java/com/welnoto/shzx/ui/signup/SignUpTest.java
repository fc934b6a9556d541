/*
 * Robolectric tests for the sign-up list and detail activities, run against the server held by the
 * StubServerRule field, whose tables and login each test can change before opening a screen. Each
 * test opens SignUpActivity through Ui.openActivity, which also idles the main looper so the first
 * server answer is shown, then reads rows from the fully laid-out RecyclerView. Sharing goes
 * through the latest AlertDialog: its items are recorded before one is clicked. The @After step
 * idles the looper once more so a pending click re-enable does not carry into the next test.
 */
package com.welnoto.shzx.ui.signup;

import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.layOutList;
import static com.welnoto.shzx.Ui.openActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.ui.SignUpActivity;
import com.welnoto.shzx.ui.SignUpDetailActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Area G: the sign-up activities, their pages and their sharing. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * JUnit applies the rule only to a public field, and it gives each test its own server state.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** ButterKnife takes one click until its posted re-enable runs: let it run, even after a failure. */
    @After
    public void letClicksRun() {
        ShadowLooper.idleMainLooper();
    }

    private static SignUpActivity openList() {
        return openActivity(SignUpActivity.class, new Intent());
    }

    /** The laid-out row of the activity at the position (the header row comes first). */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.xRecyclerView);
        // The list is laid out 4000 by 20000 pixels twice, so every row exists as a child before
        // the loop reads them.
        layOutList(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_sign_up_title);
            // Children without a tv_sign_up_title view are skipped, and the post-decrement counts
            // only titled rows: for position 1, the first titled row tests 1 == 0 and leaves 0,
            // and the second tests 0 == 0 and is returned.
            if (title != null && position-- == 0) {
                return list.getChildAt(i);
            }
        }
        // Reached when the list has fewer titled rows than position + 1.
        throw new AssertionError("no row");
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_sign_up_title)).getText().toString();
    }

    /** Picks the platform on the share board that is up and returns its choices. */
    private static String share(int which) {
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        StringBuilder items = new StringBuilder();
        // Each item ends with a semicolon, so four items give a string such as "a;b;c;d;".
        for (CharSequence item : shadowOf(board).getItems()) {
            items.append(item).append(';');
        }
        shadowOf(board).clickOnItem(which);
        // Idling after the click lets the share result post its toast before the caller reads it.
        ShadowLooper.idleMainLooper();
        return items.toString();
    }

    @Test
    public void activitiesAreListed() {
        SignUpActivity activity = openList();
        assertEquals("报名信息", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024外汇行业峰会（上海站）", title(row(activity, 0)));
        assertEquals("黄金交易训练营", title(row(activity, 1)));
        assertTrue(activity.findViewById(R.id.img_sign_up_head).isShown());
    }

    @Test
    public void noActivitiesAndAFailedCallAreToldApart() {
        // Index 1 is removed before index 0; removing index 0 first would shift the second row to
        // index 0, and remove(1) would then fail on a one-row table.
        rule.server.table("activities").remove(1);
        rule.server.table("activities").remove(0);
        openList();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        // With the server stopped the call fails, and the test only asks that the toast differs
        // from the empty-data text, so the two cases must not show the same message.
        rule.server.stop();
        openList();
        assertTrue(ShadowToast.getTextOfLatestToast() != null && !"暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRowSharesThroughTheBoard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        SignUpActivity activity = openList();
        row(activity, 1).findViewById(R.id.tv_sign_up_share).performClick();
        ShadowLooper.idleMainLooper();
        // Index 1 picks the second of the recorded items.
        assertEquals("新浪微博;微信;朋友圈;微信收藏;", share(1));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowOpensItsPageForTheUserAndSharesFromThere() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        SignUpActivity list = openList();
        row(list, 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        SignUpDetailActivity page = Robolectric.buildActivity(SignUpDetailActivity.class, intent).setup().get();
        assertEquals("黄金交易训练营", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.wb_webView)).getLastLoadedUrl();
        // The prefix is 57 characters, so a length over 60 means user_msg carries at least four
        // characters, which needs the login above.
        assertTrue(url, url.startsWith("https://www.newsapp.example/activity/2?from=app&user_msg=") && url.length() > 60);
        page.findViewById(R.id.tv_right_title).performClick();
        ShadowLooper.idleMainLooper();
        share(2);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
