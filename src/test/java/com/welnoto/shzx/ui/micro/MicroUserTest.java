/*
 * Robolectric tests of the profile screen MicroUserDetailActivity2 and the screens it leads to,
 * run against a fresh stub server whose follows and comments tables are checked after each tap.
 * Tests log in as the seeded person or company account where an action needs it. Without a login,
 * the follow and comment taps start LoginActivity and change nothing. Comments are written through
 * typeIntoCommentDialogAndSubmit and removed through the delete view of the latest dialog. The
 * follow and fans lists are tested last, including following a fan back.
 */
package com.welnoto.shzx.ui.micro;

import static com.welnoto.shzx.StubServerRule.COMPANY_PASSWORD;
import static com.welnoto.shzx.StubServerRule.COMPANY_PHONE;
import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.findTextView;
import static com.welnoto.shzx.Ui.hasRow;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.rowShowing;
import static com.welnoto.shzx.Ui.typeIntoCommentDialogAndSubmit;
import static com.welnoto.shzx.Ui.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.ui.FansActivity;
import com.welnoto.shzx.ui.FollowActivity;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.MicroMoreCommentActivity;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;
import com.welnoto.shzx.ui.NewsDetailActivity;
import com.welnoto.shzx.ui.ResourceShowActivity;
import com.welnoto.shzx.ui.UserDetailArticActivity;
import com.welnoto.shzx.ui.UserDetailAuthorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A user's or company's page: its rows, following, comments, its articles and resources; follows and fans. */
@RunWith(RobolectricTestRunner.class)
public class MicroUserTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Opens a profile by the micro_auth_user_id extra, the same extra the circle lists put on
     * their intents.
     */
    private MicroUserDetailActivity2 profile(int id) {
        return openActivity(MicroUserDetailActivity2.class, new Intent().putExtra("micro_auth_user_id", id));
    }

    @Test
    public void profileShowsTheCompanyAndFollowsAndUnfollows() {
        // The person (uid 1001) already follows 1002, so the first tap unfollows and removes the
        // follows row, and the second tap restores both the label and the row. The video article
        // is absent here and only appears on the full article list.
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        MicroUserDetailActivity2 page = profile(1002);
        List<String> texts = visibleTexts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("汇市观察", "已关注", "点差很稳定，出金也快。",
                "外汇交易实战入门", "央行宣布下调存款准备金率0.25个百分点")));
        assertFalse(texts.toString(), texts.contains("视频：金价创新高，还能追吗？"));
        click(page.findViewById(R.id.tv_follow_status));
        assertEquals("+ 关注", ((TextView) page.findViewById(R.id.tv_follow_status)).getText().toString());
        assertFalse(hasRow(rule.server.table("follows"), "uid", 1001, "auth_id", 1002));
        click(page.findViewById(R.id.tv_follow_status));
        assertEquals("已关注", ((TextView) page.findViewById(R.id.tv_follow_status)).getText().toString());
        assertTrue(hasRow(rule.server.table("follows"), "uid", 1001, "auth_id", 1002));
    }

    @Test
    public void loggedOutAPersonsFollowAndCommentingAskToLogIn() {
        MicroUserDetailActivity2 page = profile(1006);
        assertTrue(visibleTexts(page).containsAll(List.of("黄金老李", "+ 关注", "男")));
        click(page.findViewById(R.id.tv_follow_status));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("+ 关注", ((TextView) page.findViewById(R.id.tv_follow_status)).getText().toString());
        // The follows table keeps its two seeded rows, which shows a logged-out tap writes
        // nothing.
        assertEquals(2, rule.server.table("follows").size());
        click(page.findViewById(R.id.tv_at_once_comment));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentsArePostedRepliedToAndDeletedOnTheProfile() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        MicroUserDetailActivity2 page = profile(1002);
        click(page.findViewById(R.id.tv_at_once_comment));
        typeIntoCommentDialogAndSubmit("入金渠道多，推荐。");
        assertTrue(visibleTexts(page).contains("入金渠道多，推荐。"));
        // Tapping another user's comment opens a reply dialog, and the reply is shown prefixed
        // 回复@黄金老李：. Tapping one's own comment opens a dialog with a delete view.
        click(rowShowing(page, "非农行情时滑点控制得不错。"));
        typeIntoCommentDialogAndSubmit("同感");
        assertTrue(visibleTexts(page).contains("回复@黄金老李：同感"));
        click(rowShowing(page, "入金渠道多，推荐。"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        assertFalse(visibleTexts(page).contains("入金渠道多，推荐。"));
        // Two comments posted and one deleted leave 4 rows, so the seed holds 3: 3 + 2 − 1 = 4.
        assertEquals(4, rule.server.table("comments").size());
    }

    @Test
    public void allCommentsPageAndTakeANewComment() {
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        MicroUserDetailActivity2 page = profile(1002);
        visibleTexts(page);
        click(page.findViewById(R.id.tv_comment_more));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(MicroMoreCommentActivity.class.getName(), intent.getComponent().getClassName());
        MicroMoreCommentActivity more = openActivity(MicroMoreCommentActivity.class, intent);
        assertTrue(visibleTexts(more).containsAll(List.of("全部评论", "点差很稳定，出金也快。", "非农行情时滑点控制得不错。")));
        click(more.findViewById(R.id.tv_right_title));
        typeIntoCommentDialogAndSubmit("感谢支持");
        assertTrue(visibleTexts(more).contains("感谢支持"));
        // Index 3 is the first row after the three seeded comments. Its user_id must be 1002, the
        // profile the comments page was opened for.
        assertEquals(1002, rule.server.table("comments").get(3).getAsJsonObject().get("user_id").getAsInt());
    }

    @Test
    public void theOnlyCommentDeletedOnTheAllCommentsPageGoes() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        // The comments page is opened straight for 1006 without a profile. The one comment posted
        // there must vanish from the list once deleted.
        MicroMoreCommentActivity more = openActivity(MicroMoreCommentActivity.class, new Intent().putExtra("micro_auth_user_id", 1006));
        click(more.findViewById(R.id.tv_right_title));
        typeIntoCommentDialogAndSubmit("只此一条");
        click(rowShowing(more, "只此一条"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        assertFalse(visibleTexts(more).contains("只此一条"));
    }

    @Test
    public void moreArticlesAndMoreResourcesListThemAll() {
        MicroUserDetailActivity2 page = profile(1002);
        visibleTexts(page);
        click(page.findViewById(R.id.ll_special_more));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(UserDetailArticActivity.class.getName(), intent.getComponent().getClassName());
        UserDetailArticActivity articles = openActivity(UserDetailArticActivity.class, intent);
        assertTrue(visibleTexts(articles).contains("视频：金价创新高，还能追吗？"));
        click(rowShowing(articles, "人民币兑美元中间价调升86个基点"));
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(articles).getNextStartedActivity().getComponent().getClassName());

        // page.findViewById would return the articles' more link again. Going from the resource
        // title up two parents reaches the resource section, whose own ll_special_more opens the
        // resource list.
        click(((View) findTextView(page, "外汇交易实战入门").getParent().getParent()).findViewById(R.id.ll_special_more));
        intent = shadowOf(page).getNextStartedActivity();
        assertEquals(UserDetailAuthorActivity.class.getName(), intent.getComponent().getClassName());
        UserDetailAuthorActivity resources = openActivity(UserDetailAuthorActivity.class, intent);
        assertTrue(visibleTexts(resources).containsAll(List.of("外汇交易实战入门", "黄金投资十讲")));
        // rl_detail is the first resource row, and tapping it starts ResourceShowActivity.
        click(resources.findViewById(R.id.rl_detail));
        assertEquals(ResourceShowActivity.class.getName(), shadowOf(resources).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unfollowingRemovesTheRowAndFollowingAFanBack() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        FollowActivity follow = openActivity(FollowActivity.class, null);
        assertTrue(visibleTexts(follow).containsAll(List.of("关注", "汇市观察", "已关注")));
        // The follow list's cancel view unfollows 汇市观察, which removes both the row and the
        // server's follows entry.
        click(rowShowing(follow, "汇市观察").findViewById(R.id.ll_follow_cancel));
        assertFalse(visibleTexts(follow).contains("汇市观察"));
        assertFalse(hasRow(rule.server.table("follows"), "uid", 1001, "auth_id", 1002));

        FansActivity fans = openActivity(FansActivity.class, null);
        View fan = rowShowing(fans, "黄金老李");
        // A fan not followed back shows 关注 in tv_black. Tapping the row's ll_follow_cancel follows
        // them back, turning it to 已关注 and adding the follows row 1001→1006.
        assertEquals("关注", ((TextView) fan.findViewById(R.id.tv_black)).getText().toString());
        click(fan.findViewById(R.id.ll_follow_cancel));
        assertEquals("已关注", ((TextView) rowShowing(fans, "黄金老李").findViewById(R.id.tv_black)).getText().toString());
        assertTrue(hasRow(rule.server.table("follows"), "uid", 1001, "auth_id", 1006));
    }
}
