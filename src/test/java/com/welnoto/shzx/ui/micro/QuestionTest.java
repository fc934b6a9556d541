/*
 * Robolectric tests of the question and answer screens, run against a fresh stub server. They
 * cover the question list, the answer detail opened by delivery_id, answering, collecting,
 * praising, sharing, asking a question through a label picker, and the user's own questions and
 * comments. detail() logs in as the person account before opening a detail. Results are checked on
 * screen and in the server's questions, answers and collects tables, often at index 3, just past
 * the seeded rows. The last two tests add rows with seed() and follow the lists' paging through
 * scrolls and a refresh.
 */
package com.welnoto.shzx.ui.micro;

import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.countTextsStartingWith;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.rowShowing;
import static com.welnoto.shzx.Ui.scrollListToEnd;
import static com.welnoto.shzx.Ui.typeIntoCommentDialogAndSubmit;
import static com.welnoto.shzx.Ui.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.ui.AnswerDetailActivity;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.MyCommentActivity;
import com.welnoto.shzx.ui.MyQuestionActivity;
import com.welnoto.shzx.ui.MySubmitQuestionActivity;
import com.welnoto.shzx.ui.QuestionActivity;
import com.welnoto.shzx.ui.SubmitLabelActivity;
import com.welnoto.shzx.ui.fragment.MyAnswerMeFragment;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import android.support.v4.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Questions and answers: the list, a question's detail, answering, praising, asking, and one's own. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * The question with delivery_id 1, as the list tap later shows.
     */
    private static final String GOLD = "美联储降息预期升温，黄金还能继续上涨吗？";

    /**
     * Logs in before opening, because the detail's answer and collect actions use the logged-in
     * account.
     */
    private AnswerDetailActivity detail(int id) {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        return openActivity(AnswerDetailActivity.class, new Intent().putExtra("delivery_id", id));
    }

    @Test
    public void questionListOpensADetailOnceLoggedIn() {
        QuestionActivity list = openActivity(QuestionActivity.class, null);
        assertTrue(visibleTexts(list).containsAll(List.of("问答列表", GOLD, "数字人民币和第三方支付有什么本质区别？")));
        // The first tap is made while logged out and only starts LoginActivity. After rule.login
        // the same row opens the detail with delivery_id 1.
        click(rowShowing(list, GOLD));
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        click(rowShowing(list, GOLD));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("delivery_id", 0));
    }

    @Test
    public void detailShowsTheQuestionAndTakesAnAnswer() {
        AnswerDetailActivity detail = detail(1);
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("问题详情", GOLD, "悬赏:20", "黄金老李",
                "短期看多，但2400美元上方有获利盘压力，建议分批操作。")));
        click(detail.findViewById(R.id.ed_input_content));
        typeIntoCommentDialogAndSubmit("关注非农数据，回调再买。");
        assertTrue(visibleTexts(detail).contains("关注非农数据，回调再买。"));
        // The new answer lands at index 3, after the three seeded answers, stored under uid 1001
        // for question 1.
        JsonObject stored = rule.server.table("answers").get(3).getAsJsonObject();
        assertEquals(1001, stored.get("uid").getAsInt());
        assertEquals(1, stored.get("delivery_id").getAsInt());
    }

    @Test
    public void anEndedQuestionTakesNoAnswerAndTheServersRefusalIsShown() {
        AnswerDetailActivity ended = detail(3);
        assertTrue(visibleTexts(ended).contains("距离问答结束还有:已结束"));
        // For ended question 3, tapping img_comment must open no dialog, so the latest dialog is
        // compared by identity before and after.
        Dialog before = ShadowDialog.getLatestDialog();
        click(ended.findViewById(R.id.img_comment));
        assertTrue(ShadowDialog.getLatestDialog() == before);

        // No second login is needed, since the login made by detail(3) is still in force.
        AnswerDetailActivity open = openActivity(AnswerDetailActivity.class, new Intent().putExtra("delivery_id", 2));
        click(open.findViewById(R.id.img_comment));
        // new char[121] holds 121 NULs, each replaced by 长, which is one over the 120 limit. The
        // server's refusal is shown as a toast, and the answers table stays at 3.
        typeIntoCommentDialogAndSubmit(new String(new char[121]).replace('\0', '长'));
        assertEquals("回答内容为1-120个字", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rule.server.table("answers").size());
    }

    @Test
    public void collectingAndPraisingChangeWhatTheServerHolds() {
        AnswerDetailActivity detail = detail(1);
        // img_notCollect toggles: the first tap adds a collects row and the second removes it.
        click(detail.findViewById(R.id.img_notCollect));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rule.server.table("collects").size());
        click(detail.findViewById(R.id.img_notCollect));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rule.server.table("collects").size());

        View answer = rowShowing(detail, "黄金老李");
        // 黄金老李's answer starts with one praise. The tap takes it back to 0 and empties the praised
        // array of answers[0].
        assertEquals("1", ((TextView) answer.findViewById(R.id.tv_good_number)).getText().toString());
        click(answer.findViewById(R.id.img_good));
        assertEquals("0", ((TextView) rowShowing(detail, "黄金老李").findViewById(R.id.tv_good_number)).getText().toString());
        assertEquals(0, rule.server.table("answers").get(0).getAsJsonObject().getAsJsonArray("praised").size());
    }

    @Test
    public void sharingAQuestionReportsSuccess() {
        // Permissions are granted first; clickOnItem(1) picks the second share option, and
        // idleMainLooper runs the queued main-thread work so the success toast is posted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.WRITE_APN_SETTINGS");
        AnswerDetailActivity detail = detail(1);
        click(detail.findViewById(R.id.img_share));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myQuestionsListOnlyMineAndLeadToAsking() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        QuestionActivity list = openActivity(QuestionActivity.class, null);
        // On the question list, ll_ring_flash opens the user's own questions. Another user's
        // question must not be listed, and a row tap passes delivery_id 1.
        click(list.findViewById(R.id.ll_ring_flash));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MyQuestionActivity.class.getName(), intent.getComponent().getClassName());
        MyQuestionActivity mine = openActivity(MyQuestionActivity.class, intent);
        List<String> texts = visibleTexts(mine);
        assertTrue(texts.toString(), texts.contains(GOLD));
        assertFalse(texts.toString(), texts.contains("新手做外汇应该选择ECN账户还是标准账户？"));
        click(rowShowing(mine, GOLD));
        assertEquals(1, shadowOf(mine).getNextStartedActivity().getIntExtra("delivery_id", 0));
        click(mine.findViewById(R.id.tv_quiz));
        assertEquals(MySubmitQuestionActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void askingNeedsTextLabelAndAmountThenPosts() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        MySubmitQuestionActivity ask = openActivity(MySubmitQuestionActivity.class, null);
        ((EditText) ask.findViewById(R.id.et_content)).setText("短问题");
        ((EditText) ask.findViewById(R.id.ed_dou_count)).setText("5");
        // A short text with amount 5 leaves tv_sure disabled. A longer text still leaves it
        // disabled while tv_choose reads 必选, because no label is chosen yet.
        assertFalse(ask.findViewById(R.id.tv_sure).isEnabled());
        ((EditText) ask.findViewById(R.id.et_content)).setText("黄金和白银哪个更适合长期定投？");
        assertEquals("必选", ((TextView) ask.findViewById(R.id.tv_choose)).getText().toString());
        assertFalse(ask.findViewById(R.id.tv_sure).isEnabled());
        click(ask.findViewById(R.id.ll_classify));
        {
            // The label picker is started for result. The test builds it from the same intent,
            // picks 黄金, confirms, and hands its result intent back to ask by hand.
            Intent intent = shadowOf(ask).getNextStartedActivityForResult().intent;
            SubmitLabelActivity labels = openActivity(SubmitLabelActivity.class, intent);
            click(rowShowing(labels, "黄金"));
            click(labels.findViewById(R.id.tv_enter_number));
            shadowOf(ask).receiveResult(intent, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
        }
        assertEquals("黄金", ((TextView) ask.findViewById(R.id.tv_choose)).getText().toString());
        assertTrue(ask.findViewById(R.id.tv_sure).isEnabled());
        click(ask.findViewById(R.id.tv_sure));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isFinishing());
        // The new question lands at index 3. Label 黄金 is stored as place 41, and the amount is
        // kept as the string "5".
        JsonObject stored = rule.server.table("questions").get(3).getAsJsonObject();
        assertEquals(41, stored.get("place").getAsInt());
        assertEquals("5", stored.get("price").getAsString());
    }

    @Test
    public void myCommentsShowAnswersToMeAndMine() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        QuestionActivity list = openActivity(QuestionActivity.class, null);
        // On the question list, ll_ring_write opens MyCommentActivity, whose two tabs show answers
        // to the user and the user's own answers.
        click(list.findViewById(R.id.ll_ring_write));
        Intent intent = shadowOf(list).getNextStartedActivity();
        MyCommentActivity comments = openActivity(MyCommentActivity.class, intent);
        List<String> texts = visibleTexts(comments);
        assertTrue(texts.toString(), texts.containsAll(List.of("回复我的", "我发出的",
                "短期看多，但2400美元上方有获利盘压力，建议分批操作。", "资金量小先用标准账户，熟悉后再考虑ECN。")));
    }

    /** Adds questions (or, with a delivery id, answers by uid 1001) whose text starts with 测试. */
    private void seed(String table, int n, int deliveryId) {
        // deliveryId 0 makes question rows written by uid 1007 under "question". Any other value
        // makes answer rows by uid 1001 on that delivery, under "eval". Every text starts with 测试
        // so counts leave seeded rows out.
        for (int i = 0; i < n; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", 100 + i);
            row.addProperty(deliveryId == 0 ? "question" : "eval", "测试" + i + "：黄金和美元的关系怎么看？");
            row.addProperty("uid", deliveryId == 0 ? 1007 : 1001);
            row.addProperty("delivery_id", deliveryId);
            row.addProperty("created_at", "2024-06-01 10:00");
            row.addProperty("end_time", "2030-01-01 00:00");
            rule.server.table(table).add(row);
        }
    }

    @Test
    public void questionListPagesToTheEndAndAgainAfterARefresh() {
        seed("questions", 22, 0);
        QuestionActivity list = openActivity(QuestionActivity.class, null);
        LRecyclerView view = list.findViewById(R.id.xRecyclerView);
        // The 22 added questions show as 10, then all 22 after two scrolls, which fits pages of 10
        // (10 + 10 + 2). A refresh returns the list to its first page, so one scroll then gives
        // 20.
        assertEquals(10, countTextsStartingWith(view, "测试"));
        scrollListToEnd(view);
        scrollListToEnd(view);
        assertEquals(22, countTextsStartingWith(view, "测试"));
        view.refresh();
        scrollListToEnd(view);
        assertEquals(20, countTextsStartingWith(view, "测试"));
    }

    @Test
    public void myAnswersPageOnAndARefreshEnds() {
        seed("answers", 25, 2);
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        MyCommentActivity comments = openActivity(MyCommentActivity.class, null);
        View page = null;
        // Keeps the view of the last MyAnswerMeFragment found; if there is none, page stays null
        // and the next line throws.
        for (Fragment f : comments.getSupportFragmentManager().getFragments()) {
            page = f instanceof MyAnswerMeFragment ? f.getView() : page;
        }
        LRecyclerView view = page.findViewById(R.id.xRecyclerView);
        // Two scrolls reach all 25 answers (10 + 10 + 5). After the refresh the 正在刷新... header
        // must be gone, and one scroll again gives 20.
        scrollListToEnd(view);
        scrollListToEnd(view);
        assertEquals(25, countTextsStartingWith(view, "测试"));
        view.refresh();
        assertFalse(visibleTexts(view).contains("正在刷新..."));
        scrollListToEnd(view);
        assertEquals(20, countTextsStartingWith(view, "测试"));
    }
}
