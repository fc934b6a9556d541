package com.welnoto.shzx.ui.book;

import static com.welnoto.shzx.ui.book.Steps.click;
import static com.welnoto.shzx.ui.book.Steps.open;
import static com.welnoto.shzx.ui.book.Steps.row;
import static com.welnoto.shzx.ui.book.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.R;
import com.welnoto.shzx.ui.BookListMoreActivity;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.MainActivity;
import com.welnoto.shzx.ui.ResourceShowActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The 精选 tab: its banner and sections, a book's opening, and a section's full list. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /** The banner's timer (Observable.interval) runs on this clock instead of a real thread. */
    private final TestScheduler clock = new TestScheduler();

    private MainActivity bookTab() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        MainActivity main = open(MainActivity.class, null);
        main.sendBroadcast(new Intent("com.welnoto.shzx.to_jingxuan").putExtra("pageNo", 2));
        return main;
    }

    @Test
    public void tabShowsSectionsAndARowOpensTheResource() {
        rule.login("+86 13800138000", "secret123");
        MainActivity main = bookTab();
        List<String> texts = texts(main);
        System.out.println("TEXTS " + texts);
        Intent next = click(row(row(main, "猜你喜欢"), "黄金投资十讲"));
        System.out.println("NEXT " + next + " " + next.getExtras());
        Intent more = click(row(main, "猜你喜欢").findViewById(R.id.ll_special_more));
        System.out.println("MORE " + more + " " + more.getExtras());
        BookListMoreActivity list = open(BookListMoreActivity.class, more);
        System.out.println("LIST " + texts(list));
        ResourceShowActivity show = open(ResourceShowActivity.class, next);
        Steps.await(() -> false);
        System.out.println("SHOW " + texts(show));
    }
}
