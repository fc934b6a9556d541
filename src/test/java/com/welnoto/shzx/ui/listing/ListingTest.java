/*
 * Covers the four listing kinds (platform, payment, mobility, recruitment) and the supervision
 * details. The tests drive list screens, detail screens with follow, the add forms with picture
 * picking and submit, the released list filtered by status tabs, and the regulator and dealer
 * pickers. rows() lays a RecyclerView out and keeps only rows with height; Rows.text() and texts()
 * flatten their visible texts so whole screens can be compared as strings. tapAddCell,
 * pickPictures, pickFrom and submit drive the forms. The stub server's tables are both the seed
 * the screens show and, through last(), the place where each submit is checked.
 */
package com.welnoto.shzx.ui.listing;

import static com.welnoto.shzx.StubServerRule.COMPANY_PASSWORD;
import static com.welnoto.shzx.StubServerRule.COMPANY_PHONE;
import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.answerGalleryWithPictures;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.grantStorageAndCameraPermissions;
import static com.welnoto.shzx.Ui.layOutList;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.typeText;
import static com.welnoto.shzx.Ui.visibleTexts;
import static com.welnoto.shzx.Ui.waitUntil;
import static com.welnoto.shzx.Ui.writePictureFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.ui.AddMobilityActivity;
import com.welnoto.shzx.ui.AddPaymentActivity;
import com.welnoto.shzx.ui.AddPlatformActivity;
import com.welnoto.shzx.ui.AddRecruitActivity;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;
import com.welnoto.shzx.ui.MobilityDetailsActivity;
import com.welnoto.shzx.ui.MobilityListActivity;
import com.welnoto.shzx.ui.MyUserDetailImageActivity;
import com.welnoto.shzx.ui.PaymentDetailsActivity;
import com.welnoto.shzx.ui.PaymentListActivity;
import com.welnoto.shzx.ui.PlatformDetailsActivity;
import com.welnoto.shzx.ui.PlatformListActivity;
import com.welnoto.shzx.ui.RecruitDetailsActivity;
import com.welnoto.shzx.ui.RecruitListActivity;
import com.welnoto.shzx.ui.ReleasedPlatformActivity;
import com.welnoto.shzx.ui.SelectDealerActivity;
import com.welnoto.shzx.ui.SelectRegulatorActivity;
import com.welnoto.shzx.ui.SuperviseDetailActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Area G: the listings (platform, payment, mobility, recruitment) and supervision. */
@RunWith(RobolectricTestRunner.class)
public class ListingTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /** ButterKnife takes one click until its posted re-enable runs: let it run, even after a failure. */
    @After
    public void letClicksRun() {
        // Runs whatever is still posted on the main looper once each test ends.
        ShadowLooper.idleMainLooper();
    }

    /** Lays the list out and returns its shown rows (the zero-high header and footer left out). */
    private static Rows rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // layOutList measures and lays the list out, so its children exist and have real heights
        // before they are filtered.
        layOutList(list);
        Rows rows = new Rows();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // With the zero-high views dropped, a list with one seeded listing yields exactly one
            // entry.
            if (child.getHeight() > 0) {
                rows.add(child);
            }
        }
        return rows;
    }

    /**
     * A list of row views whose text() puts each row's texts on its own line, in the form the list
     * assertions compare against.
     */
    private static class Rows extends ArrayList<View> {
        String text() {
            StringBuilder out = new StringBuilder();
            // Two rows with texts A, B and C give "A;B;\nC;\n".
            forEach(row -> out.append(texts(row)).append('\n'));
            return out.toString();
        }
    }

    /** The visible texts under the view, each ended by ';'. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        visibleTexts(view).forEach(text -> out.append(text).append(';'));
        return out.toString();
    }

    /**
     * The whole window as one ';'-joined string; tests check it with contains.
     */
    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the grid's add cell, picks the source in the choice dialog and returns the picker's intent. */
    private static Intent tapAddCell(Activity form, int choice) {
        grantStorageAndCameraPermissions();
        Rows cells = rows(form, R.id.recyclerView);
        // The add cell is taken as the last shown cell of the grid.
        cells.get(cells.size() - 1).performClick();
        // As the callers use them, tv_detail_delete picks the gallery and tv_detail_replay the
        // camera.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // The caller answers this intent, either through answerGalleryWithPictures or with
        // receiveResult.
        return shadowOf(form).getNextStartedActivityForResult().intent;
    }

    /** Picks pictures from the gallery, as the picker stand-in answers. */
    private static void pickPictures(Activity form, int count) throws Exception {
        // Each call adds count pictures through one tap of the add cell.
        answerGalleryWithPictures(form, tapAddCell(form, R.id.tv_detail_delete), count);
    }

    /** Submits the form and waits for the compressions (on Luban's own thread) and the calls. */
    private static void submit(Activity form) {
        click(form, R.id.tvSubmit);
        // The form finishes only after compression and upload, so polling isFinishing waits for
        // both.
        waitUntil(form::isFinishing);
    }

    /** Picks the first row of a picker screen opened for a result and hands the result back. */
    private static void pickFrom(Activity form, int opener, int row) {
        click(form, opener);
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picker screen is built from the form's own request intent.
        Activity picker = openActivity(request);
        // Picks the row at index row, not always the first. Tests pass 1, e.g. the second
        // regulator, ASIC, in FCA, ASIC, SFC.
        rows(picker, R.id.xRecyclerView).get(row).performClick();
        // The tap must finish the picker, or it has no result to hand back.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and intent to the form, as the system would on return.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * The newest row of the table, where the latest submit lands; an empty table makes
     * rows.get(-1) throw.
     */
    private JsonObject last(String table) {
        JsonArray rows = rule.server.table(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    @Test
    public void listsShowPublishedRowsThatOpenTheirDetails() {
        // Each entry: list screen, the exact texts of its only row, and the details screen that
        // row opens.
        Object[][] lists = {
                {PlatformListActivity.class, "MT4白标平台搭建;平台类型：白标|交易系统;项目报价：8万元起;", PlatformDetailsActivity.class},
                {PaymentListActivity.class, "跨境收单通道;通道类型：网银|快捷支付;手续费率：0.6%;", PaymentDetailsActivity.class},
                {MobilityListActivity.class, "外汇流动性聚合服务;供应商类型：流动性提供商;产品报价：按成交量计费;", MobilityDetailsActivity.class},
                {RecruitListActivity.class, "个招  招聘外汇分析师;工作地点：上海;薪酬：15k-25k;", RecruitDetailsActivity.class},
        };
        for (Object[] list : lists) {
            @SuppressWarnings("unchecked")
            Activity activity = openActivity((Class<? extends Activity>) list[0], new Intent());
            Rows rows = rows(activity, R.id.xRecyclerView);
            assertEquals(list[1] + "\n", rows.text());
            // Row 0 opens details with the string id "1".
            rows.get(0).performClick();
            Intent details = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) list[2]).getName(), details.getComponent().getClassName());
            assertEquals("1", details.getStringExtra("id"));
        }
    }

    @Test
    public void emptyListShowsTheErrorViewAndAFailedCallAToast() {
        // With status 2, the only seeded platform drops out of the public list, leaving it empty
        // and showing ll_error.
        rule.server.table("platforms").get(0).getAsJsonObject().addProperty("status", 2);
        Activity empty = openActivity(PlatformListActivity.class, new Intent());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_error).getVisibility());

        // With the server stopped, the next call fails: a toast shows and the list has no rows.
        rule.server.stop();
        Activity failed = openActivity(PaymentListActivity.class, new Intent());
        assertEquals("请求错误，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(failed, R.id.xRecyclerView).isEmpty());
    }

    @Test
    public void detailsShowTheListingAndHideEmptyContacts() {
        String platform = screen(openActivity(PlatformDetailsActivity.class, new Intent().putExtra("id", "1")));
        // Order on screen: title, publisher, time, follow label, then the fields.
        assertTrue(platform, platform.contains("MT4白标平台搭建;汇市观察;2024-06-03 14:20:00;+ 关注;平台类型：白标|交易系统;"
                + "项目报价：8万元起;官方网址：https://www.newsapp.example/p/1;"));
        // WeChat and email appear, while the QQ label is missing entirely.
        assertTrue(platform.contains("微信号：fx_tech;邮箱：biz@fxtech.example;") && !platform.contains("QQ："));
        assertTrue(screen(openActivity(PaymentDetailsActivity.class, new Intent().putExtra("id", "1")))
                .contains("通道类型：网银|快捷支付;手续费率：0.6%;开通周期：3个工作日;"));
        // The agency is kept as its id and shown by its name.
        assertTrue(screen(openActivity(MobilityDetailsActivity.class, new Intent().putExtra("id", "1")))
                .contains("监管机构：英国金融行为监管局(FCA);牌照类型：STP;"));
        String recruit = screen(openActivity(RecruitDetailsActivity.class, new Intent().putExtra("id", "1")));
        assertTrue(recruit, recruit.contains("个招  招聘外汇分析师;汇市观察;") && recruit.contains("职位：外汇分析师;"));
    }

    @Test
    public void missingListingAndFailedCallShowAMessageAndCloseTheDialog() {
        openActivity(RecruitDetailsActivity.class, new Intent().putExtra("id", "99"));
        assertEquals("信息不存在", ShadowToast.getTextOfLatestToast());
        // After a failed call, the loading dialog must be closed as well as the toast shown.
        rule.server.stop();
        openActivity(PaymentDetailsActivity.class, new Intent().putExtra("id", "1"));
        assertEquals("请求错误，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void followFlipsTheLabelAndTheServerKeepsIt() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD); // follows 1002, the publisher, in the seed
        Activity details = openActivity(PlatformDetailsActivity.class, new Intent().putExtra("id", "1"));
        TextView follow = details.findViewById(R.id.tvFollow);
        assertEquals("已关注", follow.getText().toString());
        // The first tap unfollows. The follows table then holds only another user's row, compared
        // as the whole table string.
        click(details, R.id.tvFollow);
        assertEquals("+ 关注", follow.getText().toString());
        assertEquals("[{\"uid\":1006,\"auth_id\":1001}]", rule.server.table("follows").toString());
        // A second tap follows again.
        click(details, R.id.tvFollow);
        assertEquals("已关注", follow.getText().toString());
        // Read back: the next visit shows it followed.
        assertTrue(screen(openActivity(PlatformDetailsActivity.class, new Intent().putExtra("id", "1"))).contains("已关注"));
    }

    @Test
    public void followOnAListingThatDidNotLoadSendsNothing() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        // Snapshot of the table before any tap, compared after each screen.
        String follows = rule.server.table("follows").toString();
        for (Class<? extends Activity> type : List.of(PlatformDetailsActivity.class, PaymentDetailsActivity.class, RecruitDetailsActivity.class)) {
            // Id 99 loads nothing, so the follow tap must leave the table unchanged; a failure
            // names the screen class.
            click(openActivity(type, new Intent().putExtra("id", "99")), R.id.tvFollow);
            assertEquals(type.getSimpleName(), follows, rule.server.table("follows").toString());
        }
    }

    @Test
    public void followRefusedByTheServerShowsItsMessage() {
        // Without a login, the server refuses the follow; its message is toasted and the label
        // stays unchanged.
        Activity details = openActivity(MobilityDetailsActivity.class, new Intent().putExtra("id", "1"));
        click(details, R.id.tvFollow);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("+ 关注", ((TextView) details.findViewById(R.id.tvFollow)).getText().toString());
    }

    @Test
    public void authorAndDealerOpenTheirProfiles() {
        Activity recruit = openActivity(RecruitDetailsActivity.class, new Intent().putExtra("id", "1"));
        // Both the author row and the dealer row open the profile of user 1002.
        for (int id : new int[]{R.id.llAuthor, R.id.llDealer}) {
            click(recruit, id);
            Intent profile = shadowOf(recruit).getNextStartedActivity();
            assertEquals(MicroUserDetailActivity2.class.getName(), profile.getComponent().getClassName());
            assertEquals(1002, profile.getIntExtra("micro_auth_user_id", 0));
        }
    }

    @Test
    public void addingAPlatformUploadsItsPicturesAndPublishesIt() throws Exception {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        // The list's fl_right opens the add form; click returns the intent, which openActivity
        // then opens.
        Activity form = openActivity(click(openActivity(PlatformListActivity.class, new Intent()), R.id.fl_right));
        pickPictures(form, 3);
        // A full grid has no add cell.
        assertEquals(3, rows(form, R.id.recyclerView).size());
        typeText(form, R.id.etTitle, "CRM系统定制");
        ((CheckBox) form.findViewById(R.id.cbMT4)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cbOther)).setChecked(true);
        typeText(form, R.id.etQuotation, "5万元");
        typeText(form, R.id.etInstructions, "含部署");
        typeText(form, R.id.etPhone, "13800138000");
        submit(form);
        assertTrue(form.isFinishing());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = last("platforms");
        assertEquals("CRM系统定制", row.get("title").getAsString());
        assertEquals("MT4搭建|其他", row.get("platformType").getAsString());
        assertEquals(1001, row.get("uid").getAsInt());
        assertEquals(3, row.getAsJsonArray("images").size());
        // The new listing comes first in the list, above the seeded one.
        assertEquals("CRM系统定制;平台类型：MT4搭建|其他;项目报价：5万元;\nMT4白标平台搭建;平台类型：白标|交易系统;项目报价：8万元起;\n",
                rows(openActivity(PlatformListActivity.class, new Intent()), R.id.xRecyclerView).text());
    }

    @Test
    public void addFormsAreRefusedUntilComplete() throws Exception {
        Activity list = openActivity(RecruitListActivity.class, new Intent());
        // Without a login, the add button opens LoginActivity instead of the form.
        click(list, R.id.fl_right);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        Activity form = openActivity(AddPlatformActivity.class, new Intent());
        typeText(form, R.id.etTitle, "标题");
        // With no picture chosen, submit is refused with a toast.
        click(form, R.id.tvSubmit);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickPictures(form, 2);
        // 2 + 2 pictures is more than 3: a toast warns, and the grid holds 3 pictures with no add
        // cell.
        pickPictures(form, 2);
        assertEquals("最多3张图片哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(form, R.id.recyclerView).size());

        Activity payment = openActivity(AddPaymentActivity.class, new Intent());
        pickPictures(payment, 1);
        typeText(payment, R.id.etTitle, "通道");
        ((CheckBox) payment.findViewById(R.id.cbBank)).setChecked(true);
        typeText(payment, R.id.etRate, "0.5%");
        typeText(payment, R.id.etCycle, "1天");
        // A form with no demand chosen is refused, and the pays table keeps its one seeded row.
        click(payment, R.id.tvSubmit);
        assertEquals("请选择主体需求", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rule.server.table("pays").size());
    }

    @Test
    public void cameraPicturesFillTheGridAndAllAreUploaded() throws Exception {
        // A company account can add mobility, recruitment and payment listings.
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        Activity form = openActivity(AddMobilityActivity.class, new Intent());
        for (int i = 0; i < 3; i++) {
            Intent camera = tapAddCell(form, R.id.tv_detail_replay);
            // The camera answers with the file path in the extra named result.
            shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", writePictureFile().getPath()));
        }
        assertEquals(3, rows(form, R.id.recyclerView).size());
        typeText(form, R.id.etTitle, "聚合报价");
        ((CheckBox) form.findViewById(R.id.cbBrokers)).setChecked(true);
        for (int id : new int[]{R.id.etQuotation, R.id.etServiceContent, R.id.etWebsite, R.id.etIntro, R.id.etDeposit,
                R.id.etLicenseType, R.id.etPhone}) {
            typeText(form, id, "值" + id);
        }
        // Row 1 is ASIC; the form shows its name but sends its id, "2".
        pickFrom(form, R.id.tvRegulator, 1);
        assertEquals("澳大利亚证券投资委员会(ASIC)", ((TextView) form.findViewById(R.id.tvRegulator)).getText().toString());
        submit(form);
        assertTrue(form.isFinishing());
        JsonObject row = last("flows");
        assertEquals("2", row.get("agency").getAsString());
        assertEquals(3, row.getAsJsonArray("images").size());
    }

    @Test
    public void addingARecruitmentSendsTheTeamAndTheDealer() throws Exception {
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        Activity form = openActivity(AddRecruitActivity.class, new Intent());
        pickPictures(form, 1);
        // tvTeam switches to team hiring, sent as type "2" and shown as 团招.
        click(form, R.id.tvTeam);
        typeText(form, R.id.etTitle, "招聘交易团队");
        for (int id : new int[]{R.id.etTeamNumber, R.id.etPayment, R.id.etRequire, R.id.etArea, R.id.etAddress,
                R.id.etJobDescriptions, R.id.etWelfare, R.id.etPhone}) {
            typeText(form, id, "5");
        }
        click(form, R.id.tvSubmit);
        // A dealer is required before submit.
        assertEquals("请选择交易商", ShadowToast.getTextOfLatestToast());
        // Row 1 is 金盛环球, sent as traderId 1003.
        pickFrom(form, R.id.tvDealer, 1);
        assertEquals("金盛环球", ((TextView) form.findViewById(R.id.tvDealer)).getText().toString());
        submit(form);
        assertTrue(form.isFinishing());
        JsonObject row = last("recruits");
        assertEquals("2", row.get("type").getAsString());
        assertEquals("1003", row.get("traderId").getAsString());
        assertEquals(1, row.getAsJsonArray("images").size());
        // Details are opened by the new row's id; team hiring shows no 职位 field.
        String details = screen(openActivity(RecruitDetailsActivity.class, new Intent().putExtra("id", row.get("id").getAsString())));
        assertTrue(details, details.contains("团招  招聘交易团队;") && details.contains("金盛环球;") && !details.contains("职位："));
    }

    @Test
    public void paymentDemandIsChosenInItsDialog() throws Exception {
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        Activity form = openActivity(AddPaymentActivity.class, new Intent());
        pickPictures(form, 1);
        typeText(form, R.id.etTitle, "数字货币通道");
        ((CheckBox) form.findViewById(R.id.cbDigitalCurrency)).setChecked(true);
        typeText(form, R.id.etRate, "1%");
        typeText(form, R.id.etCycle, "2天");
        typeText(form, R.id.etInstructions, "USDT");
        typeText(form, R.id.etPhone, "13900139000");
        click(form, R.id.tvDemand);
        // This choice sets the label to 需要提供主体 and is sent as mainRequest "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete).performClick();
        assertEquals("需要提供主体", ((TextView) form.findViewById(R.id.tvDemand)).getText().toString());
        submit(form);
        JsonObject row = last("pays");
        assertEquals("1", row.get("mainRequest").getAsString());
        assertEquals("数字货币", row.get("payType").getAsString());
    }

    @Test
    public void releasedListingsAreFilteredByTheirStatusTab() {
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        // Adds a copy of the seeded platform with id 2, status 2 and its own title.
        JsonObject review = rule.server.table("platforms").get(0).getAsJsonObject().deepCopy();
        review.addProperty("id", 2);
        review.addProperty("status", 2);
        review.addProperty("title", "审核中的平台");
        rule.server.table("platforms").add(review);
        Activity released = openActivity(click(openActivity(AddPlatformActivity.class, new Intent()), R.id.tv_right_title));
        assertTrue(released instanceof ReleasedPlatformActivity);
        // The default tab lists both platforms.
        assertEquals(2, rows(released, R.id.xRecyclerView).size());
        android.support.design.widget.TabLayout tabs = released.findViewById(R.id.tabLayout);
        // Tab 2 keeps only the status-2 row; idling lets the reload run before the rows are read.
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        Rows rows = rows(released, R.id.xRecyclerView);
        assertEquals("审核中的平台;平台类型：白标|交易系统;项目报价：8万元起;\n", rows.text());
        rows.get(0).performClick();
        assertEquals("2", shadowOf(released).getNextStartedActivity().getStringExtra("id"));
        // Tab 3 has no platform, so the error view shows.
        tabs.getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, released.findViewById(R.id.ll_error).getVisibility());
    }

    @Test
    public void loadingMoreRegulatorsRepeatsNoPage() {
        Activity regulators = openActivity(SelectRegulatorActivity.class, new Intent());
        // The first page lists all three seeded regulators.
        assertEquals(3, rows(regulators, R.id.xRecyclerView).size());
        // A scroll to the end asks for the next page.
        ((RecyclerView) regulators.findViewById(R.id.xRecyclerView)).onScrolled(0, 10);
        ShadowLooper.idleMainLooper();
        Rows rows = rows(regulators, R.id.xRecyclerView);
        // After the next page, the same three regulators remain, with the no-more footer row and
        // no repeat.
        assertEquals("英国金融行为监管局(FCA);\n澳大利亚证券投资委员会(ASIC);\n香港证券及期货事务监察委员会(SFC);\n没有更多了...;\n",
                rows.text());
    }

    @Test
    public void dealerSearchNeedsTwoCharactersAndFilters() {
        Activity dealers = openActivity(SelectDealerActivity.class, new Intent());
        TextView search = dealers.findViewById(R.id.etSearch);
        search.setText("金");
        // A single character is refused with a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入至少两个关键字选择交易商", ShadowToast.getTextOfLatestToast());
        search.setText("金盛");
        // Two characters run the search, which leaves only the matching dealer.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertEquals("金盛环球;\n", rows(dealers, R.id.xRecyclerView).text());
    }

    @Test
    public void superviseRowOpensItsDetailsAndCertificate() {
        Activity profile = openActivity(MicroUserDetailActivity2.class, new Intent().putExtra("micro_auth_user_id", 1002));
        // Finds the supervision card inside the profile's rows.
        View row = find(rows(profile, R.id.xRecyclerView_micro_user_detail), R.id.tv_supervise_card);
        // Climbs to the RecyclerView's direct child, the row view that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        Activity details = openActivity(SuperviseDetailActivity.class, intent);
        String text = screen(details);
        assertTrue(text, text.contains("监管中") && text.contains("BFK123") && text.contains("香港证监会"));
        // tv_supervise_2 opens the certificate image, whose URL goes in data2.
        click(details, R.id.tv_supervise_2);
        Intent certificate = shadowOf(details).getNextStartedActivity();
        assertEquals(MyUserDetailImageActivity.class.getName(), certificate.getComponent().getClassName());
        assertEquals("https://www.newsapp.example/uploads/cert1.jpg", certificate.getStringExtra("data2"));
    }

    /**
     * Returns the first match across the roots in their order, or throws an AssertionError naming
     * the id when none has it.
     */
    private static View find(java.util.List<View> roots, int id) {
        for (View root : roots) {
            View found = root.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + id);
    }
}
