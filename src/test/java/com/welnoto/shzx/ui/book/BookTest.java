/*
 * Opens the main screen on its book tab and checks the banner, the sections of books, a book row's
 * tap and a section's full list against the stub server's books table. bookTab routes RxJava's
 * computation scheduler to a TestScheduler before the activity starts, so the banner's timer
 * advances only when a test moves the clock. It then switches tabs through a broadcast. Tests that
 * change the books table do so either before bookTab or before forcing the list to refresh, so the
 * screen reads the edited rows.
 */
package com.welnoto.shzx.ui.book;

import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.rowShowing;
import static com.welnoto.shzx.Ui.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.ui.BookListMoreActivity;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.MainActivity;
import com.welnoto.shzx.ui.ResourceShowActivity;
import com.welnoto.shzx.ui.fragment.BookFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The 精选 tab: its banner and sections, a book's opening, and a section's full list. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /** The banner's timer (Observable.interval) runs on this clock instead of a real thread. */
    private final TestScheduler clock = new TestScheduler();

    private MainActivity bookTab() {
        // This must come before the activity opens, because the banner's interval uses the
        // computation scheduler that is in place when it is created.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        MainActivity main = openActivity(MainActivity.class, null);
        // The broadcast with pageNo 2 makes the main screen switch to the book tab.
        main.sendBroadcast(new Intent("com.welnoto.shzx.to_jingxuan").putExtra("pageNo", 2));
        visibleTexts(main);
        return main;
    }

    /** The book tab fragment's own view. */
    private static View bookTabView(MainActivity main) {
        View tab = null;
        // If several BookFragment instances are attached, the last one wins. With none, the method
        // returns null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof BookFragment ? f.getView() : tab;
        }
        return tab;
    }

    @Test
    public void tabShowsTheTurningBannerAndSectionsOfFourBooks() {
        MainActivity main = bookTab();
        List<String> texts = visibleTexts(rowShowing(main, "猜你喜欢"));
        // Passing texts.toString() as the message makes a failure show everything the section row
        // displayed.
        assertTrue(texts.toString(), texts.containsAll(List.of("外汇交易实战入门", "30.0金豆", "黄金投资十讲", "15.0金豆", "汇市观察", "更多")));
        assertTrue(visibleTexts(rowShowing(main, "热门推荐")).contains("宏观经济数据解读"));
        // Once the header reply loads, it is stored in the cache under this key.
        assertNotNull(FinanceCacheManager.instance().get("BookFragment_HEAD"));

        ViewPager banner = bookTabView(main).findViewById(R.id.vp_head_viewPage);
        int page = banner.getCurrentItem();
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        // Advancing the test clock by five seconds moves the banner exactly one page on.
        assertEquals(page + 1, banner.getCurrentItem());
        // Two banners: the pages either side of the shown one each have a view of their own.
        assertEquals(3, banner.getChildCount());
    }

    @Test
    public void aBookOpensItsResourceOnlyWhenLoggedInAndWhenItHasForms() {
        MainActivity main = bookTab();
        View gold = rowShowing(rowShowing(main, "猜你喜欢"), "黄金投资十讲");
        // While logged out, tapping the book opens the login screen. click returns the Intent it
        // started.
        assertEquals(LoginActivity.class.getName(), click(gold).getComponent().getClassName());

        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        Intent next = click(gold);
        assertEquals(ResourceShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("resId", 0));
        assertEquals("黄金投资十讲", next.getStringExtra("title"));
        assertEquals("汇市观察", next.getStringExtra("userName"));
        // Both forms are on for this book, and its audio price of 15.0 matches the 15.0金豆 label in
        // its row.
        assertTrue(next.getBooleanExtra("showBook", false) && next.getBooleanExtra("showAudio", false));
        assertEquals(15.0, next.getDoubleExtra("audioPrice", 0), 0);
        assertEquals(-1, next.getIntExtra("showFirstType", 0));

        // A book without forms does not open.
        for (JsonElement book : rule.server.table("books")) {
            book.getAsJsonObject().add("types", new JsonArray());
        }
        ((LRecyclerView) main.findViewById(R.id.xRecyclerView_select)).forceToRefresh();
        // A book with no forms starts nothing, so click returns null and a toast explains why.
        assertNull(click(rowShowing(rowShowing(main, "猜你喜欢"), "黄金投资十讲")));
        assertEquals("该书籍暂不能打开!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreListsOnlyTheSectionsBooks() {
        MainActivity main = bookTab();
        Intent more = click(rowShowing(main, "热门推荐").findViewById(R.id.ll_special_more));
        assertEquals("热门推荐", more.getStringExtra("title"));
        BookListMoreActivity list = openActivity(BookListMoreActivity.class, more);
        List<String> texts = visibleTexts(list);
        assertTrue(texts.containsAll(List.of("热门推荐", "外汇交易实战入门", "宏观经济数据解读")));
        // The full list holds only the chosen section's books; a book that appears only in the
        // other section is absent.
        assertTrue(!texts.contains("黄金投资十讲"));
    }

    @Test
    public void aReplyWithoutBannersShowsTheErrorAndTheTabStillReopens() {
        for (JsonElement book : rule.server.table("books")) {
            book.getAsJsonObject().addProperty("banner", "");
        }
        MainActivity main = bookTab();
        // Blank banner fields make the tab show its error view.
        assertEquals(View.VISIBLE, bookTabView(main).findViewById(R.id.ll_error).getVisibility());
        // A second main screen, opened against the same server, still shows the section, so the
        // error does not stick.
        MainActivity again = bookTab();
        assertTrue(visibleTexts(again).contains("猜你喜欢"));
    }
}
