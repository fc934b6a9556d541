/*
 * Robolectric tests of the 微圈 tab, run against a fresh stub server whose tables supply every
 * screen. circle() builds MainActivity into the field main, switches to the tab and returns the
 * pager page whose "id" argument matches a circle's label id. Tests then read texts off that page,
 * tap tags to filter the company and person lists, or tap links and check the intent main started.
 * Some tests change the server first, by removing labels or logging in and saving a company's
 * labels, so circle() must be called after those changes.
 */
package com.welnoto.shzx.ui.micro;

import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.findTextView;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.rowAt;
import static com.welnoto.shzx.Ui.rowShowing;
import static com.welnoto.shzx.Ui.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.ui.BlockActivity;
import com.welnoto.shzx.ui.KChatListActivity;
import com.welnoto.shzx.ui.MainActivity;
import com.welnoto.shzx.ui.MicroAuthActivity;
import com.welnoto.shzx.ui.MicroListActivity;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;
import com.welnoto.shzx.ui.MyUserDetailLabelActivity;
import com.welnoto.shzx.ui.QuestionActivity;
import com.welnoto.shzx.ui.fragment.MicroCircleFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The 微圈 tab: its circles, a circle's companies and persons, their tags, and the links below. */
@RunWith(RobolectricTestRunner.class)
public class MicroCircleTest {

    /**
     * Each test gets its own stub server, so table edits made by one test never reach another.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Only valid once circle() has run; tests that tap links on the circle page read the started
     * intents from this activity.
     */
    private MainActivity main;

