/*
 * Checks the coin screens against the stub server's coin data: the tab strip and per-coin exchange
 * lists of BlockActivity, a row tap starting the pair screen, and the pair screen's ticker and
 * daily candles. The page helper reaches each tab's list through the pager's adapter, and openPair
 * builds the pair screen from the same extras a row tap sends. Numbers are checked by format and
 * rough range rather than exact values.
 */
package com.welnoto.shzx.ui;

import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.textOf;
import static com.welnoto.shzx.Ui.textsOfViewsWithId;
import static com.welnoto.shzx.Ui.viewsWithId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.chart.KChartView;
import com.welnoto.shzx.ui.adapter.KChartAdapter;
import com.welnoto.shzx.ui.fragment.BlockFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Block-chain coins: the coin tabs (B6), each coin's exchange tickers (B7) and one pair (B8). */
@RunWith(RobolectricTestRunner.class)
public class BlockTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Returns the rv_block list inside the tab page at the given position.
     */
    private static View page(BlockActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.vp_viewPage);
        BlockFragment fragment = (BlockFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return fragment.getView().findViewById(R.id.rv_block);
    }

    private static BlockChatActivity openPair(String exchange, String coin) {
        // The quote coin is fixed to usdt, matching the extras a row tap sends.
        Intent intent = new Intent().putExtra("exchange", exchange).putExtra("coin1", coin).putExtra("coin2", "usdt");
        return Robolectric.buildActivity(BlockChatActivity.class, intent).setup().get();
    }

    @Test
    public void coinTabsShowEachCoinsExchangesAndARowOpensThePair() {
        BlockActivity activity = Robolectric.buildActivity(BlockActivity.class).setup().get();
        // Drains the main looper so the loaded coin data reaches the views.
        ShadowLooper.idleMainLooper();
        // The tab layout's first child holds one TextView per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("BTC", "ETH", "LTC"), titles);

        View btc = page(activity, 0);
        assertEquals(Arrays.asList("币安", "OKX", "火币"), textsOfViewsWithId(btc, R.id.tv_exchange_name));
        assertEquals("BTC/USDT", textsOfViewsWithId(btc, R.id.tv_coin_type_name).get(0));
        assertTrue(textsOfViewsWithId(btc, R.id.tv_coin_volume).get(0).matches("交易量  \\d+\\.\\d{3} btc"));
        double last = Double.parseDouble(textsOfViewsWithId(btc, R.id.tv_new_price2).get(0).substring("USDT  ".length()));
        double yuan = Double.parseDouble(textsOfViewsWithId(btc, R.id.tv_new_price).get(0).substring("¥   ".length()));
        // The yuan price must be about 7.2456 times the USDT price, within 0.3; a last price of
        // 100 gives about 724.56 yuan.
        assertEquals(7.2456, yuan / last, 0.3);
        // The change is a two-decimal percentage with an optional minus sign.
        assertTrue(textsOfViewsWithId(btc, R.id.tv_chat_list_num3).get(0).matches("-?\\d+\\.\\d{2}%"));

        click(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_viewPage)).getCurrentItem());
        View eth = page(activity, 1);
        assertEquals(Arrays.asList("ETH/USDT", "ETH/USDT", "ETH/USDT"), textsOfViewsWithId(eth, R.id.tv_coin_type_name));
        ((View) viewsWithId(eth, R.id.tv_exchange_name).get(1).getParent()).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlockChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("OKX", intent.getStringExtra("exchange"));
        assertEquals("eth", intent.getStringExtra("coin1"));
        assertEquals("usdt", intent.getStringExtra("coin2"));
    }

    @Test
    public void unpricedCoinsShowNoChange() {
        // Sets price 0 on every coin row before the screen loads.
        rule.server.table("coins").forEach(coin -> coin.getAsJsonObject().addProperty("price", 0));
        BlockActivity activity = Robolectric.buildActivity(BlockActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("0.00%", "0.00%", "0.00%"), textsOfViewsWithId(page(activity, 0), R.id.tv_chat_list_num3));
    }

    @Test
    public void pairShowsItsTickerAndDailyCandles() {
        BlockChatActivity pair = openPair("币安", "btc");
        assertEquals("BTC/USDT", textOf(pair, R.id.tv_title));
        assertEquals("币安", textOf(pair, R.id.tv_block_exchange));
        assertTrue(textOf(pair, R.id.tv_block_percent).matches("[+-]\\d+\\.\\d{2}%"));
        double last = Double.parseDouble(textOf(pair, R.id.tv_block_price));
        // The last price must lie within 5% of 67250.5.
        assertEquals(67250.5, last, 67250.5 * 0.05);

        KChartAdapter candles = ((KChartView) pair.findViewById(R.id.kchart_view)).getAdapter();
        assertEquals(90, candles.getCount());
        for (int i = 1; i < candles.getCount(); i++) {
            // Consecutive candles must be one day apart, 86400000 ms, give or take an hour.
            assertEquals(86400000L, candles.getDate(i).getTime() - candles.getDate(i - 1).getTime(), 3600000L);
        }
        // The newest candle closes within 1 of the header price, and with 90 candles its 20-day
        // average is positive.
        assertEquals(last, candles.getItem(89).Close, 1);
        assertTrue(candles.getItem(89).MA20Price > 0);
    }

    @Test
    public void anUnknownPairShowsTheServersMessage() {
        // An unknown coin gets the server's message as a toast.
        openPair("币安", "doge");
        assertEquals("没有该交易对", ShadowToast.getTextOfLatestToast());
    }
}
