/*
 * Robolectric tests that log a seeded account in against a stub server, open its own profile page,
 * follow one of the page's buttons into an editor, fill the editor's fields and dialogs, then save
 * and check the toast and the row the stub server stored. The company account (uid 1002) works
 * from MyUserDetailActivity2 and the person account (uid 1001) from MyUserDetailActivity3.
 * company() and person() bundle the login, page and button steps, and save() checks the ending
 * that every successful edit shares. Failed checks are tested by clicking the save button directly
 * and reading the latest toast.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.ui.MyUserDetailActivity2;
import com.welnoto.shzx.ui.MyUserDetailActivity3;
import com.welnoto.shzx.ui.MyUserDetailAdActivity;
import com.welnoto.shzx.ui.MyUserDetailAuthActivity;
import com.welnoto.shzx.ui.MyUserDetailContactActivity;
import com.welnoto.shzx.ui.MyUserDetailContactActivity2;
import com.welnoto.shzx.ui.MyUserDetailEditActivity;
import com.welnoto.shzx.ui.MyUserDetailEditActivity2;
import com.welnoto.shzx.ui.MyUserDetailEditActivity3;
import com.welnoto.shzx.ui.MyUserDetailImageActivity;
import com.welnoto.shzx.ui.MyUserDetailInstitutionActivity;
import com.welnoto.shzx.ui.MyUserDetailSuperviseActivity;
import com.welnoto.shzx.ui.MyUserDetailTradeActivity;
import com.welnoto.shzx.ui.MyUserDetailUrlActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The editors the own profile pages open, each from its page's button. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorTest {

    /**
     * JUnit builds a new test object for each test method, so each test gets its own rule
     * instance; its login and server tables are used by every helper and assertion below.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Logs the company in, opens its page and follows the button to the editor. */
    private <T extends Activity> T company(int button, Class<T> editor) {
        // Logging in comes before opening the page so the page shows the company's own profile;
        // whatever the button click returns is passed to openActivity as the editor's starting
        // intent.
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        return openActivity(editor, click(openActivity(MyUserDetailActivity2.class, null), button));
    }

    /**
     * Same path as company() but for the person account, whose own page is MyUserDetailActivity3
     * and whose stored row is uid 1001.
     */
    private <T extends Activity> T person(int button, Class<T> editor) {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        return openActivity(editor, click(openActivity(MyUserDetailActivity3.class, null), button));
    }

    /**
     * Passes only when the click both shows exactly this toast and makes the editor call finish;
     * contactNeedsAPhone checks the opposite case, where a refused save leaves the editor open.
     */
    private static void save(Activity editor, int button, String toast) {
        click(editor, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void companyEditsItsBlurb() {
        // The blurb editor opens with the brand field already filled from the company's profile.
        MyUserDetailEditActivity edit = company(R.id.img_introduce, MyUserDetailEditActivity.class);
        assertEquals("汇市观察", textOf(edit, R.id.et_brand));
        typeText(edit, R.id.et_introduce, "新的公司简介");
        save(edit, R.id.tv_right_title, "保存成功");
        // The introduce field is stored in the users row's desc column.
        assertEquals("新的公司简介", findRow(rule.server.table("users"), "uid", 1002).get("desc").getAsString());
    }

    @Test
    public void personEditsNicknameAndSex() {
        MyUserDetailEditActivity2 edit = person(R.id.img_introduce, MyUserDetailEditActivity2.class);
        typeText(edit, R.id.et_nickName, "小王");
        // Sex is chosen in a dialog rather than typed: the women option shows "女" on the editor
        // and is stored as "2".
        click(edit.findViewById(R.id.tv_sex_choose));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_women));
        assertEquals("女", textOf(edit, R.id.tv_sex));
        save(edit, R.id.tv_right_title, "保存成功");
        assertEquals("小王", findRow(rule.server.table("users"), "uid", 1001).get("nickname").getAsString());
        assertEquals("2", findRow(rule.server.table("users"), "uid", 1001).get("sex").getAsString());
    }

    @Test
    public void personEditsAttestationWithCard() throws Exception {
        // The attestation editor opens from a different button than the nickname editor on the
        // same page.
        MyUserDetailEditActivity3 edit = person(R.id.img_edit_personal_info, MyUserDetailEditActivity3.class);
        assertEquals("华信证券研究所", textOf(edit, R.id.et_personal_company));
        typeText(edit, R.id.et_personal_job, "首席经济学家");
        pickPicture(edit, R.id.ll_default_bg);
        save(edit, R.id.tv_right_title, "保存成功");
        assertEquals("首席经济学家", findRow(rule.server.table("users"), "uid", 1001).get("attestation_job").getAsString());
        // The picked picture is uploaded before saving, so the stored card is an uploads path
        // rather than a local file.
        assertTrue(findRow(rule.server.table("users"), "uid", 1001).get("attestation_card").getAsString().contains("/uploads/"));
    }

    @Test
    public void companyAddsASecondPhone() {
        MyUserDetailContactActivity edit = company(R.id.img_contact_address, MyUserDetailContactActivity.class);
        assertEquals("13900139000", textOf(edit, R.id.et_phone));
        click(edit.findViewById(R.id.et_phone_add_num2));
        // Item 1 of the prefix dialog gives the "+852" area code, as the stored value shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        typeText(edit, R.id.et_phone2, "23456789");
        save(edit, R.id.tv_right_title, "保存成功");
        // Both numbers are stored in one phone column, each with its prefix, joined by "/": "+86
        // 13900139000" and "+852 23456789".
        assertEquals("+86 13900139000/+852 23456789", findRow(rule.server.table("users"), "uid", 1002).get("phone").getAsString());
    }

    @Test
    public void aPhoneWithInnerSpacesIsEditedWhole() {
        // Seeds numbers that contain spaces to check that only the "+86 " prefix is split off, not
        // every space.
        findRow(rule.server.table("users"), "uid", 1002).addProperty("phone", "+86 139 0013 9000");
        findRow(rule.server.table("users"), "uid", 1001).addProperty("phone", "+86 138 0013 8000");
        MyUserDetailContactActivity company = company(R.id.img_contact_address, MyUserDetailContactActivity.class);
        // Worked case: "+86 139 0013 9000" shows as "139 0013 9000" in the field, and saving it
        // unchanged writes back the same string with the prefix.
        assertEquals("139 0013 9000", textOf(company, R.id.et_phone));
        save(company, R.id.tv_right_title, "保存成功");
        assertEquals("+86 139 0013 9000", findRow(rule.server.table("users"), "uid", 1002).get("phone").getAsString());
        // A second login inside the same test switches to the person account before opening the
        // person's contact editor.
        MyUserDetailContactActivity2 person = person(R.id.img_contact_address, MyUserDetailContactActivity2.class);
        assertEquals("138 0013 8000", textOf(person, R.id.et_phone));
        save(person, R.id.tv_right_title, "保存成功");
        assertEquals("+86 138 0013 8000", findRow(rule.server.table("users"), "uid", 1001).get("phone").getAsString());
    }

    @Test
    public void personEditsContact() {
        MyUserDetailContactActivity2 edit = person(R.id.img_contact_address, MyUserDetailContactActivity2.class);
        typeText(edit, R.id.et_mail_address, "new@mail.example");
        save(edit, R.id.tv_right_title, "保存成功");
        assertEquals("new@mail.example", findRow(rule.server.table("users"), "uid", 1001).get("email").getAsString());
        // Only the email was typed, yet the phone is rewritten with its "+86 " prefix, so the save
        // sends both fields.
        assertEquals("+86 13800138000", findRow(rule.server.table("users"), "uid", 1001).get("phone").getAsString());
    }

    @Test
    public void contactNeedsAPhone() {
        MyUserDetailContactActivity2 edit = person(R.id.img_contact_address, MyUserDetailContactActivity2.class);
        // An empty phone is refused with a toast and the editor stays open.
        typeText(edit, R.id.et_phone, "");
        click(edit, R.id.tv_right_title);
        assertEquals("请填写正确的手机号码~", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void companyReplacesItsAttestationCard() throws Exception {
        MyUserDetailAuthActivity edit = company(R.id.img_auth_info, MyUserDetailAuthActivity.class);
        // Saving before any picture is picked is refused.
        click(edit, R.id.tv_right_title);
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        pickPicture(edit, R.id.ll_default_bg);
        save(edit, R.id.tv_right_title, "提交成功");
        assertTrue(findRow(rule.server.table("users"), "uid", 1002).get("attestation_card").getAsString().contains("/uploads/"));
    }

    @Test
    public void editorsOpenFromAPageWithoutAProfile() {
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        // The company's users row is removed before the page opens, so the page and both editors
        // must cope with no profile data.
        rule.server.table("users").remove(findRow(rule.server.table("users"), "uid", 1002));
        MyUserDetailActivity2 page = openActivity(MyUserDetailActivity2.class, null);
        openActivity(MyUserDetailAuthActivity.class, click(page, R.id.img_auth_info));
        MyUserDetailUrlActivity urls = openActivity(MyUserDetailUrlActivity.class, click(page, R.id.img_edit_company_url));
        click(urls, R.id.tv_add_url);
        // With no saved websites, one add click leaves exactly one row in the list.
        assertEquals(1, ((RecyclerView) urls.findViewById(R.id.re_url_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void companyAddsALicenceWithAnAgency() throws Exception {
        MyUserDetailSuperviseActivity edit = company(R.id.img_add_supervise, MyUserDetailSuperviseActivity.class);
        // Saving before an agency is picked is refused.
        click(edit, R.id.tv_sure);
        assertEquals("请选择监管机构", ShadowToast.getTextOfLatestToast());
        click(edit.findViewById(R.id.change_institution));
        // The agency list is started for a result; the test opens it with the captured intent and
        // then hands its result code and intent back to the editor with receiveResult, standing in
        // for the framework's round trip.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        MyUserDetailInstitutionActivity agencies = openActivity(MyUserDetailInstitutionActivity.class, pick);
        // Row 1 of the agency list is ASIC, which is stored as agency "2".
        click(rowAt((RecyclerView) agencies.findViewById(R.id.re_recyclerView), 1));
        shadowOf(edit).receiveResult(pick, shadowOf(agencies).getResultCode(), shadowOf(agencies).getResultIntent());
        assertEquals("澳大利亚证券投资委员会(ASIC)", textOf(edit, R.id.et_type));
        typeText(edit, R.id.et_industry, "AFSL");
        typeText(edit, R.id.et_supervise_number, "123456");
        typeText(edit, R.id.et_supervise_brand, "ASIC");
        click(edit.findViewById(R.id.et_supervise_time));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero: updateDate(2020, 0, 2) is January 2, stored as
        // "2020-01-02".
        date.updateDate(2020, 0, 2);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        pickPicture(edit, R.id.tv_supersive_upload);
        MyUserDetailImageActivity preview = openActivity(MyUserDetailImageActivity.class, click(edit, R.id.tv_scan_image));
        SubsamplingScaleImageView zoom = preview.findViewById(R.id.img_big_content);
        // The zoom view decodes the picture off the main thread; this waits up to 1000 rounds of
        // 10 ms, about ten seconds, idling the main looper each round so posted callbacks can run.
        for (int i = 0; i < 1000 && !zoom.hasImage(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(zoom.hasImage());
        // The preview is a separate activity; the editor is still the one saved here.
        save(edit, R.id.tv_sure, "保存成功");
        JsonObject licence = findRow(rule.server.table("regulatory"), "supervision_number", "123456");
        assertEquals("2", licence.get("agency").getAsString());
        assertEquals("2020-01-02", licence.get("start_time").getAsString());
        assertTrue(licence.get("certificate").getAsString().contains("/uploads/"));
    }

    @Test
    public void editedLicenceKeepsItsAgency() {
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        MyUserDetailActivity2 page = openActivity(MyUserDetailActivity2.class, null);
        // Clicking the first licence row starts the editor for that licence; the intent is taken
        // from the page's started activities rather than from a button click.
        click(rowAt((RecyclerView) page.findViewById(R.id.re_user_recyclerview), 0));
        MyUserDetailSuperviseActivity edit = openActivity(MyUserDetailSuperviseActivity.class, shadowOf(page).getNextStartedActivity());
        typeText(edit, R.id.et_supervise_number, "BFK999");
        // Editing an existing licence saves through the title-bar button, not the tv_sure button
        // used when adding one.
        save(edit, R.id.tv_right_title, "保存成功");
        assertEquals("BFK999", findRow(rule.server.table("regulatory"), "id", "1").get("supervision_number").getAsString());
        // No agency was picked in this edit, yet the stored agency stays "3", so the editor sends
        // back the licence's existing agency.
        assertEquals("3", findRow(rule.server.table("regulatory"), "id", "1").get("agency").getAsString());
    }

    @Test
    public void licenceAndItsCertificateAreDeleted() {
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        MyUserDetailActivity2 page = openActivity(MyUserDetailActivity2.class, null);
        click(rowAt((RecyclerView) page.findViewById(R.id.re_user_recyclerview), 0));
        MyUserDetailSuperviseActivity edit = openActivity(MyUserDetailSuperviseActivity.class, shadowOf(page).getNextStartedActivity());
        // Removing the certificate clears it on the server at once, before any save: the field is
        // already an empty string.
        click(edit, R.id.tv_supervise_delete);
        assertEquals("", findRow(rule.server.table("regulatory"), "id", "1").get("certificate").getAsString());
        // The delete button removes the whole regulatory row, shows its own toast and closes the
        // editor.
        save(edit, R.id.tv_delete_info, "删除成功");
        assertNull(findRow(rule.server.table("regulatory"), "id", "1"));
    }

    @Test
    public void companyAddsATradeAccount() {
        MyUserDetailTradeActivity edit = company(R.id.img_add_tradeInfo, MyUserDetailTradeActivity.class);
        typeText(edit, R.id.et_brand, "迷你账户");
        // With only the account name filled, the first missing field reported is the trading
        // product.
        click(edit, R.id.tv_sure);
        assertEquals("请输入交易品种", ShadowToast.getTextOfLatestToast());
        typeText(edit, R.id.et_industry, "外汇");
        typeText(edit, R.id.et_type, "0.1秒");
        typeText(edit, R.id.et_introduce, "STP");
        typeText(edit, R.id.et_min_number, "0.01手");
        typeText(edit, R.id.et_min_add_money, "50美元");
        // et_type is stored as speed and et_min_add_money as min_money.
        save(edit, R.id.tv_sure, "保存成功");
        JsonObject account = findRow(rule.server.table("environments"), "account", "迷你账户");
        assertEquals("0.1秒", account.get("speed").getAsString());
        assertEquals("50美元", account.get("min_money").getAsString());
    }

    @Test
    public void companyEditsItsWebsites() {
        MyUserDetailUrlActivity edit = company(R.id.img_edit_company_url, MyUserDetailUrlActivity.class);
        RecyclerView urls = edit.findViewById(R.id.re_url_recyclerView);
        // Deleting row 0 and then adding a row leaves the kept website at position 0 and the new
        // empty row at position 1.
        click(rowAt(urls, 0).findViewById(R.id.img_delete));
        click(edit.findViewById(R.id.tv_add_url));
        ((EditText) rowAt(urls, 1).findViewById(R.id.et_url)).setText("https://cn.huishi.example");
        typeText(edit, R.id.et_country, "新加坡");
        save(edit, R.id.tv_right_title, "修改成功");
        assertEquals("新加坡", findRow(rule.server.table("users"), "uid", 1002).get("company_country").getAsString());
        // The kept English site keeps type 1 and id "1"; the added site is stored with type 0 and
        // id "2".
        assertEquals("[{\"type\":1,\"company_url\":\"https://en.huishi.example\",\"id\":\"1\"},"
                + "{\"type\":0,\"company_url\":\"https://cn.huishi.example\",\"id\":\"2\"}]", findRow(rule.server.table("users"), "uid", 1002).get("urls").toString());
    }

    @Test
    public void companyAddsEditsAndDeletesAnAd() throws Exception {
        MyUserDetailAdActivity add = company(R.id.img_add_ad, MyUserDetailAdActivity.class);
        typeText(add, R.id.et_advert_name, "开户礼");
        click(add, R.id.tv_sure);
        // With only the name filled, saving is refused for the missing link.
        assertEquals("请输入广告链接", ShadowToast.getTextOfLatestToast());
        typeText(add, R.id.et_ad_link, "https://www.huishi.example/gift");
        pickPicture(add, R.id.ll_default_bg);
        save(add, R.id.tv_sure, "提交成功");
        // The uploaded picture is stored as ad_url, while the typed link goes to ad_link.
        assertTrue(findRow(rule.server.table("ads"), "ad_name", "开户礼").get("ad_url").getAsString().contains("/uploads/"));

        // With two ads the page's carousel ticks on a timer thread: its main-thread work must reach the looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        // A controller is used instead of openActivity so the same page can later be paused and
        // resumed.
        ActivityController<MyUserDetailActivity2> controller = Robolectric.buildActivity(MyUserDetailActivity2.class).setup();
        // Runs the page's queued main-thread work, including the ad load, before its views are
        // read.
        ShadowLooper.idleMainLooper();
        ViewPager carousel = controller.get().findViewById(R.id.vp_ad_viewpager);
        // Two ads: the pages either side of the shown one each have a view of their own.
        assertEquals(3, carousel.getChildCount());
        // Stepping one page forward makes the new ad the shown one, so the edit button opens it,
        // as the next assertion checks.
        carousel.setCurrentItem(carousel.getCurrentItem() + 1);
        MyUserDetailAdActivity edit = openActivity(MyUserDetailAdActivity.class, click(controller.get(), R.id.tv_edit_ad));
        assertEquals("开户礼", textOf(edit, R.id.et_advert_name));
        typeText(edit, R.id.et_ad_link, "https://www.huishi.example/new");
        save(edit, R.id.tv_right_title, "提交成功");
        assertEquals("https://www.huishi.example/new", findRow(rule.server.table("ads"), "ad_name", "开户礼").get("ad_link").getAsString());
        // The same edit button, clicked again on the unchanged page, reopens the new ad, this time
        // to delete it.
        edit = openActivity(MyUserDetailAdActivity.class, click(controller.get(), R.id.tv_edit_ad));
        save(edit, R.id.tv_delete_info, "提交成功");
        assertNull(findRow(rule.server.table("ads"), "ad_name", "开户礼"));
        // Back on the page, one ad is left: its edit button opens that one.
        controller.pause().resume();
        // Idling after the resume runs the page's queued work before the edit button is clicked,
        // so the click sees the list without the deleted ad.
        ShadowLooper.idleMainLooper();
        edit = openActivity(MyUserDetailAdActivity.class, click(controller.get(), R.id.tv_edit_ad));
        assertEquals("新客开户送200美元", textOf(edit, R.id.et_advert_name));
    }
}