    /** Opens MainActivity, taps 微圈 and returns the page of the circle (label id). */
    private Fragment circle(int id) {
        // findTextView returns the tab's label, and the click goes to its parent, the tab item
        // itself.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click((View) findTextView(main.findViewById(R.id.tabView), "微圈").getParent());
        // Keeps the last MicroCircleFragment in the list; if there is none, tab stays null and the
        // next line throws.
        MicroCircleFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof MicroCircleFragment ? (MicroCircleFragment) f : tab;
        }
        // The pager is walked index by index so each page gets created; the visibleTexts result is
        // thrown away and the child fragments are searched only after it.
        ViewPager pager = tab.getView().findViewById(R.id.vp_micro_circle);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            visibleTexts(pager);
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                // A fragment with no view yet is skipped, so the caller always gets a page it can
                // read and click.
                if (f != null && f.getArguments().getInt("id") == id && f.getView() != null) {
                    return f;
                }
            }
        }
        // Reached when no pager page carries the id, for example if the server has no circle 98.
        throw new AssertionError("no circle " + id);
    }

    @Test
    public void circleTabShowsTheCirclesAndTheFirstCirclesCompaniesAndPersons() {
        // Circle 1 is the first tab's page; 易付通 must not appear on it, and the cached tab data
        // must include 区块链, the fourth tab.
        List<String> page = visibleTexts(circle(1).getView());
        List<String> tabs = visibleTexts(main.findViewById(R.id.tabs_micro_circle));
        assertTrue(tabs.toString(), tabs.containsAll(List.of("外汇交易商", "支付服务", "金融科技", "区块链")));
        assertTrue(page.toString(), page.containsAll(List.of("ECN经纪商", "汇市观察", "金盛环球", "技术分析", "黄金老李", "外汇行情")));
        assertFalse(page.toString(), page.contains("易付通"));
        assertTrue(FinanceCacheManager.instance().get(MicroCircleFragment.KEY_CACHE).contains("区块链"));
    }

    @Test
    public void tagsFilterTheirListAndTheGridOpensAndCloses() {
        View page = circle(1).getView();
        click(rowShowing(page, "支付机构"));
        assertFalse(visibleTexts(page).contains("汇市观察"));
        click(rowShowing(page, "支付机构"));
        assertTrue(visibleTexts(page).contains("汇市观察"));
        click(rowShowing(page, "量化交易"));
        assertFalse(visibleTexts(page).contains("黄金老李"));
        assertEquals(R.id.trade_or_label_name2, findTextView(page.findViewById(R.id.recyclerView3), "全部↓").getId());
        click(rowShowing(page, "全部↓"));
        assertTrue(visibleTexts(page).contains("收起↑"));
        click(rowShowing(page, "收起↑"));
        assertTrue(visibleTexts(page).contains("全部↓"));
    }

    @Test
    public void aCircleWithFewerThanSevenTagsStillShowsItsLists() {
        // Walks backwards so removing a row does not shift the indices still to be visited.
        // Removing labels 21, 22, 23 and 27 leaves circle 1 with fewer than seven tags, and 全部↓
        // and the lists must still show.
        for (int i = rule.server.table("labels").size() - 1; i >= 0; i--) {
            int id = rule.server.table("labels").get(i).getAsJsonObject().get("id").getAsInt();
            if (id == 21 || id == 22 || id == 23 || id == 27) {
                rule.server.table("labels").remove(i);
            }
        }
        List<String> page = visibleTexts(circle(1).getView());
        assertTrue(page.toString(), page.containsAll(List.of("ECN经纪商", "支付机构", "全部↓", "汇市观察", "技术分析", "黄金老李")));
    }

    @Test
    public void aCompanyIsFoundUnderItsNewLabelsAlone() {
        // The company logs in, opens the label editor with type 3, picks the first row and saves
        // with the title button. All of this happens before circle() loads the page. 汇市观察 is then
        // missing under ECN经纪商 but shown under 分析师. The second ECN经纪商 tap clears that filter
        // first.
        rule.login(StubServerRule.COMPANY_PHONE, StubServerRule.COMPANY_PASSWORD);
        MyUserDetailLabelActivity labels = openActivity(MyUserDetailLabelActivity.class,
                new Intent().putExtra("trade_and_label_type", 3));
        click(rowAt((RecyclerView) labels.findViewById(R.id.recyclerView), 0));
        click(labels.findViewById(R.id.tv_right_title));
        View page = circle(1).getView();
        click(rowShowing(page, "ECN经纪商"));
        assertFalse(visibleTexts(page).contains("汇市观察"));
        assertTrue(visibleTexts(page).contains("金盛环球"));
        click(rowShowing(page, "ECN经纪商"));
        click(rowShowing(page, "分析师"));
        assertTrue(visibleTexts(page).contains("汇市观察"));
    }

    @Test
    public void moreCompaniesPageTheTaggedCompaniesAndOpenAProfile() {
        View page = circle(1).getView();
        // 做市商 is chosen before "more" so the list intent carries that tag's id, 25. The list must
        // show only companies under it, and tapping 金盛环球 opens its profile with user id 1003.
        click(rowShowing(page, "做市商"));
        click(page.findViewById(R.id.ll_special_more));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MicroAuthActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(25, intent.getIntExtra("micro_auth_list_company_tag", -1));
        MicroAuthActivity list = Robolectric.buildActivity(MicroAuthActivity.class, intent).setup().get();
        List<String> texts = visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("公司列表", "汇市观察", "金盛环球")));
        click(rowShowing(list.getWindow().getDecorView(), "金盛环球"));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MicroUserDetailActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(1003, next.getIntExtra("micro_auth_user_id", 0));
    }

    @Test
    public void morePersonsShowTheCirclesPersons() {
        // On circle 3, ll_special_more2 is the persons' "more" link; list type 2 makes
        // MicroAuthActivity show 个人列表.
        View page = circle(3).getView();
        click(page.findViewById(R.id.ll_special_more2));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("micro_auth_list_type", 0));
        MicroAuthActivity list = Robolectric.buildActivity(MicroAuthActivity.class, intent).setup().get();
        List<String> texts = visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("个人列表", "财经小王", "量化小陈")));
    }

    @Test
    public void flashLinkListsTheCirclesArticles() {
        View page = circle(1).getView();
        // The article list opened from circle 1 must hold that circle's article and not
        // 数字人民币试点再扩容.
        click(page.findViewById(R.id.ll_ring_flash));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MicroListActivity.class.getName(), intent.getComponent().getClassName());
        MicroListActivity list = Robolectric.buildActivity(MicroListActivity.class, intent).setup().get();
        List<String> texts = visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("文章列表", "央行宣布下调存款准备金率0.25个百分点")));
        assertFalse(texts.toString(), texts.contains("数字人民币试点再扩容"));
    }

    @Test
    public void questionAndChatLinksOpenTheirScreensAndTheChainCircleItsOwn() {
        View page = circle(1).getView();
        click(page.findViewById(R.id.ll_ring_write));
        assertEquals(QuestionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(page.findViewById(R.id.ll_ring_qa));
        assertEquals(KChatListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Circle 98 shows 区块链行情, and its QA link starts BlockActivity where circle 1's starts
        // KChatListActivity.
        View chain = circle(98).getView();
        assertTrue(visibleTexts(chain).contains("区块链行情"));
        click(chain.findViewById(R.id.ll_ring_qa));
        assertEquals(BlockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
