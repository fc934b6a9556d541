/*
 * Covers the flash news screens, the shared flash card and the profile text editor against the
 * stub server. The flash helper reads the server's flashes table by index; it starts with three
 * rows, and the tests check both the screens and changes to those rows. The company account is the
 * author of the first two flashes, and the person account is used for the editor.
 */
package com.welnoto.shzx.ui;

import static com.welnoto.shzx.StubServerRule.COMPANY_PASSWORD;
import static com.welnoto.shzx.StubServerRule.COMPANY_PHONE;
import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.findTextView;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.rowShowing;
import static com.welnoto.shzx.Ui.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.model.FlashModel;
import com.welnoto.shzx.model.UserBeanModel;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The user's flash news (list, like, share, new flash), the shared flash card, and the profile text editor. */
@RunWith(RobolectricTestRunner.class)
public class FlashTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Returns the server's flash row at that index, so changes the app sends are seen live.
     */
    private JsonObject flash(int index) {
        return rule.server.table("flashes").get(index).getAsJsonObject();
    }

    @Test
    public void myFlashListsTheAuthorsFlashesAndLikes() {
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        MyFlashActivity list = openActivity(MyFlashActivity.class, null);
        assertNotNull(findTextView(list, flash(0).get("content").getAsString()));
        // The third flash is by someone else, so it must not be listed.
        assertNull(findTextView(list, flash(2).get("content").getAsString()));
        View gold = rowShowing(list, flash(1).get("content").getAsString());
        click(gold.findViewById(R.id.ll_fabulous));
        // Liking raises the server's hits to 6, and the row then shows 6.
        assertEquals(6, flash(1).get("hits").getAsInt());
        assertNotNull(findTextView(list, "6"));
        // The link opens the flash's source page.
        Intent web = click(rowShowing(list, flash(1).get("content").getAsString()).findViewById(R.id.img_flash_link));
        assertEquals("https://www.newsapp.example/flash/2", web.getStringExtra("webView_url"));
        // Share offers the platforms of a picture of the flash.
        click(rowShowing(list, flash(1).get("content").getAsString()).findViewById(R.id.ll_share));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newFlashIsSubmittedForReview() {
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        MyFlashActivity list = openActivity(MyFlashActivity.class, null);
        // The title-bar action's intent opens the create screen.
        CreateFlashActivity create = openActivity(CreateFlashActivity.class, click(list.findViewById(R.id.tv_right_title)));
        ((EditText) create.findViewById(R.id.et_article_title)).setText("美联储维持利率不变");
        ((EditText) create.findViewById(R.id.et_content)).setText("联邦基金利率维持在5.25%-5.5%。");
        ((EditText) create.findViewById(R.id.et_link)).setText("https://www.newsapp.example/flash/9");
        // Picks flash type 2, stored as the row's type.
        click(create.findViewById(R.id.tv_label_type2));
        click(create.findViewById(R.id.tv_enter));
        assertEquals("提交成功，待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        JsonObject added = flash(3);
        // The new flash is appended as row 3, owned by 1002, the company account, with status 0
        // until reviewed.
        assertEquals(1002, added.get("auth_id").getAsInt());
        assertEquals(2, added.get("type").getAsInt());
        assertEquals("美联储维持利率不变", added.get("title").getAsString());
        assertEquals(0, added.get("status").getAsInt());
    }

    @Test
    public void newFlashNeedsTitleAndContent() {
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        CreateFlashActivity create = openActivity(CreateFlashActivity.class, null);
        click(create.findViewById(R.id.tv_enter));
        // Title is checked before content, and neither refusal reaches the server.
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_article_title)).setText("标题");
        click(create.findViewById(R.id.tv_enter));
        assertEquals("请输入文章内容", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rule.server.table("flashes").size());
        // Three photos fill the grid: the add tile goes, and no fourth photo gets in.
        for (int i = 1; i <= 4; i++) {
            // Delivers four picked photos under request code 161; the grid holds three, so the
            // fourth is dropped.
            create.onActivityResult(161, Activity.RESULT_OK, new Intent().putExtra("result", "/sdcard/p" + i + ".jpg"));
        }
        RecyclerView grid = create.findViewById(R.id.img_RecyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void shareFlashShowsTheCardAndShares() {
        // Builds the parcel from the server row through Gson, so the card shows that row's title
        // and content.
        FlashModel.Flash data = new Gson().fromJson(flash(1), FlashModel.Flash.class);
        ShareFlashActivity share = openActivity(ShareFlashActivity.class, new Intent().putExtra("data", data));
        assertNotNull(findTextView(share, "现货黄金站上2400美元"));
        assertNotNull(findTextView(share, "现货黄金日内涨超1%，刷新历史高点。"));
        // This share entry reports success with a toast.
        click(share.findViewById(R.id.ll_share_2));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFlashTabListsTheDaysFlashesAndSharesOne() {
        MainActivity main = openActivity(MainActivity.class, null);
        // Opens the flash tab of the finance tabs, with no user logged in.
        click(findTextView(main.findViewById(R.id.tabs_finance), "快讯"));
        List<String> texts = visibleTexts(main.findViewById(R.id.vp_finance));
        // Newest day first, each day followed by its flashes, newest first, with their times.
        int day21 = texts.indexOf("2024-05-21"), day20 = texts.indexOf("2024-05-20");
        int yuan = texts.indexOf(flash(2).get("content").getAsString());
        int gold = texts.indexOf(flash(1).get("content").getAsString());
        int cpi = texts.indexOf(flash(0).get("content").getAsString());
        // Checks the order of the two day headers and the three flashes; the text list is the
        // failure message to show what was seen.
        assertTrue(texts.toString(), day21 >= 0 && day21 < yuan && yuan < day20 && day20 < gold && gold < cpi);
        assertTrue(texts.toString(), texts.contains("21:05"));
        // Share offers the platforms; picking WeChat shares the flash.
        click(rowShowing(main, flash(1).get("content").getAsString()).findViewById(R.id.tv_news_flash_content_share));
        ShadowAlertDialog platforms = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Item 1, the second platform, is the one picked below.
        assertEquals(List.of("新浪微博", "微信", "朋友圈", "微信收藏"), List.of(platforms.getItems()));
        platforms.clickOnItem(1);
        // Drains the main looper so the share result toast appears.
        ShadowLooper.idleMainLooper();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void introduceSavesTheProfileTextAndReturnsIt() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        // The bean's title names the profile field to save, here desc.
        UserBeanModel.UserBean bean = new Gson().fromJson("{\"title\":\"desc\",\"key\":\"简介\",\"value\":\"关注宏观与外汇\"}",
                UserBeanModel.UserBean.class);
        IntroduceActivity edit = openActivity(IntroduceActivity.class, new Intent().putExtra("ext_my_user_detail_update", bean));
        click(edit.findViewById(R.id.tv_right_title));
        // Empty text is refused before anything is sent.
        assertEquals("内容长度不能为0哦~", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_content)).setText("专注黄金与美元");
        click(edit.findViewById(R.id.tv_right_title));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("专注黄金与美元", ((UserBeanModel.UserBean) shadowOf(edit).getResultIntent()
                .getSerializableExtra("ext_my_user_detail_update")).getValue());
        JsonArray users = rule.server.table("users");
        // The server's first user row now has the new desc.
        assertEquals("专注黄金与美元", users.get(0).getAsJsonObject().get("desc").getAsString());
    }
}
