package com.welnoto.shzx.ui.micro;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What the area's tests read off a screen: visible texts, with every list laid out in full. */
final class Screens {

    private Screens() {
    }

    /** The visible texts under the view; each list is first laid out tall enough for all its rows. */
    static List<String> texts(View view) {
        ShadowLooper.idleMainLooper();
        return collect(view, new ArrayList<>());
    }

    private static List<String> collect(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 20000);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The list row (the direct child of a RecyclerView) that shows the text. */
    static View row(View root, String text) {
        texts(root);
        TextView view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The visible text view that shows exactly the text. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list to its end, as a user's swipe up does, and lets the next page arrive. */
    static void loadMore(LRecyclerView list) {
        texts(list);
        list.onScrolled(0, 10);
        ShadowLooper.idleMainLooper();
    }

    /** How many visible texts under the view start with the prefix. */
    static long count(View view, String prefix) {
        return texts(view).stream().filter(t -> t.startsWith(prefix)).count();
    }

    /** Clicks and lets the answer arrive. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
