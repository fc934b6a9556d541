/*
 * Covers the start screen's ad and the 资讯 tab against the stub server: column fragments, the
 * intents each row starts, news detail with its JS bridge, search history, and the special lists.
 * Expected titles, links and contents are read from the server's "articles" table through a
 * helper, so the tests follow the seeded data. The click helper returns the intent a tap started,
 * and tests open that intent as the next activity themselves. Some tests log in or edit the cache
 * and tables before opening a screen, because the screens read them as they start.
 */
package com.welnoto.shzx.ui;

import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.findTextView;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.rowShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.ScreenAdModel;
import com.welnoto.shzx.ui.fragment.BookFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/** The start and the 资讯 tab: ad, tabs, column lists, rows, news detail, search and specials. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Returns the articles table's row at the index. Tests compare screens with this seeded data
     * rather than with fixed strings.
     */
    private JsonObject article(int index) {
        return rule.server.table("articles").get(index).getAsJsonObject();
    }

    @Test
    public void activeAdOpensTheAdScreenWhoseSkipAndTimerGoOn() {
        // Marking the first screen ad active makes GuideActivity start AdvertImageActivity, with
        // the ad in the "data" extra.
        rule.server.table("screen_ads").get(0).getAsJsonObject().addProperty("active", true);
        Intent next = shadowOf(openActivity(GuideActivity.class, null)).getNextStartedActivity();
        assertEquals(AdvertImageActivity.class.getName(), next.getComponent().getClassName());
        ScreenAdModel.ScreenAd ad = (ScreenAdModel.ScreenAd) next.getSerializableExtra("data");
        assertEquals("https://www.newsapp.example/activity/618", ad.getHref_url());

        AdvertImageActivity advert = openActivity(AdvertImageActivity.class, next);
        Intent web = click(advert.findViewById(R.id.img_start_ad));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("广告", web.getStringExtra("webView_title"));
        assertEquals(ad.getHref_url(), web.getStringExtra("webView_url"));
        assertTrue(web.getBooleanExtra("isBack", false));
        // Idling three seconds lets the ad's timer run out. It must still start MainActivity after
        // the tap on the ad.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(advert).getNextStartedActivity().getComponent().getClassName());
        // Skipping also starts MainActivity and finishes the ad screen.
        Intent skip = click(advert.findViewById(R.id.advert_2));
        assertEquals(MainActivity.class.getName(), skip.getComponent().getClassName());
        assertTrue(advert.isFinishing());

        // Back from the ad page goes on to the main screen, as the ad's own jump was dropped.
        WebViewActivity page = openActivity(WebViewActivity.class, web);
        assertEquals("广告", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(ad.getHref_url(), shadowOf((WebView) page.findViewById(R.id.wb_webView)).getLastLoadedUrl());
        // Back on the ad page must start MainActivity rather than only close the page.
        assertEquals(MainActivity.class.getName(), click(page.findViewById(R.id.fl_back)).getComponent().getClassName());
    }

    @Test
    public void myTabNeedsLoginAndTheFollowColumnShowsTheError() {
        MainActivity main = openActivity(MainActivity.class, null);
        // While logged out, tapping the tab's parent view starts LoginActivity instead of showing
        // the tab.
        assertEquals(LoginActivity.class.getName(), click((View) findTextView(main, "我的").getParent()).getComponent().getClassName());
        // Logged out, the 关注 column shows its error view instead of a list.
        Fragment finance = main.getSupportFragmentManager().getFragments().get(0);
        Fragment follow = finance.getChildFragmentManager().getFragments().get(1);
        assertEquals(-3, follow.getArguments().getInt("type"));
        assertEquals(View.VISIBLE, follow.getView().findViewById(R.id.ll_error).getVisibility());
        // The broadcast switches to the tab it names.
        main.sendBroadcast(new Intent("com.welnoto.shzx.to_jingxuan").putExtra("pageNo", 2));
        ShadowLooper.idleMainLooper();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Only fragments from the app's ui.fragment package are checked, so any other fragment
            // in the manager is ignored.
            if (tab.getClass().getPackage().getName().endsWith("ui.fragment")) {
                assertEquals(tab.getClass().getSimpleName(), tab instanceof BookFragment, !tab.isHidden());
            }
        }
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = openActivity(MainActivity.class, null);
        // Two banners: the pages either side of the shown one each have a view of their own.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.vp_head_viewPage)).getChildCount());
        // Row indexes and ids differ by one here: row 0 opens news 1, and row 6 below opens
        // special 7. Each row type starts its own screen with the row's link and content in
        // extras.
        Intent detail = click(rowShowing(main, article(0).get("title").getAsString()));
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("news_id", 0));
        assertEquals(1, detail.getIntExtra("webView_type", 0));
        assertEquals(article(0).get("href_url").getAsString(), detail.getStringExtra("webView_url"));
        assertEquals(article(0).get("content").getAsString(), detail.getStringExtra("content"));

        Intent video = click(rowShowing(main, article(3).get("title").getAsString()));
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(article(3).get("href_url").getAsString(), video.getStringExtra("webView_url"));

        Intent special = click(rowShowing(main, article(6).get("title").getAsString()));
        assertEquals(SpecialListActivity.class.getName(), special.getComponent().getClassName());
        assertEquals(7, special.getIntExtra("micro_list_id", 0));
    }

    @Test
    public void recommendedListShowsWithoutBanners() {
        // Clearing the cached head and both banners leaves the recommended list with no banner
        // data. Index 1 is removed before index 0 so the second removal is not shifted.
        FinanceCacheManager.instance().delete("ContentFragment-2_HEAD");
        rule.server.table("banners").remove(1);
        rule.server.table("banners").remove(0);
        MainActivity main = openActivity(MainActivity.class, null);
        assertNotNull(findTextView(main, article(1).get("title").getAsString()));
        // With no banners, the list rows and the "招聘" entry must still show.
        assertNotNull(findTextView(main, "招聘"));
    }

    @Test
    public void newsDetailLoadsThePageWithTheUserAndCollects() throws Exception {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        Intent intent = new Intent().putExtra("webView_url", article(0).get("href_url").getAsString())
                .putExtra("webView_type", 1).putExtra("news_id", 1).putExtra("news_type", 1)
                .putExtra("webView_title", article(0).get("title").getAsString());
        NewsDetailActivity detail = openActivity(NewsDetailActivity.class, intent);
        WebView web = detail.findViewById(R.id.wb_webView);
        // For a logged-in user the loaded page is the article's link with "&uid=1001" appended.
        assertEquals(article(0).get("href_url").getAsString() + "&uid=1001", shadowOf(web).getLastLoadedUrl());
        // The page reports the article's state through the JS bridge, then the user collects it.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method getCollection = bridge.getClass().getMethod("getCollection", String.class);
        // setAccessible allows the reflective call even when the bridge class is not public.
        getCollection.setAccessible(true);
        // This state report is sent first. The next tap must then add a collect for uid 1001 on
        // article 1, and a second tap must remove it.
        getCollection.invoke(bridge, "{\"is_collection\":\"2\",\"data_type\":1,\"auth_id\":\"1002\"}");
        click(detail.findViewById(R.id.img_notCollect));
        JsonArray collects = rule.server.table("collects");
        assertEquals(1, collects.size());
        assertEquals(1001, collects.get(0).getAsJsonObject().get("uid").getAsInt());
        assertEquals(1, collects.get(0).getAsJsonObject().get("id").getAsInt());
        click(detail.findViewById(R.id.img_notCollect));
        assertEquals(0, collects.size());
    }

    @Test
    public void newsDetailIgnoresALinkWithAnEmptyAdvert() {
        Intent intent = new Intent().putExtra("webView_url", article(0).get("href_url").getAsString())
                .putExtra("webView_type", 1).putExtra("news_id", 1).putExtra("news_type", 1);
        NewsDetailActivity detail = openActivity(NewsDetailActivity.class, intent);
        WebView web = detail.findViewById(R.id.wb_webView);
        // A link whose advert parameter is empty counts as handled, returning true, yet must start
        // no activity.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.newsapp.example/a?advert="));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void searchShowsHotWordsAndResults() {
        // The history key is deleted first, so the stored history afterwards holds exactly the one
        // term searched.
        FinanceCacheManager.instance().delete("label_historical_records");
        MainActivity main = openActivity(MainActivity.class, null);
        SearchActivity search = openActivity(SearchActivity.class, click(main.findViewById(R.id.tv_finance_search)));
        assertNotNull(findTextView(search, "降准"));
        ((EditText) search.findViewById(R.id.ed_search)).setText("人民币");
        click(search.findViewById(R.id.tv_right_search));
        assertNotNull(findTextView(search, "人民币兑美元中间价调升86个基点"));
        // History is stored as a JSON array string under "label_historical_records".
        assertEquals("[\"人民币\"]", FinanceCacheManager.instance().get("label_historical_records"));
    }

    @Test
    public void clearedHistoryStaysClearedAndAnEmptySearchIsRefused() {
        // The preloaded history entry must show on opening and vanish once cleared.
        FinanceCacheManager.instance().insertOrReplace("label_historical_records", "[\"原油\"]");
        SearchActivity search = openActivity(SearchActivity.class, null);
        assertNotNull(findTextView(search, "原油"));
        click(search.findViewById(R.id.img_delete_search));
        assertNull(findTextView(search, "原油"));
        ((EditText) search.findViewById(R.id.ed_search)).setText("降准");
        click(search.findViewById(R.id.tv_right_search));
        // Only the new term is stored, so the cleared entry did not come back when the history was
        // saved again.
        assertEquals("[\"降准\"]", FinanceCacheManager.instance().get("label_historical_records"));

        ((EditText) search.findViewById(R.id.ed_search)).setText("  ");
        click(search.findViewById(R.id.tv_right_search));
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void specialListShowsItsArticlesAndMoreShowsAllSpecials() {
        // Special 7 lists article 1. The all-specials page lists article 6, the special row
        // itself.
        SpecialListActivity list = openActivity(SpecialListActivity.class, new Intent().putExtra("micro_list_id", 7));
        assertNotNull(findTextView(list, article(1).get("title").getAsString()));
        SpecialPageActivity page = openActivity(SpecialPageActivity.class, null);
        assertNotNull(findTextView(page, article(6).get("title").getAsString()));
    }
}
