package com.welnoto.shzx.ui;

import static com.welnoto.shzx.ui.AccountTest.click;
import static com.welnoto.shzx.ui.AccountTest.start;
import static com.welnoto.shzx.ui.AccountTest.text;
import static com.welnoto.shzx.ui.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.UserBeanModel;
import com.welnoto.shzx.qr.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Area E: the My tab (我的) and the simple screens it and its neighbours open. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void logIn() {
        rule.login("+86 13800138000", "secret123");
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Opens MainActivity and taps its 我的 tab. */
    private MainActivity myTab() {
        MainActivity main = start(MainActivity.class, null);
        View tab = find(main.getWindow().getDecorView(), "我的");
        ((View) tab.getParent()).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays the list out and returns the texts of its rows. */
    private static List<String> rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list, new ArrayList<String>());
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void myTabShowsTheProfileAndCounts() {
        MainActivity main = myTab();
        assertEquals("财经小王", text(main, R.id.tv_username));
        assertEquals("1", text(main, R.id.tv_follow));
        assertEquals("0", text(main, R.id.tv_collection));
    }

    @Test
    public void collectionsListAndALongPressRemovesOne() {
        for (int id : new int[] {1, 6}) {
            rule.server.table("collects").add(new Gson().fromJson("{\"uid\":1001,\"data_type\":1,\"id\":" + id + "}", com.google.gson.JsonObject.class));
        }
        MainActivity main = myTab();
        assertEquals("2", text(main, R.id.tv_collection));
        click(main, R.id.ll_collect);
        CollectActivity collect = start(CollectActivity.class, shadowOf(main).getNextStartedActivity());
        List<String> rows = rows(collect, R.id.xRecyclerView);
        assertTrue(rows.toString(), rows.contains("央行宣布下调存款准备金率0.25个百分点") && rows.contains("数字人民币试点再扩容"));

        View row = find(collect.findViewById(R.id.xRecyclerView), "数字人民币试点再扩容");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[{\"uid\":1001,\"data_type\":1,\"id\":1}]", rule.server.table("collects").toString());
        rows = rows(collect, R.id.xRecyclerView);
        assertTrue(rows.toString(), rows.contains("央行宣布下调存款准备金率0.25个百分点") && !rows.contains("数字人民币试点再扩容"));
    }

    @Test
    public void theColumnEditorAddsAColumnToTheNewsTabs() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_add_label);
        Intent edit = shadowOf(main).getNextStartedActivity();
        AddLabelActivity labels = start(AddLabelActivity.class, edit);
        assertEquals(List.of("推荐", "关注", "宏观", "外汇", "股市", "区块链"), rows(labels, R.id.xRecyclerView));
        assertTrue(rows(labels, R.id.xRecyclerView2).contains("贵金属"));
        pick(labels.findViewById(R.id.xRecyclerView2), "贵金属");
        click(labels, R.id.tv_right_title);
        assertEquals("-2,-3,1,2,3,5,4", rule.server.table("users").get(0).getAsJsonObject().get("channels").getAsString());

        assertFalse(texts(main.findViewById(R.id.tabs_finance), new ArrayList<String>()).contains("贵金属"));
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
        ShadowLooper.idleMainLooper();
        List<String> tabs = texts(main.findViewById(R.id.tabs_finance), new ArrayList<String>());
        assertEquals(List.of("推荐", "关注", "宏观", "外汇", "股市", "区块链", "贵金属"), tabs);
    }

    @Test
    public void anExpiredLoginLogsOutAndOpensLogin() {
        rule.server.table("users").remove(0);
        MainActivity main = myTab();
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.instance().isLogin());
        assertEquals(LoginActivity.class.getName(), next(main));
    }

    @Test
    public void myTabOpensItsScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = myTab();
        int[] taps = {R.id.img_user_head, R.id.ll_my_message, R.id.ll_my_article, R.id.ll_my_setting, R.id.ll_scan};
        Class<?>[] opens = {MyUserDetailActivity3.class, NotifyMessageActivity.class, MyArticleActivity.class,
                SettingActivity.class, CaptureActivity.class};
        for (int i = 0; i < taps.length; i++) {
            click(main, taps[i]);
            assertEquals(opens[i].getName(), next(main));
        }
    }

    @Test
    public void settingsOpenAboutAndLogOut() {
        SettingActivity setting = start(SettingActivity.class, intent(SettingActivity.class));
        click(setting, R.id.ll_setting_we);
        AboutUsActivity about = start(AboutUsActivity.class, shadowOf(setting).getNextStartedActivity());
        assertFalse(texts(about.getWindow().getDecorView(), new ArrayList<String>()).isEmpty());
        click(setting, R.id.ll_my_setting_logout);
        Intent main = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("isInit"));
        assertTrue(setting.isFinishing());
        assertFalse(AccountManager.instance().isLogin());
    }

    @Test
    public void messagesListTheUsersNotices() {
        List<String> rows = rows(start(NotifyMessageActivity.class, intent(NotifyMessageActivity.class)), R.id.xRecyclerView);
        assertTrue(rows.toString(), rows.contains("系统消息") && rows.contains("汇市观察"));
    }

    @Test
    public void myArticlesListTheUsersArticles() {
        List<String> rows = rows(start(MyArticleActivity.class, intent(MyArticleActivity.class)), R.id.xRecyclerView);
        assertTrue(rows.toString(), rows.contains("数字人民币试点再扩容") && rows.contains("新手入门：如何读懂CPI数据"));
        assertFalse(rows.toString(), rows.contains("人民币兑美元中间价调升86个基点"));
    }

    @Test
    public void myCommentsShowAnswersToMeAndMine() {
        MyCommentActivity comments = start(MyCommentActivity.class, intent(MyCommentActivity.class));
        String shown = lists(comments.getWindow().getDecorView(), new ArrayList<String>()).toString();
        assertTrue(shown, shown.contains("短期看多") && shown.contains("资金量小先用标准账户"));
    }

    /** The row texts of every list on the screen. */
    private static List<String> lists(View view, List<String> into) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
            return texts(view, into);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void myArticlesLoadTheNextPageAfterARefresh() {
        for (int i = 0; i < 20; i++) {
            com.google.gson.JsonObject article = new com.google.gson.JsonObject();
            article.addProperty("title", "文章" + i);
            article.addProperty("auth_id", 1001);
            rule.server.table("articles").add(article);
        }
        MyArticleActivity articles = start(MyArticleActivity.class, intent(MyArticleActivity.class));
        com.github.jdsjlzx.recyclerview.LRecyclerView list = articles.findViewById(R.id.xRecyclerView);
        loadMore(list);
        int twoPages = list.getAdapter().getItemCount();
        assertTrue(twoPages >= 20);
        list.forceToRefresh();
        ShadowLooper.idleMainLooper();
        loadMore(list);
        assertEquals(twoPages, list.getAdapter().getItemCount());
    }

    private static void loadMore(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void qrShowsTheUsersNameAndCode() {
        MyUserQrActivity qr = start(MyUserQrActivity.class, intent(MyUserQrActivity.class).putExtra("value", "1001"));
        assertEquals("财经小王", text(qr, R.id.tv_show_content_nickName));
        assertTrue(((ImageView) qr.findViewById(R.id.img_user_qr_code)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void submitChangesOneFieldAndReturnsIt() {
        UserBeanModel.UserBean bean = new Gson().fromJson("{\"title\":\"wechat\",\"key\":\"微信\",\"value\":\"caijing_wang\"}",
                UserBeanModel.UserBean.class);
        MyUserSubmitActivity submit = start(MyUserSubmitActivity.class, intent(MyUserSubmitActivity.class)
                .putExtra("ext_my_user_detail_update", bean).putExtra("typeCode", "501"));
        type(submit, R.id.et_my_user_content, "wang_new");
        click(submit, R.id.tv_right_title);
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        assertEquals("wang_new", ((UserBeanModel.UserBean) shadowOf(submit).getResultIntent()
                .getSerializableExtra("ext_my_user_detail_update")).getValue());
        assertEquals("wang_new", rule.server.table("users").get(0).getAsJsonObject().get("wechat").getAsString());
    }

    @Test
    public void submitLabelReturnsThePickedLeaf() {
        SubmitLabelActivity labels = start(SubmitLabelActivity.class, intent(SubmitLabelActivity.class));
        AccountTest.tapRow(labels, 1);
        click(labels, R.id.tv_enter_number);
        assertEquals("经济数据", new Gson().toJsonTree(shadowOf(labels).getResultIntent().getSerializableExtra("Info"))
                .getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void selectListShowsTheCoursesArticles() {
        SelectListActivity list = start(SelectListActivity.class, intent(SelectListActivity.class)
                .putExtra("select_list_title", "财经入门课").putExtra("select_list_oral_id", 1));
        assertEquals("财经入门课", text(list, R.id.tv_title));
        assertTrue(rows(list, R.id.xRecyclerView_select_list).contains("数字人民币试点再扩容"));
    }

    @Test
    public void choiceListsTheCourses() {
        List<String> rows = rows(start(ChoiceActivity.class, intent(ChoiceActivity.class)), R.id.xRecyclerView_choice_list);
        assertTrue(rows.toString(), rows.contains("财经入门课") && rows.contains("外汇交易实战"));
    }

    @Test
    public void dealerAndRegulatorArePickedFromTheirLists() {
        SelectDealerActivity dealers = start(SelectDealerActivity.class, intent(SelectDealerActivity.class));
        assertTrue(rows(dealers, R.id.xRecyclerView).contains("汇市观察"));
        pick(dealers.findViewById(R.id.xRecyclerView), "汇市观察");
        assertEquals("1002", shadowOf(dealers).getResultIntent().getStringExtra("id"));
        assertEquals("汇市观察", shadowOf(dealers).getResultIntent().getStringExtra("name"));

        SelectRegulatorActivity regulators = start(SelectRegulatorActivity.class, intent(SelectRegulatorActivity.class));
        assertTrue(rows(regulators, R.id.xRecyclerView).contains("英国金融行为监管局(FCA)"));
        pick(regulators.findViewById(R.id.xRecyclerView), "英国金融行为监管局(FCA)");
        assertEquals("1", shadowOf(regulators).getResultIntent().getStringExtra("id"));
        assertEquals("英国金融行为监管局(FCA)", shadowOf(regulators).getResultIntent().getStringExtra("name"));
    }

    /** Taps the row that shows the text. */
    private static void pick(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<String>()).contains(text)) {
                list.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
