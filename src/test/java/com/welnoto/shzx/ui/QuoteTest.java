/*
 * Tests the forex quote list, its chooser of shown quotes, and the chart of one quote. The screens
 * poll every five seconds on RxJava's computation scheduler, which setUp replaces with a
 * TestScheduler. Polls therefore run only when a test advances `clock`, while UI timing still runs
 * on the main looper. Server quotes come from the stub rule's "quotes" table, which tests edit
 * before or between polls. The chooser's choice is kept in cache entries that setUp clears, and
 * the list rereads it when it is restarted through its ActivityController.
 */
package com.welnoto.shzx.ui;

import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.findRow;
import static com.welnoto.shzx.Ui.textOf;
import static com.welnoto.shzx.Ui.textsOfViewsWithId;
import static com.welnoto.shzx.Ui.viewsWithId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.chart.KChartView;
import com.welnoto.shzx.chart.MinuteChartView2;
import com.welnoto.shzx.model.ForeignExchangeModel;
import com.welnoto.shzx.model.KLineEntity;
import com.welnoto.shzx.model.MinuteLineEntity;
import com.welnoto.shzx.ui.adapter.KChartAdapter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Quotes: the forex list (B1), its chooser (B2) and one instrument's charts (B3-B5). */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Drives the screens' five-second polls. */
    private final TestScheduler clock = new TestScheduler();

    /**
     * The expected quote names, in list order. Index 4 is 现货黄金, the gold quote used below.
     */
    private static final List<String> ALL = Arrays.asList("美元指数", "美元/离岸人民币", "欧元/美元", "美元/日元", "现货黄金");

    @Before
    public void setUp() {
        // Routes every computation-scheduler request to `clock`. Interval polls then fire only on
        // `advanceTimeBy`, never on their own.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Both cached quote lists are cleared, so no choice stored by an earlier test changes
        // which quotes show.
        FinanceCacheManager.instance().delete("K_CHAT_LIST_ONE");
        FinanceCacheManager.instance().delete("K_CHAT_LIST_TWO");
    }

    /** Opens the chart of the list's row at the position, as a tap on the row does. */
    private KChatActivity openChart(int row) {
        // Opens the list, taps the row's item view at that index, checks that a chart intent was
        // started, and builds KChatActivity from it.
        KChatListActivity list = Robolectric.buildActivity(KChatListActivity.class).setup().get();
        ((View) viewsWithId(list.findViewById(R.id.xRecyclerView), R.id.ll_k_chat_list_item).get(row)).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(KChatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(KChatActivity.class, intent).setup().get();
    }

    @Test
    public void forexListShowsEveryQuoteAndARowOpensItsChart() {
        KChatListActivity list = Robolectric.buildActivity(KChatListActivity.class).setup().get();
        View rows = list.findViewById(R.id.xRecyclerView);
        assertEquals(ALL, textsOfViewsWithId(rows, R.id.tv_k_chat_list_name));

        // Tapping row 4 passes that quote as the "data" extra. Its key and its price and range
        // strings must match what the row shows.
        viewsWithId(rows, R.id.ll_k_chat_list_item).get(4).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        ForeignExchangeModel.Foreign gold = (ForeignExchangeModel.Foreign) intent.getSerializableExtra("data");
        assertEquals("XAUUSD", gold.getKey());
        assertEquals(gold.getTradePrice(), textsOfViewsWithId(rows, R.id.tv_k_chat_list_price).get(4));
        assertEquals(gold.getRangePercent(), textsOfViewsWithId(rows, R.id.tv_k_chat_list_range).get(4));
    }

    @Test
    public void anEmptyQuoteListIsTold() {
        // Empties the quotes table in place, because the rule's table is the array the server
        // reads.
        while (rule.server.table("quotes").size() > 0) {
            rule.server.table("quotes").remove(0);
        }
        KChatListActivity list = Robolectric.buildActivity(KChatListActivity.class).setup().get();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertTrue(textsOfViewsWithId(list.findViewById(R.id.xRecyclerView), R.id.tv_k_chat_list_name).isEmpty());
    }

    @Test
    public void aRowFlashesOnThePollThatMovedItsPriceAndNotOnTheNext() {
        JsonObject dollar = findRow(rule.server.table("quotes"), "key", "DINIW");
        // With zero digits, a price of 0.001 is expected to read "0". After the poll, 5 is
        // expected to read "5".
        dollar.addProperty("digits", 0);
        dollar.addProperty("price", 0.001);
        KChatListActivity list = Robolectric.buildActivity(KChatListActivity.class).setup().get();
        View rows = list.findViewById(R.id.xRecyclerView);
        assertEquals("0", textsOfViewsWithId(rows, R.id.tv_k_chat_list_price).get(0));

        dollar.addProperty("price", 5);
        // One poll picks up the new price. The row's background is then not a plain colour, which
        // is the flash.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals("5", textsOfViewsWithId(rows, R.id.tv_k_chat_list_price).get(0));
        assertFalse(viewsWithId(rows, R.id.ll_k_chat_list_item).get(0).getBackground() instanceof ColorDrawable);
        // After 500 ms on the main looper, the flash has ended and the plain colour background is
        // back.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(viewsWithId(rows, R.id.ll_k_chat_list_item).get(0).getBackground() instanceof ColorDrawable);

        // The next poll brings the same price, so the row must not flash again.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals("5", textsOfViewsWithId(rows, R.id.tv_k_chat_list_price).get(0));
        assertTrue(viewsWithId(rows, R.id.ll_k_chat_list_item).get(0).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void quotesHiddenOnTheChooserLeaveTheListAndTheLastOneStays() {
        ActivityController<KChatListActivity> controller = Robolectric.buildActivity(KChatListActivity.class).setup();
        View rows = controller.get().findViewById(R.id.xRecyclerView);
        // The first head view under the list is the 编辑 button, and it starts the chooser.
        viewsWithId(rows, R.id.re_k_chat_head).get(0).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(KChatSelectActivity.class.getName(), intent.getComponent().getClassName());

        KChatSelectActivity select = Robolectric.buildActivity(KChatSelectActivity.class, intent).setup().get();
        // Both chip lists live in the chooser's header view: the shown quotes first, the hidden
        // ones second.
        View head = ((LRecyclerViewAdapter) ((RecyclerView) select.findViewById(R.id.xRecyclerView)).getAdapter()).getHeaderView();
        RecyclerView shown = head.findViewById(R.id.xRecyclerView);
        RecyclerView hidden = head.findViewById(R.id.xRecyclerView2);
        assertEquals(ALL, textsOfViewsWithId(shown, R.id.tv_k_chat_select_name));
        // Trace from the five names: index 0 hides 美元指数, index 0 hides 美元/离岸人民币, index 1 hides
        // 美元/日元, and index 1 hides 现货黄金. That leaves only 欧元/美元 shown.
        for (int i = 0; i < 4; i++) {
            // Each tap hides the first chip shown but the last.
            ((View) viewsWithId(shown, R.id.tv_k_chat_select_name).get(i < 2 ? 0 : 1).getParent()).performClick();
        }
        assertEquals(Arrays.asList("欧元/美元"), textsOfViewsWithId(shown, R.id.tv_k_chat_select_name));
        ((View) viewsWithId(shown, R.id.tv_k_chat_select_name).get(0).getParent()).performClick();
        // The last shown chip cannot be hidden, and a toast says so. The hidden list keeps the
        // original list order.
        assertEquals("最少保留一个哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("美元指数", "美元/离岸人民币", "美元/日元", "现货黄金"), textsOfViewsWithId(hidden, R.id.tv_k_chat_select_name));
        ((View) viewsWithId(hidden, R.id.tv_k_chat_select_name).get(3).getParent()).performClick();
        assertEquals(Arrays.asList("欧元/美元", "现货黄金"), textsOfViewsWithId(shown, R.id.tv_k_chat_select_name));

        // Cycling the list through restart makes it reread the choice. The next poll must keep
        // only the chosen two.
        controller.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList("欧元/美元", "现货黄金"), textsOfViewsWithId(rows, R.id.tv_k_chat_list_name));
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("欧元/美元", "现货黄金"), textsOfViewsWithId(rows, R.id.tv_k_chat_list_name));
    }

    /** Taps 编辑 under the list and opens the chooser it starts. */
    private static KChatSelectActivity openChooser(KChatListActivity list) {
        // Taps the list's 编辑 head view and builds the chooser from the intent it started.
        viewsWithId(list.findViewById(R.id.xRecyclerView), R.id.re_k_chat_head).get(0).performClick();
        return Robolectric.buildActivity(KChatSelectActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theChooserOfAnEmptyQuoteListClosesAndTheQuotesComeBack() {
        JsonArray quotes = rule.server.table("quotes");
        // A deep copy is kept before emptying the table, so the same quotes can be restored later.
        JsonArray all = quotes.deepCopy();
        while (quotes.size() > 0) {
            quotes.remove(0);
        }
        ActivityController<KChatListActivity> controller = Robolectric.buildActivity(KChatListActivity.class).setup();
        // With no quotes loaded, the chooser must close at once.
        assertTrue(openChooser(controller.get()).isFinishing());

        quotes.addAll(all);
        // After restoring the table, a restart plus one poll must show all five quotes again.
        controller.pause().stop().restart().start().resume();
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals(ALL, textsOfViewsWithId(controller.get().findViewById(R.id.xRecyclerView), R.id.tv_k_chat_list_name));
    }

    @Test
    public void theChooserOfAListThatFailedToLoadCloses() {
        // With the server stopped, the list never loads. Its chooser must close just as it does
        // for an empty list.
        rule.server.stop();
        KChatListActivity list = Robolectric.buildActivity(KChatListActivity.class).setup().get();
        assertTrue(openChooser(list).isFinishing());
    }

    @Test
    public void chartShowsTheQuoteAndTodaysMinutes() {
        KChatActivity chart = openChart(4);
        assertEquals("现货黄金", textOf(chart, R.id.tv_title));
        double trade = Double.parseDouble(textOf(chart, R.id.tv_k_chat_trade));
        double high = Double.parseDouble(textOf(chart, R.id.tv_k_head_today_number_max));
        double low = Double.parseDouble(textOf(chart, R.id.tv_k_head_yesterday_number_min));
        double pre = Double.parseDouble(textOf(chart, R.id.tv_k_head_yesterday_number));
        // The trade price must lie between the day's low and high.
        assertTrue(low <= trade && trade <= high);
        int red = chart.getResources().getColor(R.color.k_chat_text_red);
        int green = chart.getResources().getColor(R.color.k_chat_text_green);
        // The high is red when above the previous close and green otherwise.
        assertEquals(high > pre ? red : green, ((TextView) chart.findViewById(R.id.tv_k_head_today_number_max)).getCurrentTextColor());

        MinuteChartView2 minutes = chart.findViewById(R.id.minuteChartView);
        assertEquals(View.VISIBLE, minutes.getVisibility());
        List<MinuteLineEntity> points = minutes.getPoints();
        LocalTime now = LocalTime.now();
        // One minute point per minute since midnight, plus one; at 10:30 that is 631. A tolerance
        // of one covers a minute boundary passing during the test.
        assertTrue(Math.abs(points.size() - (now.getHour() * 60 + now.getMinute() + 1)) <= 1);
        // The last minute point's price should match the shown trade price within 0.01.
        assertEquals(trade, points.get(points.size() - 1).price, 0.01);

        click(chart.findViewById(R.id.fl_back));
        assertTrue(chart.isFinishing());
    }

    @Test
    public void aPeriodTapDrawsItsCandlesAndMinutesComeBack() {
        KChatActivity chart = openChart(0);
        RecyclerView periods = chart.findViewById(R.id.xRecyclerView);
        // Period index 1 is the weekly chip, and tapping its parent selects it.
        assertEquals("周k", textsOfViewsWithId(periods, R.id.tv_k_line_name).get(1));
        ((View) viewsWithId(periods, R.id.tv_k_line_name).get(1).getParent()).performClick();

        KChartView candles = chart.findViewById(R.id.kchart_view);
        assertEquals(View.VISIBLE, candles.getVisibility());
        assertEquals(View.GONE, chart.findViewById(R.id.minuteChartView).getVisibility());
        KChartAdapter bars = candles.getAdapter();
        // 240 weekly bars are expected, each starting on a Monday and exactly one week after the
        // bar before.
        assertEquals(240, bars.getCount());
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < bars.getCount(); i++) {
            LocalDateTime date = LocalDateTime.parse(bars.getItem(i).getDatetime(), format);
            assertEquals(DayOfWeek.MONDAY, date.getDayOfWeek());
            if (i > 0) {
                assertEquals(LocalDateTime.parse(bars.getItem(i - 1).getDatetime(), format).plusWeeks(1), date);
            }
        }
        // MA5 of the last bar is the mean of the closes of bars 235 to 239.
        float sum = 0;
        for (int i = 235; i < 240; i++) {
            sum += bars.getItem(i).Close;
        }
        KLineEntity last = bars.getItem(239);
        assertEquals(sum / 5, last.MA5Price, 1e-3);
        // MA20 stays 0 until 20 bars exist. Bar 18 is the 19th, so it is 0, and bar 19 is the
        // first to have a value.
        assertEquals(0f, bars.getItem(18).MA20Price, 0f);
        assertTrue(bars.getItem(19).MA20Price > 0);
        // The selected period's text turns red.
        assertEquals(chart.getResources().getColor(R.color.k_chat_text_red),
                ((TextView) viewsWithId(periods, R.id.tv_k_line_name).get(1)).getCurrentTextColor());

        // Tapping the minute tab brings the minute chart back, hides the candles and turns the
        // weekly chip white again.
        click(chart.findViewById(R.id.ll_kLine_fs));
        assertEquals(View.VISIBLE, chart.findViewById(R.id.minuteChartView).getVisibility());
        assertEquals(View.GONE, candles.getVisibility());
        assertEquals(chart.getResources().getColor(R.color.white),
                ((TextView) viewsWithId(periods, R.id.tv_k_line_name).get(1)).getCurrentTextColor());
    }
}
