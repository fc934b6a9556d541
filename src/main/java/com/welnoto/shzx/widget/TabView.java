/*
 * A vertical LinearLayout that shows one fragment per tab in a container, with the tab bar drawn
 * beneath it. setTabViewChild clears the fragments from before, builds one tab per child and keeps
 * icons and titles index-aligned with children. showOrHide relies on that alignment to reset every
 * tab before it highlights one. It then shows the chosen fragment, adding it the first time, and
 * hides the others in one immediate transaction. Taps go to showOrHide, unless a click listener is
 * set; the listener then replaces that step and must call showOrHide itself to switch tabs.
 */
package com.welnoto.shzx.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom tab bar over a fragment container. Child 0 is the LinearLayout of tabs (each an icon
 * over a title), child 1 the container, which shows one tab's fragment at a time.
 */
public class TabView extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFF2D7CF6;
    private static final int COLOR_NORMAL = 0xFF999999;

    private final LinearLayout tabBar;
    private final FrameLayout container;
    /**
     * Same order and size as children, filled together in setTabViewChild.
     */
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private List<TabViewChild> children = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabChildClickListener listener;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        container = new FrameLayout(context);
        // The container needs an id so fragment transactions can add into it by id.
        container.setId(View.generateViewId());
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the container take the space the bar does not use.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The bar is child 0 but sits at the bottom, below the container.
        int left = getPaddingLeft();
        // LinearLayout measures bar and container as usual; only their positions are swapped here.
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        int barTop = bottom - tabBar.getMeasuredHeight();
        // If the bar is taller than the space left, the container's bottom is held at the top
        // padding so it never has a negative height.
        container.layout(left, getPaddingTop(), right, Math.max(getPaddingTop(), barTop));
        tabBar.layout(left, barTop, right, bottom);
    }

    /**
     * Builds one tab per child and shows the first. On the first build, fragments restored from a
     * saved state (their container no longer exists) are dropped; on a rebuild the earlier tabs'
     * fragments are removed, so every tab starts afresh when next shown.
     */
    public void setTabViewChild(List<TabViewChild> children, FragmentManager fragmentManager, boolean first) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (first) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                // A fragment's id is the id of the container it was added to, so only container
                // fragments are removed. Fragments with id 0 were added without a container and
                // are kept.
                if (fragment != null && fragment.getId() != 0) {
                    transaction.remove(fragment);
                }
            }
        } else {
            for (TabViewChild child : this.children) {
                if (child.getFragment().isAdded()) {
                    transaction.remove(child.getFragment());
                }
            }
        }
        // Committing now finishes the removals before any fragment is added. Allowing state loss
        // means no exception if state was already saved.
        transaction.commitNowAllowingStateLoss();
        this.children = children;
        this.fragmentManager = fragmentManager;

        tabBar.removeAllViews();
        icons.clear();
        titles.clear();
        // Five dp of padding above and below each tab. Example: at density 2.75, 13.75 plus 0.5
        // gives 14px.
        int pad = dp(5);
        for (int i = 0; i < children.size(); i++) {
            final TabViewChild child = children.get(i);
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            final ImageView icon = new ImageView(getContext());
            icon.setImageResource(child.getNormalIcon());
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            final TextView title = new TextView(getContext());
            title.setText(child.getText());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setTextColor(COLOR_NORMAL);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // With a listener set, the default switch does not happen; the listener
                        // gets the icon and title views to pass to showOrHide.
                        listener.onTabChildClick(child, index, icon, title);
                    } else {
                        showOrHide(child, icon, title);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            icons.add(icon);
            titles.add(title);
        }
        if (!children.isEmpty()) {
            // The first tab is selected at once; an empty list leaves the bar empty and shows
            // nothing.
            showOrHide(children.get(0), icons.get(0), titles.get(0));
        }
    }

    public void setOnTabChildClickListener(OnTabChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the given tab (its icon and title views) selected and shows its fragment, hiding the
     * others. A fragment is added the first time its tab is shown.
     */
    public void showOrHide(TabViewChild selected, ImageView icon, TextView title) {
        for (int i = 0; i < children.size(); i++) {
            icons.get(i).setImageResource(children.get(i).getNormalIcon());
            titles.get(i).setTextColor(COLOR_NORMAL);
        }
        icon.setImageResource(selected.getSelectedIcon());
        title.setTextColor(COLOR_SELECTED);
        // Before setTabViewChild has run there is no fragment manager, so only the tab's look
        // changes.
        if (fragmentManager == null) return;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (TabViewChild child : children) {
            Fragment fragment = child.getFragment();
            if (child == selected) {
                // Sets the user-visible hint on the chosen fragment and clears it on hidden ones,
                // so each fragment knows whether it is on screen.
                fragment.setUserVisibleHint(true);
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    // Fragments not added yet are hidden children that were never shown, so they
                    // are skipped here rather than hidden.
                    transaction.add(container.getId(), fragment);
                }
            } else if (fragment.isAdded()) {
                fragment.setUserVisibleHint(false);
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTabChildClickListener {
        /**
         * index is the tab's position in the list given to setTabViewChild.
         */
        void onTabChildClick(TabViewChild tabViewChild, int index, ImageView icon, TextView title);
    }
}
