package com.welnoto.shzx.ui.book;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the area's tests do on a screen: open, click, wait, and read the visible texts. */
final class Steps {

    private Steps() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Clicks, lets the answer arrive, and returns the activity the click started, if any. */
    static Intent click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf((Activity) unwrap(view)).getNextStartedActivity();
    }

    private static Object unwrap(View view) {
        android.content.Context c = view.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c;
    }

    /** Idles the main looper until the condition holds (Retrofit's enqueue answers on its own threads). */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The visible texts under the view; each list is first laid out tall enough for all its rows. */
    static List<String> texts(View view) {
        ShadowLooper.idleMainLooper();
        return collect(view, new ArrayList<>());
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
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
        View row = find(root, text);
        if (row == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** The visible text view that shows exactly the text, or null. */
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
}
