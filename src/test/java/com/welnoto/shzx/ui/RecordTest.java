package com.welnoto.shzx.ui;

import static com.welnoto.shzx.ui.QuoteTest.click;
import static com.welnoto.shzx.ui.QuoteTest.texts;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The wallet's trade records (B10). */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Scrolls a short list to its end, which asks for the next page. */
    private static void scrollToEnd(LRecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theWalletOpensTheUsersRecords() {
        rule.login("+86 13800138000", "secret123");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        click(wallet.findViewById(R.id.tv_right_title));
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());

        RecordActivity records = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        View list = records.findViewById(R.id.xRecyclerView);
        assertEquals(Arrays.asList("充值"), texts(list, R.id.tv_record_title));
        assertEquals(Arrays.asList("+100"), texts(list, R.id.tv_record_number));
        assertEquals(Arrays.asList("微信支付"), texts(list, R.id.tv_balance));
        assertEquals(Arrays.asList("2024-06-01 12:00"), texts(list, R.id.tv_balance_time));
    }

    @Test
    public void pagesLoadInTurnAgainAfterARefresh() {
        rule.login("+86 13800138000", "secret123");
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
        assertEquals(10, texts(list, R.id.tv_record_title).size());
        scrollToEnd(list);
        assertEquals(15, texts(list, R.id.tv_record_title).size());
        assertEquals("充值", texts(list, R.id.tv_record_title).get(14));

        list.refresh();
        assertEquals(10, texts(list, R.id.tv_record_title).size());
        scrollToEnd(list);
        assertEquals(15, texts(list, R.id.tv_record_title).size());
    }

    @Test
    public void aUserWithoutRecordsIsTold() {
        rule.login("+86 13900139000", "author888");
        Robolectric.buildActivity(RecordActivity.class).setup();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
