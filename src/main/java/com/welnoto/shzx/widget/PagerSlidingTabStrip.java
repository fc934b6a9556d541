/*
 * Shows one text tab per ViewPager page in a horizontally scrolling row and draws a blue indicator
 * under the current tab. setViewPager hooks a page listener and builds the tabs from the adapter
 * it has at that moment. Page scrolls feed currentPosition and currentOffset, which onDraw uses to
 * slide the indicator between tabs, and page selection recolours the tabs and scrolls the chosen
 * one into view. Tab taps go through onTabClick, which tells single taps from double taps by the
 * position and time of the previous tap.
 */
package com.welnoto.shzx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs over a ViewPager, titled by the adapter's getPageTitle, with an
 * indicator line under the selected tab. Tabs share out spare width when they all fit. A tap
 * selects the page and is reported as a single click; a second tap on the same tab within the
 * double-tap timeout is reported as a double click.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR_SELECTED = 0xFF2D7CF6;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private ViewPager pager;
    /**
     * The page being scrolled from and the fraction scrolled toward the next page. onDraw uses
     * them to place the indicator.
     */
    private int currentPosition;
    private float currentOffset;
    /**
     * -1 means no tap is waiting for a second one.
     */
    private int lastClickPosition = -1;
    private long lastClickTime;
    private OnPagerTitleItemClickListener listener;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            // Redraws on every scroll step so the indicator follows the finger.
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to at least the strip's width. That leaves the tabs'
        // weights spare room to share out when they all fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Views that hold children skip onDraw by default; the indicator is painted there, so
        // drawing is turned back on.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Two dp, truncated to whole pixels.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * The pager's adapter should be set before this call. Tabs are built once from it here, and
     * with no adapter the row stays empty.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            // Detaching from the previous pager stops it from still driving this strip.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        buildTabs();
    }

    public void setOnPagerTitleItemClickListener(OnPagerTitleItemClickListener listener) {
        this.listener = listener;
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A page with no title gets an empty tab rather than a null text.
            tab.setText(title == null ? "" : title);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // Each tab wraps its text and has weight 1, so leftover width is shared among the
            // tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Syncs with the pager's current page, since no scroll event has reported it yet.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        select(currentPosition);
    }

    private void onTabClick(int position) {
        long now = SystemClock.uptimeMillis();
        // A double tap is a second tap on the same tab within the system double-tap timeout.
        // Example: taps on tab 2 at 1000ms and 1200ms, with a 300ms timeout, give a single click
        // and then a double.
        boolean isDouble = position == lastClickPosition
                && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
        // After a double the position resets to -1, so a third quick tap counts as a new single
        // rather than another double.
        lastClickPosition = isDouble ? -1 : position;
        lastClickTime = now;
        if (isDouble) {
            // A double tap does not change page; the first tap already selected it.
            if (listener != null) listener.onDoubleClickItem(position);
        } else {
            pager.setCurrentItem(position);
            if (listener != null) listener.onSingleClickItem(position);
        }
    }

    private void select(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // getChildAt returns null for an index out of range, which happens when there are no tabs.
        final View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Keep the selected tab in view, centred where the row allows.
            post(new Runnable() {
                @Override
                public void run() {
                    // Run through post so the scroll uses the tab's laid-out left edge and width.
                    // Example: a 400px strip and a tab at 500 that is 100 wide scroll to 350.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The indicator follows the page currently being scrolled from, not only the last page
        // selected.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0f) {
            // Moves each edge toward the next tab by the scroll fraction. Example: a tab at
            // 0..100, the next at 100..250 and offset 0.5 give 50..175.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        int height = getHeight();
        // A bar indicatorHeight tall along the bottom edge of the strip.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    /**
     * A single click is reported after the page has been set. A double click is reported alone.
     */
    public interface OnPagerTitleItemClickListener {
        void onSingleClickItem(int position);

        void onDoubleClickItem(int position);
    }
}
