/*
 * Opens the calendar from the micro circle tab of MainActivity, starts JinShiActivity from the
 * captured intent and taps days in its date strip. A past day with no events shows the empty view
 * in place of the list; a day with an event lists its title, published state and previous,
 * forecast and actual values from the stub server.
 */
package com.welnoto.shzx.ui;

import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.textOf;
import static com.welnoto.shzx.Ui.textsOfViewsWithId;
import static com.welnoto.shzx.Ui.viewsWithId;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The economic calendar (B9), opened from a micro circle page. */
@RunWith(RobolectricTestRunner.class)
public class JinShiTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void aTappedDayShowsItsEventsAndADayWithoutAnyShowsTheEmptyView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab bar's first child holds the tabs; child 1 is the micro circle tab.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(0)).getChildAt(1));
        // The first special-title view on the micro circle page is the calendar entry.
        TextView calendar = (TextView) viewsWithId(main.findViewById(R.id.vp_micro_circle), R.id.tv_title_special).get(0);
        assertEquals("日历", calendar.getText().toString());
        click(calendar);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JinShiActivity.class.getName(), next.getComponent().getClassName());
        // Builds the calendar from the captured intent, as the system would start it.
        JinShiActivity activity = Robolectric.buildActivity(JinShiActivity.class, next).setup().get();
        assertEquals("日历", textOf(activity, R.id.tv_title));
        RecyclerView strip = activity.findViewById(R.id.mRecyclerView);
        List<String> week = textsOfViewsWithId(strip, R.id.tv_jin_shi_date);
        // The strip shows 30 days, each with a weekday label.
        assertEquals(30, week.size());
        View list = activity.findViewById(R.id.xRecyclerView);

        // The first Monday and Saturday of the strip are past days (it starts 15 days back).
        click((View) viewsWithId(strip, R.id.tv_jin_shi_date).get(week.indexOf("六")).getParent());
        // A day with no events shows the error view and hides the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_error).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // The first Monday in the strip has one published event.
        click((View) viewsWithId(strip, R.id.tv_jin_shi_date).get(week.indexOf("一")).getParent());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_error).getVisibility());
        assertEquals(Arrays.asList("中国社会消费品零售总额年率(%)"), textsOfViewsWithId(list, R.id.tv_jin_shi_content));
        assertEquals(Arrays.asList("已公布"), textsOfViewsWithId(list, R.id.tv_is_open));
        assertEquals(Arrays.asList("前值: 2.3%"), textsOfViewsWithId(list, R.id.tv_jin_shi_value));
        assertEquals(Arrays.asList("预测值: 3.0%"), textsOfViewsWithId(list, R.id.tv_jin_shi_value1));
        assertEquals(Arrays.asList("公布值: 3.7%"), textsOfViewsWithId(list, R.id.tv_jin_shi_value2));
    }
}
