/*
 * Drives a wallet top-up that starts from a book's pay screen and checks that the pay screen shows
 * the new balance afterwards. The Robolectric config replaces PayTask.payV2 with PaidPayTask, so
 * no payment SDK code runs. The stub server's wallets table holds the balance both screens read.
 * The test opens the pay order, follows the confirm dialog into the wallet, raises the balance on
 * the server, then taps recharge, so the reload that follows reads 700.
 */
package com.welnoto.shzx.ui.book;

import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.ui.BookPayOrderActivity;
import com.welnoto.shzx.ui.MyWalletActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A top-up that the payment service reports paid. Only this test makes the payment stand-in answer
 * paid, through the shadow below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaidTopUpTest.PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
public class PaidTopUpTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Answers every payV2 call the same way under this config, whatever orderInfo and
         * showLoading are.
         */
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            // Only resultStatus is set; any other key the app reads from this map is absent.
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Test
    public void aPaidTopUpReloadsTheOrderWaitingForIt() {
        // The wallet starts at 20 on the server; the later change to 700 is what the pay screen
        // must come to show.
        rule.server.table("wallets").get(0).getAsJsonObject().addProperty("balance", 20);
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        BookPayOrderActivity pay = openActivity(BookPayOrderActivity.class, new Intent().putExtra("book_id", 1).putExtra("type", 2));
        click(pay.findViewById(R.id.tv_now_buy));
        // The latest dialog is the one the buy tap opened; click hands back the intent its confirm
        // button started.
        Intent toWallet = click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        // The wallet is opened by hand from that intent, while pay stays alive so its reload can
        // be checked at the end.
        MyWalletActivity wallet = openActivity(MyWalletActivity.class, toWallet);
        // re_money_3 picks one of the preset amounts before recharge.
        click(wallet.findViewById(R.id.re_money_3));
        // The payment platform tells the server of the payment; the server credits the wallet.
        rule.server.table("wallets").get(0).getAsJsonObject().addProperty("balance", 700);
        click(wallet.findViewById(R.id.tv_recharge2));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // If the assertion fails, its message lists the pay screen's visible texts.
        assertTrue(visibleTexts(pay).toString(), visibleTexts(pay).contains("700"));
    }
}
