/*
 * Robolectric tests of the own profile pages against the stub server's seeded data: what each page
 * shows, and the uploads, editors and links that start from it. Most tests go through
 * companyPage(), which logs the company in before opening MyUserDetailActivity2. Intents the page
 * starts are captured with the Robolectric activity shadow, and when an editor follows, the test
 * opens it with that intent and checks the stub server's tables after saving.
 */
package com.welnoto.shzx.ui.profile;

import static com.welnoto.shzx.StubServerRule.COMPANY_PASSWORD;
import static com.welnoto.shzx.StubServerRule.COMPANY_PHONE;
import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.findRow;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.pickPicture;
import static com.welnoto.shzx.Ui.rowAt;
import static com.welnoto.shzx.Ui.textOf;
import static com.welnoto.shzx.Ui.typeText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.ui.MyUserDetailActivity2;
import com.welnoto.shzx.ui.MyUserDetailActivity3;
import com.welnoto.shzx.ui.MyUserDetailLabelActivity;
import com.welnoto.shzx.ui.MyUserDetailTradeActivity;
import com.welnoto.shzx.ui.MyUserQrActivity;
import com.welnoto.shzx.ui.WebViewActivity;
import com.welnoto.shzx.widget.FlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The own profile pages: the company's (MyUserDetailActivity2) and the person's (...3). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * A new rule instance for each test method, so every test starts from its own login and
     * tables.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Logs the company (uid 1002) in, then opens its own page.
     */
    private MyUserDetailActivity2 companyPage() {
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        return openActivity(MyUserDetailActivity2.class, null);
    }

    @Test
    public void companyViewsItsPage() {
        MyUserDetailActivity2 page = companyPage();
        assertEquals("汇市观察", textOf(page, R.id.tv_user_nickname));
        assertEquals("类型: 公司", textOf(page, R.id.tv_user_type));
        assertEquals("2012-06-18", textOf(page, R.id.tv_user_company_startTime));
        assertEquals("+86 13900139000", textOf(page, R.id.tv_customer_service_phone));
        // The company's profile is seeded with two labels, each shown as its own child of the flow
        // layout.
        assertEquals(2, ((FlowLayout) page.findViewById(R.id.fl_user_labels)).getChildCount());
        View licence = rowAt((RecyclerView) page.findViewById(R.id.re_user_recyclerview), 0);
        // The first licence row carries the seeded licence number.
        assertTrue(textOf(licence, R.id.tv_license_plate).contains("BFK123"));
    }

    @Test
    public void personViewsItsPage() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        MyUserDetailActivity3 page = openActivity(MyUserDetailActivity3.class, null);
        assertEquals("财经小王", textOf(page, R.id.tv_user_nickname));
        assertEquals("caijing_wang", textOf(page, R.id.tv_wexin_address));
    }

    @Test
    public void avatarIsUploadedAndShown() throws Exception {
        MyUserDetailActivity2 page = companyPage();
        // The avatar is picked on the page itself, with no editor: the upload and the profile
        // update both happen from here.
        pickPicture(page, R.id.user_head);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(findRow(rule.server.table("users"), "uid", 1002).get("image").getAsString().contains("/uploads/"));
    }

    @Test
    public void tradeTabEditsAnEnvironment() {
        MyUserDetailActivity2 page = companyPage();
        ViewPager pager = page.findViewById(R.id.vp_viewPage);
        // The trade tab titles come from the company's trading accounts; the first is "标准账户".
        assertEquals("标准账户", pager.getAdapter().getPageTitle(0));
        click(pager.findViewById(R.id.tv_trade_edit));
        // The started intent carries the account's "id" extra, which is later used to find the
        // edited row in the environments table.
        Intent it = shadowOf(page).getNextStartedActivity();
        MyUserDetailTradeActivity edit = openActivity(MyUserDetailTradeActivity.class, it);
        assertEquals("标准账户", textOf(edit, R.id.et_brand));
        typeText(edit, R.id.et_min_add_money, "500美元");
        // This editor is reached from an existing account, so it saves through the title-bar
        // button.
        click(edit, R.id.tv_right_title);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("500美元", findRow(rule.server.table("environments"), "id", it.getStringExtra("id")).get("min_money").getAsString());
    }

    @Test
    public void adAndWebsiteRowsOpenTheWebView() {
        MyUserDetailActivity2 page = companyPage();
        ViewPager ads = page.findViewById(R.id.vp_ad_viewpager);
        // The ad picture opens WebViewActivity with the ad's link in the webView_url extra.
        click(ads.findViewById(R.id.img_user_ad_bg));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.huishi.example/promo", web.getStringExtra("webView_url"));
        // Website row 1 opens the English site in the same web view.
        click(rowAt((RecyclerView) page.findViewById(R.id.re_company_recyclerView), 1));
        assertEquals("https://en.huishi.example", shadowOf(page).getNextStartedActivity().getStringExtra("webView_url"));
    }

    @Test
    public void qrIconOpensTheCode() {
        // Here click returns the intent the QR icon started, so the code page is checked without
        // being opened.
        Intent qr = click(companyPage(), R.id.img_user_qr);
        assertEquals(MyUserQrActivity.class.getName(), qr.getComponent().getClassName());
        // The QR value ends with the company's uid.
        assertTrue(qr.getStringExtra("value").endsWith("id=1002"));
        assertEquals("汇市观察", qr.getStringExtra("headNickName"));
    }

    @Test
    public void companyPicksLabels() {
        Intent it = click(companyPage(), R.id.img_edit_label);
        MyUserDetailLabelActivity labels = openActivity(MyUserDetailLabelActivity.class, it);
        RecyclerView list = labels.findViewById(R.id.recyclerView);
        click(rowAt(list, 0));
        // Clicking a row a second time unpicks it: after rows 0 and 0 the counter reads 0/3.
        click(rowAt(list, 0));
        assertEquals("确定(0/3)", textOf(labels, R.id.tv_right_title));
        click(rowAt(list, 0));
        // Rows 0 and 2 picked give 2 of the 3 allowed.
        click(rowAt(list, 2));
        assertEquals("确定(2/3)", textOf(labels, R.id.tv_right_title));
        click(labels.findViewById(R.id.tv_right_title));
        // Lets the save's callback run on the main looper before its toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A freshly opened page shows the two picked labels.
        MyUserDetailActivity2 page = openActivity(MyUserDetailActivity2.class, null);
        assertEquals(2, ((FlowLayout) page.findViewById(R.id.fl_user_labels)).getChildCount());
        // The stored tag joins the picked labels with "|".
        assertTrue(findRow(rule.server.table("users"), "uid", 1002).get("attestation_tag").getAsString().startsWith("分析师|投资顾问"));
    }

    @Test
    public void withThreeLabelsAPickedOneIsUnpickedAndANewOneRefused() {
        MyUserDetailLabelActivity labels = openActivity(MyUserDetailLabelActivity.class, click(companyPage(), R.id.img_edit_label));
        RecyclerView list = labels.findViewById(R.id.recyclerView);
        // Rows 0 to 3: the fourth pick is refused with a toast and the counter stays at 3/3.
        for (int row = 0; row < 4; row++) {
            click(rowAt(list, row));
        }
        assertEquals("最多选3个标签", ShadowToast.getTextOfLatestToast());
        assertEquals("确定(3/3)", textOf(labels, R.id.tv_right_title));
        // Unpicking one of the three brings the counter back to 2/3.
        click(rowAt(list, 1));
        assertEquals("确定(2/3)", textOf(labels, R.id.tv_right_title));
    }
}
