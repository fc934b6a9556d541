/*
 * Drives the wallet's record screen under Robolectric against a stub server whose tables the tests
 * read and edit. Each test logs in through the rule and then builds an activity, which fetches its
 * rows from the stub. The checks read the texts of the list's row views by id. The paging test
 * learns the page size from what it sees: ten rows first, and the rest after scrolling to the end.
 */
package com.welnoto.shzx.ui;

import static com.welnoto.shzx.StubServerRule.COMPANY_PASSWORD;
import static com.welnoto.shzx.StubServerRule.COMPANY_PHONE;
import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.scrollListToEnd;
import static com.welnoto.shzx.Ui.textsOfViewsWithId;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet's trade records (B10). */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * JUnit makes a new test instance for each method, so each test starts with a fresh
     * StubServerRule, and rows added in one test never reach another.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void theWalletOpensTheUsersRecords() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        click(wallet.findViewById(R.id.tv_right_title));
        // The title button starts the record screen. The started Intent is read back here and
        // reused in the build below, so the screen gets whatever extras the wallet put in.
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());

        RecordActivity records = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        View list = records.findViewById(R.id.xRecyclerView);
        // Each list has one entry because the person's account holds exactly one record.
        assertEquals(Arrays.asList("充值"), textsOfViewsWithId(list, R.id.tv_record_title));
        assertEquals(Arrays.asList("+100"), textsOfViewsWithId(list, R.id.tv_record_number));
        assertEquals(Arrays.asList("微信支付"), textsOfViewsWithId(list, R.id.tv_balance));
        assertEquals(Arrays.asList("2024-06-01 12:00"), textsOfViewsWithId(list, R.id.tv_balance_time));
    }

    @Test
    public void pagesLoadInTurnAgainAfterARefresh() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        // Fourteen rows for uid 1001 join the person's one existing record, giving 15 rows in all.
        for (int i = 1; i <= 14; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", 1001);
            row.addProperty("deal_format", "购买" + i);
            row.addProperty("deal_money", "-" + i);
            row.addProperty("money_source", "余额");
            row.addProperty("deal_time", "2024-06-02 12:" + (10 + i));
            rule.server.table("tran_logs").add(row);
        }
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        LRecyclerView list = records.findViewById(R.id.xRecyclerView);
        assertEquals(10, textsOfViewsWithId(list, R.id.tv_record_title).size());
        scrollListToEnd(list);
        assertEquals(15, textsOfViewsWithId(list, R.id.tv_record_title).size());
        // Index 14, the last row, is the existing record, so the added rows come before it.
        assertEquals("充值", textsOfViewsWithId(list, R.id.tv_record_title).get(14));

        list.refresh();
        // Refreshing starts over at the first page, so the count drops back to 10 rather than
        // staying at 15. A second scroll then loads the other 5 again.
        assertEquals(10, textsOfViewsWithId(list, R.id.tv_record_title).size());
        scrollListToEnd(list);
        assertEquals(15, textsOfViewsWithId(list, R.id.tv_record_title).size());
    }

    @Test
    public void aUserWithoutRecordsIsTold() {
        rule.login(COMPANY_PHONE, COMPANY_PASSWORD);
        Robolectric.buildActivity(RecordActivity.class).setup();
        // The company account has no records, so the screen shows a toast instead of rows.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
