/*
 * Exercises the 我的 tab and the screens reachable from it, with the person account already logged
 * in before each test. Tests seed or strip rows in `rule.server`'s tables, open activities through
 * the Ui helpers, and follow started intents by opening the next activity by hand. They then
 * assert on the visible texts, on result intents, and on how the server tables changed. Results
 * between activities are delivered explicitly through `receiveResult`, because nothing passes them
 * along on its own.
 */
package com.welnoto.shzx.ui;

import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.findTextView;
import static com.welnoto.shzx.Ui.nextStartedActivityClassName;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.rowAt;
import static com.welnoto.shzx.Ui.rowShowing;
import static com.welnoto.shzx.Ui.scrollListToEnd;
import static com.welnoto.shzx.Ui.textOf;
import static com.welnoto.shzx.Ui.typeText;
import static com.welnoto.shzx.Ui.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.UserBeanModel;
import com.welnoto.shzx.qr.activity.CaptureActivity;
import com.welnoto.shzx.ui.fragment.FinanceFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Area E: the My tab (我的) and the simple screens it and its neighbours open. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Runs before every test, so each screen here opens as the logged-in person, uid 1001, whom
     * the tables below refer to.
     */
    @Before
    public void logIn() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
    }

    /**
     * Builds an explicit intent on the test application for screens that need no extras, or whose
     * extras are added by the caller.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Opens MainActivity and taps its 我的 tab. */
    private MainActivity myTab() {
        MainActivity main = openActivity(MainActivity.class, null);
        // The "我的" label itself is not the tap target, so the click goes to its parent view.
        click((View) findTextView(main, "我的").getParent());
        return main;
    }

    @Test
    public void myTabShowsTheProfileAndCounts() {
        MainActivity main = myTab();
        assertEquals("财经小王", textOf(main, R.id.tv_username));
        assertEquals("1", textOf(main, R.id.tv_follow));
        assertEquals("1", textOf(main, R.id.tv_fans_num));
        assertEquals("0", textOf(main, R.id.tv_collection));
    }

    @Test
    public void collectionsListAndALongPressRemovesOne() {
        for (int id : new int[] {1, 6}) {
            // Seeds two collect rows for uid 1001 with data_type 1, ids 1 and 6. The tab's count
            // should then read "2".
            rule.server.table("collects").add(new Gson().fromJson("{\"uid\":1001,\"data_type\":1,\"id\":" + id + "}", com.google.gson.JsonObject.class));
        }
        MainActivity main = myTab();
        assertEquals("2", textOf(main, R.id.tv_collection));
        click(main, R.id.ll_collect);
        // The started intent is opened by hand, because starting an activity alone does not create
        // it here.
        CollectActivity collect = openActivity(CollectActivity.class, shadowOf(main).getNextStartedActivity());
        List<String> rows = visibleTexts(collect.findViewById(R.id.xRecyclerView));
        assertTrue(rows.toString(), rows.contains("央行宣布下调存款准备金率0.25个百分点") && rows.contains("数字人民币试点再扩容"));

        View row = findTextView(collect.findViewById(R.id.xRecyclerView), "数字人民币试点再扩容");
        // The row's text view is not long-clickable, so the loop climbs parents until it reaches
        // the view that handles the long press.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        findTextView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        // Runs the main looper's pending work so that the delete request and the list refresh
        // complete before the checks.
        ShadowLooper.idleMainLooper();
        // Only the collect with id 1 should remain, which proves the long-pressed row (id 6) was
        // the one deleted on the server.
        assertEquals("[{\"uid\":1001,\"data_type\":1,\"id\":1}]", rule.server.table("collects").toString());
        rows = visibleTexts(collect.findViewById(R.id.xRecyclerView));
        assertTrue(rows.toString(), rows.contains("央行宣布下调存款准备金率0.25个百分点") && !rows.contains("数字人民币试点再扩容"));
    }

    @Test
    public void theColumnEditorAddsAColumnToTheNewsTabs() {
        MainActivity main = openActivity(MainActivity.class, null);
        click(main, R.id.tv_add_label);
        Intent edit = shadowOf(main).getNextStartedActivity();
        AddLabelActivity labels = openActivity(AddLabelActivity.class, edit);
        assertEquals(List.of("推荐", "关注", "快讯", "宏观", "外汇", "股市", "区块链"), visibleTexts(labels.findViewById(R.id.xRecyclerView)));
        assertTrue(visibleTexts(labels.findViewById(R.id.xRecyclerView2)).contains("贵金属"));
        // 宏观's own topics are no columns yet, so they show unchosen.
        assertEquals(labels.getColor(R.color.light_black_5), findTextView(labels.findViewById(R.id.xRecyclerView3), "货币政策").getCurrentTextColor());
        click(rowShowing(labels.findViewById(R.id.xRecyclerView2), "贵金属"));
        click(labels, R.id.tv_right_title);
        // The saved channel string holds eight ids, matching the eight tabs expected once the
        // result arrives, with the newly picked column included.
        assertEquals("-2,-3,-1,1,2,3,5,4", rule.server.table("users").get(0).getAsJsonObject().get("channels").getAsString());

        // Until the editor's result is handed back, the main screen's tabs must not have changed.
        assertFalse(visibleTexts(main.findViewById(R.id.tabs_finance)).contains("贵金属"));
        // The editor's result intent is delivered to MainActivity with RESULT_OK, as if the editor
        // had returned. The looper is then idled so the tabs are rebuilt.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
        ShadowLooper.idleMainLooper();
        List<String> tabs = visibleTexts(main.findViewById(R.id.tabs_finance));
        assertEquals(List.of("推荐", "关注", "快讯", "宏观", "外汇", "股市", "区块链", "贵金属"), tabs);
    }

    @Test
    public void theColumnEditorWithNoColumnsYetClosesOnDone() {
        // Deleting the cached navigation leaves the editor with no columns, so tapping done is
        // expected simply to close it.
        FinanceCacheManager.instance().delete(FinanceFragment.KEY_NAVIGATION);
        AddLabelActivity labels = openActivity(AddLabelActivity.class, intent(AddLabelActivity.class));
        click(labels, R.id.tv_right_title);
        assertTrue(labels.isFinishing());
    }

    @Test
    public void anExpiredLoginLogsOutAndOpensLogin() {
        // Removing the only user row makes the server no longer know the logged-in user. Opening
        // the tab should then show the expiry toast, clear the login and start LoginActivity.
        rule.server.table("users").remove(0);
        MainActivity main = myTab();
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.instance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStartedActivityClassName());
    }

    @Test
    public void myTabOpensItsScreens() {
        // Storage and camera are granted up front, so every tap below is expected to start its
        // screen directly, the scan screen included.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = myTab();
        // taps[i] must start opens[i]: both arrays stay the same length and in the same order.
        int[] taps = {R.id.img_user_head, R.id.ll_my_message, R.id.ll_my_article, R.id.ll_my_setting, R.id.ll_scan};
        Class<?>[] opens = {MyUserDetailActivity3.class, NotifyMessageActivity.class, MyArticleActivity.class,
                SettingActivity.class, CaptureActivity.class};
        for (int i = 0; i < taps.length; i++) {
            click(main, taps[i]);
            assertEquals(opens[i].getName(), nextStartedActivityClassName());
        }
    }

    @Test
    public void settingsOpenAboutAndLogOut() {
        SettingActivity setting = openActivity(SettingActivity.class, intent(SettingActivity.class));
        click(setting, R.id.ll_setting_we);
        AboutUsActivity about = openActivity(AboutUsActivity.class, shadowOf(setting).getNextStartedActivity());
        assertFalse(visibleTexts(about).isEmpty());
        // Logging out is expected to restart MainActivity with "isInit" set to "1", finish the
        // settings screen and clear the account.
        click(setting, R.id.ll_my_setting_logout);
        Intent main = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("isInit"));
        assertTrue(setting.isFinishing());
        assertFalse(AccountManager.instance().isLogin());
    }

    @Test
    public void messagesListTheUsersNotices() {
        List<String> rows = visibleTexts(openActivity(NotifyMessageActivity.class, intent(NotifyMessageActivity.class)).findViewById(R.id.xRecyclerView));
        assertTrue(rows.toString(), rows.contains("系统消息") && rows.contains("汇市观察"));
    }

    @Test
    public void myArticlesListTheUsersArticles() {
        List<String> rows = visibleTexts(openActivity(MyArticleActivity.class, intent(MyArticleActivity.class)).findViewById(R.id.xRecyclerView));
        assertTrue(rows.toString(), rows.contains("数字人民币试点再扩容") && rows.contains("新手入门：如何读懂CPI数据"));
        // This article title must be absent from the user's article list.
        assertFalse(rows.toString(), rows.contains("人民币兑美元中间价调升86个基点"));
    }

    @Test
    public void myCommentsShowAnswersToMeAndMine() {
        MyCommentActivity comments = openActivity(MyCommentActivity.class, intent(MyCommentActivity.class));
        String shown = visibleTexts(comments).toString();
        assertTrue(shown, shown.contains("短期看多") && shown.contains("资金量小先用标准账户"));
    }

    @Test
    public void myArticlesLoadTheNextPageAfterARefresh() {
        // Twenty extra articles by uid 1001 give the list more than one page to load.
        for (int i = 0; i < 20; i++) {
            com.google.gson.JsonObject article = new com.google.gson.JsonObject();
            article.addProperty("title", "文章" + i);
            article.addProperty("auth_id", 1001);
            rule.server.table("articles").add(article);
        }
        MyArticleActivity articles = openActivity(MyArticleActivity.class, intent(MyArticleActivity.class));
        com.github.jdsjlzx.recyclerview.LRecyclerView list = articles.findViewById(R.id.xRecyclerView);
        // Scrolling to the end triggers loading of the next page, so the count taken afterwards
        // covers at least 20 rows.
        scrollListToEnd(list);
        int twoPages = list.getAdapter().getItemCount();
        assertTrue(twoPages >= 20);
        // After a refresh and the same scroll, the count must equal the earlier one. A refresh
        // must reset the paging rather than append a second copy.
        list.forceToRefresh();
        ShadowLooper.idleMainLooper();
        scrollListToEnd(list);
        assertEquals(twoPages, list.getAdapter().getItemCount());
    }

    @Test
    public void qrShowsTheUsersNameAndCode() {
        // The "value" extra carries the uid as a string.
        MyUserQrActivity qr = openActivity(MyUserQrActivity.class, intent(MyUserQrActivity.class).putExtra("value", "1001"));
        assertEquals("财经小王", textOf(qr, R.id.tv_show_content_nickName));
        assertTrue(((ImageView) qr.findViewById(R.id.img_user_qr_code)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void submitChangesOneFieldAndReturnsIt() {
        // The bean's title "wechat" is the users field the screen is expected to update. Its key
        // is the label shown and its value is the old text.
        UserBeanModel.UserBean bean = new Gson().fromJson("{\"title\":\"wechat\",\"key\":\"微信\",\"value\":\"caijing_wang\"}",
                UserBeanModel.UserBean.class);
        MyUserSubmitActivity submit = openActivity(MyUserSubmitActivity.class, intent(MyUserSubmitActivity.class)
                .putExtra("ext_my_user_detail_update", bean).putExtra("typeCode", "501"));
        typeText(submit, R.id.et_my_user_content, "wang_new");
        click(submit, R.id.tv_right_title);
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        assertEquals("wang_new", ((UserBeanModel.UserBean) shadowOf(submit).getResultIntent()
                .getSerializableExtra("ext_my_user_detail_update")).getValue());
        // The server's users row must now hold the new text under the bean's title, not just the
        // returned bean.
        assertEquals("wang_new", rule.server.table("users").get(0).getAsJsonObject().get("wechat").getAsString());
    }

    @Test
    public void submitLabelReturnsThePickedLeaf() {
        SubmitLabelActivity labels = openActivity(SubmitLabelActivity.class, intent(SubmitLabelActivity.class));
        // Tapping row 1 and confirming is expected to return the label named "经济数据" in the "Info"
        // extra.
        click(rowAt(labels.findViewById(R.id.recyclerView), 1));
        click(labels, R.id.tv_enter_number);
        assertEquals("经济数据", new Gson().toJsonTree(shadowOf(labels).getResultIntent().getSerializableExtra("Info"))
                .getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void submitLabelConfirmedBeforeTheLabelsArriveStaysOpen() {
        // With the server stopped, no labels ever arrive. Confirming with nothing picked must
        // leave the screen open.
        rule.server.stop();
        SubmitLabelActivity labels = openActivity(SubmitLabelActivity.class, intent(SubmitLabelActivity.class));
        click(labels, R.id.tv_enter_number);
        assertFalse(labels.isFinishing());
    }

    @Test
    public void selectListShowsTheCoursesArticles() {
        // The title extra is shown as the screen title, and oral id 1 selects whose articles are
        // listed.
        SelectListActivity list = openActivity(SelectListActivity.class, intent(SelectListActivity.class)
                .putExtra("select_list_title", "财经入门课").putExtra("select_list_oral_id", 1));
        assertEquals("财经入门课", textOf(list, R.id.tv_title));
        assertTrue(visibleTexts(list.findViewById(R.id.xRecyclerView_select_list)).contains("数字人民币试点再扩容"));
    }

    @Test
    public void choiceListsTheCourses() {
        List<String> rows = visibleTexts(openActivity(ChoiceActivity.class, intent(ChoiceActivity.class)).findViewById(R.id.xRecyclerView_choice_list));
        assertTrue(rows.toString(), rows.contains("财经入门课") && rows.contains("外汇交易实战"));
    }

    @Test
    public void dealerAndRegulatorArePickedFromTheirLists() {
        SelectDealerActivity dealers = openActivity(SelectDealerActivity.class, intent(SelectDealerActivity.class));
        assertTrue(visibleTexts(dealers.findViewById(R.id.xRecyclerView)).contains("汇市观察"));
        click(rowShowing(dealers.findViewById(R.id.xRecyclerView), "汇市观察"));
        // The picked dealer comes back as string extras: "1002" and its name. The regulator below
        // returns "1" the same way.
        assertEquals("1002", shadowOf(dealers).getResultIntent().getStringExtra("id"));
        assertEquals("汇市观察", shadowOf(dealers).getResultIntent().getStringExtra("name"));

        SelectRegulatorActivity regulators = openActivity(SelectRegulatorActivity.class, intent(SelectRegulatorActivity.class));
        assertTrue(visibleTexts(regulators.findViewById(R.id.xRecyclerView)).contains("英国金融行为监管局(FCA)"));
        click(rowShowing(regulators.findViewById(R.id.xRecyclerView), "英国金融行为监管局(FCA)"));
        assertEquals("1", shadowOf(regulators).getResultIntent().getStringExtra("id"));
        assertEquals("英国金融行为监管局(FCA)", shadowOf(regulators).getResultIntent().getStringExtra("name"));
    }

}
