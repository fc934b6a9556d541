/*
 * Walks through buying a resource with gold beans from the person's wallet, recharging it, listing
 * and cancelling subscriptions, and ordering a printed book to an address, all against the stub
 * server's tables. Each test logs in through the rule and then opens one screen after another with
 * the Intent the previous click returned, since click hands back the started Intent. Results are
 * checked in the server's tables and in toasts and dialogs. Where a result must come back to an
 * earlier screen, the test delivers it by hand with receiveResult.
 */
package com.welnoto.shzx.ui.book;

import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.findTextView;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.rowShowing;
import static com.welnoto.shzx.Ui.visibleTexts;
import static com.welnoto.shzx.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.model.OrderDetailModel;
import com.welnoto.shzx.ui.AddressActivity;
import com.welnoto.shzx.ui.BookDetailActivity;
import com.welnoto.shzx.ui.BookOrderActivity;
import com.welnoto.shzx.ui.BookPayOrderActivity;
import com.welnoto.shzx.ui.ChooseBookAddressActivity;
import com.welnoto.shzx.ui.MyBookOrderActivity;
import com.welnoto.shzx.ui.MyPayActivity;
import com.welnoto.shzx.ui.MyWalletActivity;
import com.welnoto.shzx.ui.ResourceShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Buying a resource with gold beans, the wallet, subscriptions, and a printed book's order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Reads the first wallets row live, so checks see the balance as the stub server changed it.
     * The tests treat this row as the person's wallet, which starts at 100.
     */
    private JsonObject wallet() {
        return rule.server.table("wallets").get(0).getAsJsonObject();
    }

    /** Gives the person (logged in) a saved address, id 7, that the order screen starts with. */
    private JsonObject savedAddress() {
        // Logs in itself, so tests calling this need not do it first.
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        JsonObject row = new JsonObject();
        row.addProperty("id", 7);
        row.addProperty("uid", 1001);
        row.addProperty("name", "王晓明");
        row.addProperty("telephone", "13800138000");
        row.addProperty("city", "上海市");
        row.addProperty("address", "世纪大道100号");
        // The row is added before any order screen opens, so that screen finds it on load.
        rule.server.table("addresses").add(row);
        return row;
    }

    private BookPayOrderActivity payOrder(int type) {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        // Opens book 1 in the form given by type. In these tests type 0 costs 12.0 and type 2
        // costs 30.0.
        return openActivity(BookPayOrderActivity.class, new Intent().putExtra("book_id", 1).putExtra("type", type));
    }

    @Test
    public void goldBeansBuyTheResourceAndContinueReading() {
        BookPayOrderActivity pay = payOrder(0);
        // The balance of 100 and the price of 12.0 both show before buying.
        assertTrue(visibleTexts(pay).containsAll(List.of("外汇交易实战入门", "100", "12.0", "12.0金豆")));
        click(pay.findViewById(R.id.tv_now_buy));
        // Buying takes two taps: the buy button opens a payment dialog, and its pay button makes
        // the purchase.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_now_payment));
        // Comparing the whole table text also proves the table holds this one row and no other
        // fields.
        assertEquals("[{\"uid\":1001,\"book_id\":1,\"type\":0}]", rule.server.table("purchases").toString());
        // The starting balance of 100 minus the price of 12 leaves 88.
        assertEquals(88, wallet().get("balance").getAsInt());

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("您已成功购买[外汇交易实战入门],可在我的书城查看或继续阅读",
                ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the success dialog sends the update broadcast and finishes the pay screen.
        click(done.findViewById(R.id.bt_confirm));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.welnoto.shzx.update_book_pay_state", sent.get(sent.size() - 1).getAction());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aLowBalanceOffersTheWalletAndBuysNothing() {
        // A balance of 20 is below the 30.0 that type 2 costs, so the purchase cannot go through.
        wallet().addProperty("balance", 20);
        BookPayOrderActivity pay = payOrder(2);
        assertTrue(visibleTexts(pay).contains("30.0金豆"));
        click(pay.findViewById(R.id.tv_now_buy));
        // The dialog's confirm opens the wallet instead of paying.
        Intent next = click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        assertEquals(MyWalletActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, rule.server.table("purchases").size());
    }

    @Test
    public void walletShowsTheBalanceAndARechargeStaysUnpaid() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        MyWalletActivity wallet = openActivity(MyWalletActivity.class, null);
        assertEquals("100", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        // Picking the third amount row and tapping recharge writes a recharge row of 680. The
        // payment fails, so the row keeps status 0 and the balance stays at 100.
        click(wallet.findViewById(R.id.re_money_3));
        click(wallet.findViewById(R.id.tv_recharge2));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JsonObject recharge = rule.server.table("recharges").get(0).getAsJsonObject();
        assertEquals("680", recharge.get("money").getAsString());
        assertEquals(0, recharge.get("status").getAsInt());
        assertEquals(100, wallet().get("balance").getAsInt());
    }

    @Test
    public void subscriptionsListAndUnsubscribe() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        // Adds two subscriptions for the person, one for book 1 and one for book 2.
        for (int book = 1; book <= 2; book++) {
            JsonObject sub = new JsonObject();
            sub.addProperty("uid", 1001);
            sub.addProperty("book_id", book);
            rule.server.table("subscriptions").add(sub);
        }
        MyPayActivity pay = openActivity(MyPayActivity.class, null);
        // The subscribed list fills after the screen opens, so the test waits for the book row
        // before using it.
        waitUntil(() -> findTextView(pay.getWindow().getDecorView(), "黄金投资十讲") != null);
        View book = rowShowing(pay, "黄金投资十讲");
        Intent next = click(book);
        assertEquals(ResourceShowActivity.class.getName(), next.getComponent().getClassName());
        // Tapping a subscribed book opens its resource with that book's id.
        assertEquals(2, next.getIntExtra("resId", 0));

        click(findTextView(book, "取消订阅"));
        assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
        // After cancelling book 2, only book 1's row is left.
        assertEquals("[{\"uid\":1001,\"book_id\":1}]", rule.server.table("subscriptions").toString());
        // The row leaves the list only after the table changes, so this check also waits.
        waitUntil(() -> findTextView(pay.getWindow().getDecorView(), "黄金投资十讲") == null);
        assertTrue(visibleTexts(pay).contains("外汇交易实战入门"));

        // Tapping lin_my_ding_gou gets an empty reply for this person, which shows as a toast.
        click(pay.findViewById(R.id.lin_my_ding_gou));
        waitUntil(() -> "没有数据!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有数据!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLastUnsubscribedRowGoes() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        JsonObject sub = new JsonObject();
        sub.addProperty("uid", 1001);
        sub.addProperty("book_id", 2);
        rule.server.table("subscriptions").add(sub);
        MyPayActivity pay = openActivity(MyPayActivity.class, null);
        waitUntil(() -> findTextView(pay.getWindow().getDecorView(), "黄金投资十讲") != null);
        click(findTextView(rowShowing(pay, "黄金投资十讲"), "取消订阅"));
        // Cancelling the only subscription empties the table, and the list then shows the empty
        // toast with the row gone.
        assertEquals(0, rule.server.table("subscriptions").size());
        waitUntil(() -> "没有数据!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(findTextView(pay.getWindow().getDecorView(), "黄金投资十讲"));
    }

    @Test
    public void aPrintedBookIsOrderedToANewAddressAndStaysUnpaid() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        BookDetailActivity detail = openActivity(BookDetailActivity.class, new Intent().putExtra("book_id", 1));
        assertTrue(visibleTexts(detail).containsAll(List.of("外汇交易实战入门", "中信出版社")));
        // Two pictures: the pages either side of the shown one each have a view of their own.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.vp_head_viewPage)).getChildCount());
        Intent orderIntent = click(detail.findViewById(R.id.tv_now_buy));
        assertEquals(1, orderIntent.getIntExtra("book_id", 0));

        BookOrderActivity order = openActivity(BookOrderActivity.class, orderIntent);
        // With no saved address, the order screen shows the choose-address row and refuses to buy.
        assertEquals(View.VISIBLE, order.findViewById(R.id.re_order_choose_address).getVisibility());
        click(order.findViewById(R.id.tv_now_buy));
        assertEquals("请选选择地址", ShadowToast.getTextOfLatestToast());
        click(order.findViewById(R.id.img_book_order_add));
        // One tap on the add button raises the count to the 2 that is later saved in the order's
        // number field, and the total reads 116.0.
        assertTrue(visibleTexts(order).contains("总金额: ¥ 116.0"));

        Intent add = click(order.findViewById(R.id.ll_choose_address));
        // The add path opens the address screen with type 0.
        assertEquals(0, add.getIntExtra("type", -1));
        AddressActivity address = openActivity(AddressActivity.class, add);
        ((EditText) address.findViewById(R.id.et_address_name)).setText("王晓明");
        ((EditText) address.findViewById(R.id.et_address_phone)).setText("13800138000");
        click(address.findViewById(R.id.et_address_ad));
        // Three pickers open in turn, and each pick is found by its text. 上海市 is picked in each of
        // the first two pickers, and indexOf gives -1 for a text a picker lacks.
        for (String place : List.of("上海市", "上海市", "浦东新区")) {
            ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            picker.clickOnItem(List.of(picker.getItems()).indexOf(place));
        }
        // The field shows the three picks joined with no separators.
        assertEquals("上海市上海市浦东新区", ((TextView) address.findViewById(R.id.et_address_ad)).getText().toString());
        ((EditText) address.findViewById(R.id.et_address_ad2)).setText("世纪大道100号");
        click(address.findViewById(R.id.tv_save_address));
        // Saving writes the only addresses row, with the joined picks as its city.
        assertEquals(1, rule.server.table("addresses").size());
        assertEquals("上海市上海市浦东新区", rule.server.table("addresses").get(0).getAsJsonObject().get("city").getAsString());
        assertTrue(address.isFinishing());
        Intent result = shadowOf(address).getResultIntent();
        OrderDetailModel.AddressDetail info = (OrderDetailModel.AddressDetail) result.getSerializableExtra("info");
        assertEquals("王晓明", info.getName());
        // The two activities were built separately, so the address result is handed to the order
        // screen by hand as its result for the add Intent.
        shadowOf(order).receiveResult(add, Activity.RESULT_OK, result);
        assertEquals("王晓明", ((TextView) order.findViewById(R.id.tv_order_name)).getText().toString());

        // Alipay answers unpaid: the order is kept unpaid and the screen stays.
        click(order.findViewById(R.id.tv_now_buy));
        Dialog payment = ShadowDialog.getLatestDialog();
        // The second payment row is chosen before paying. The reply is unpaid, so a failure toast
        // shows and no screen starts.
        click(payment.findViewById(R.id.ll_payment_choose2));
        click(payment.findViewById(R.id.tv_now_payment));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
        JsonObject saved = rule.server.table("orders").get(0).getAsJsonObject();
        assertEquals(2, saved.get("number").getAsInt());
        // The order is saved anyway, with the count 2 and status 0.
        assertEquals(0, saved.get("status").getAsInt());

        MyBookOrderActivity orders = openActivity(MyBookOrderActivity.class, new Intent().putExtra("flag", "flag"));
        // The order list shows the same total with two decimals, 116.00, next to 未发货.
        assertTrue(visibleTexts(orders).containsAll(List.of("外汇交易实战入门", "总金额: ¥ 116.00", "未发货")));
    }

    @Test
    public void aBookWithoutPicturesShowsItsDetails() {
        // Empties the first book's img_info; the detail screen still shows its texts.
        rule.server.table("books").get(0).getAsJsonObject().add("img_info", new JsonArray());
        BookDetailActivity detail = openActivity(BookDetailActivity.class, new Intent().putExtra("book_id", 1));
        assertTrue(visibleTexts(detail).containsAll(List.of("外汇交易实战入门", "中信出版社")));
    }

    @Test
    public void aPaymentRowPickedInAClosedDialogIsNotKept() {
        // Starts with a saved address, so the buy button goes straight to the payment dialog.
        savedAddress();
        BookOrderActivity order = openActivity(BookOrderActivity.class, new Intent().putExtra("book_id", 1));
        click(order.findViewById(R.id.tv_now_buy));
        Dialog payment = ShadowDialog.getLatestDialog();
        click(payment.findViewById(R.id.ll_payment_choose2));
        // Row 2 is picked and the dialog is closed with fl_back. Reopening and paying then saves
        // pay_type 0, so the closed dialog's pick is dropped.
        click(payment.findViewById(R.id.fl_back));
        click(order.findViewById(R.id.tv_now_buy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_now_payment));
        assertEquals(0, rule.server.table("orders").get(0).getAsJsonObject().get("pay_type").getAsInt());
    }

    @Test
    public void aSavedAddressIsPickedAndEdited() {
        JsonObject row = savedAddress();
        BookOrderActivity order = openActivity(BookOrderActivity.class, new Intent().putExtra("book_id", 1));
        // The saved address fills the order screen at once, with city and street joined.
        assertEquals("上海市世纪大道100号", ((TextView) order.findViewById(R.id.tv_address)).getText().toString());
        Intent choose = click(order.findViewById(R.id.fl_book_1));
        // The choose screen is opened with the current address id, 7.
        assertEquals(7, choose.getIntExtra("id", 0));

        ChooseBookAddressActivity list = openActivity(ChooseBookAddressActivity.class, choose);
        View address = rowShowing(list, "王晓明");
        Intent edit = click(address.findViewById(R.id.tv_choose_address_edit));
        AddressActivity editor = openActivity(AddressActivity.class, edit);
        assertEquals("王晓明", ((EditText) editor.findViewById(R.id.et_address_name)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_address_ad2)).setText("陆家嘴环路1号");
        click(editor.findViewById(R.id.tv_save_address));
        // The edit changes the same JsonObject that was added, so the test reads the new street
        // from it.
        assertEquals("陆家嘴环路1号", row.get("address").getAsString());

        // Tapping the row itself picks the address: the list returns it as the result and
        // finishes.
        click(address);
        OrderDetailModel.AddressDetail info = (OrderDetailModel.AddressDetail) shadowOf(list).getResultIntent().getSerializableExtra("info");
        assertEquals(7, info.getId());
        assertTrue(list.isFinishing());
    }
}
