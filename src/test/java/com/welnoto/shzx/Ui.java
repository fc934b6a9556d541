package com.welnoto.shzx;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests do on a screen: open it, click, wait, read its texts, find its rows and views, type, pick a picture. */
public final class Ui {

    private static final int LIST_WIDTH = 4000, LIST_HEIGHT = 20000;

    private Ui() {
    }

    /** Builds, starts and shows the activity, and lets its first answers arrive. */
    public static <T extends Activity> T openActivity(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Opens the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openActivity(Intent intent) {
        try {
            return openActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that was started last. */
    public static <T extends Activity> T openNextStartedActivity() {
        return openActivity(startedActivities().getNextStartedActivity());
    }

    /** The class name of the activity that was started last (taking it), or null. */
    public static String nextStartedActivityClassName() {
        Intent next = startedActivities().getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static ShadowApplication startedActivities() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Clicks and lets the main looper run (ButterKnife drops a second click until then), and returns the
     * activity the click started, or null. The started activity stays to be read; older ones are forgotten.
     */
    public static Intent click(View view) {
        startedActivities().clearNextStartedActivities();
        view.performClick();
        ShadowLooper.idleMainLooper();
        return startedActivities().peekNextStartedActivity();
    }

    public static Intent click(Activity activity, int viewId) {
        return click(activity.findViewById(viewId));
    }

    /** Idles the main looper until the condition holds (Retrofit's enqueue and Luban answer on their own threads). */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static void typeText(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    public static String textOf(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }

    public static String textOf(Activity activity, int viewId) {
        return textOf(activity.getWindow().getDecorView(), viewId);
    }

    /** Lays the list out wide and tall enough for all its rows, twice, as a list inside a list's row settles on the second pass. */
    public static void layOutList(RecyclerView list) {
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(LIST_WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(LIST_HEIGHT, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + LIST_WIDTH, list.getTop() + LIST_HEIGHT);
        }
    }

    private static void layOutListsUnder(View view) {
        if (view instanceof RecyclerView) {
            layOutList((RecyclerView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            layOutListsUnder(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Scrolls the list to its end, as a user's swipe up does, and lets the next page arrive. */
    public static void scrollListToEnd(RecyclerView list) {
        layOutList(list);
        list.onScrolled(0, 10);
        ShadowLooper.idleMainLooper();
    }

    /** The visible, non-empty texts under the view, in order; each list is first laid out with all its rows. */
    public static List<String> visibleTexts(View root) {
        ShadowLooper.idleMainLooper();
        layOutListsUnder(root);
        List<String> texts = new ArrayList<>();
        collectVisibleTexts(root, texts);
        return texts;
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static void collectVisibleTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectVisibleTexts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** How many visible texts under the view start with the prefix. */
    public static long countTextsStartingWith(View root, String prefix) {
        return visibleTexts(root).stream().filter(text -> text.startsWith(prefix)).count();
    }

    /** The last visible text view under the root showing exactly the text (a list row comes after a banner), or null. */
    public static TextView findTextView(View root, String text) {
        layOutListsUnder(root);
        return findLastTextView(root, text);
    }

    public static TextView findTextView(Activity activity, String text) {
        return findTextView(activity.getWindow().getDecorView(), text);
    }

    private static TextView findLastTextView(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        TextView found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? (TextView) view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView child = findLastTextView(((ViewGroup) view).getChildAt(i), text);
            found = child != null ? child : found;
        }
        return found;
    }

    /** The list row (the direct child of a RecyclerView) that shows the text. */
    public static View rowShowing(View root, String text) {
        ShadowLooper.idleMainLooper();
        View row = findTextView(root, text);
        if (row == null) {
            throw new AssertionError("no \"" + text + "\" in " + visibleTexts(root));
        }
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    public static View rowShowing(Activity activity, String text) {
        return rowShowing(activity.getWindow().getDecorView(), text);
    }

    /** Lays the list out and returns the row at the position. */
    public static View rowAt(RecyclerView list, int position) {
        layOutList(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildLayoutPosition(list.getChildAt(i)) == position) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
    }

    /** The views under the root with the id, in order; a list is first laid out with all its rows. */
    public static List<View> viewsWithId(View root, int viewId) {
        layOutListsUnder(root);
        List<View> found = new ArrayList<>();
        collectViewsWithId(root, viewId, found);
        return found;
    }

    private static void collectViewsWithId(View view, int viewId, List<View> into) {
        if (view.getId() == viewId) {
            into.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectViewsWithId(((ViewGroup) view).getChildAt(i), viewId, into);
        }
    }

    /** The texts of the text views under the root with the id, in order. */
    public static List<String> textsOfViewsWithId(View root, int viewId) {
        List<String> texts = new ArrayList<>();
        for (View view : viewsWithId(root, viewId)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    public static void grantStorageAndCameraPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A new one-pixel PNG file. */
    public static File writePictureFile() throws Exception {
        File png = File.createTempFile("pick", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        return png;
    }

    /** Answers the gallery picker's request with new pictures, as the picker stand-in does. */
    public static void answerGalleryWithPictures(Activity activity, Intent galleryRequest, int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            paths.add(writePictureFile().getPath());
        }
        shadowOf(activity).receiveResult(galleryRequest, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
    }

    /** Taps the picture view, picks the gallery in the choice dialog, returns a PNG from it and waits for its compression. */
    public static void pickPicture(Activity activity, int viewId) throws Exception {
        grantStorageAndCameraPermissions();
        click(activity, viewId);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        answerGalleryWithPictures(activity, shadowOf(activity).getNextStartedActivityForResult().intent, 1);
        // The compression runs on its own thread and reports on the main looper.
        for (int i = 0; i < 1000 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("luban")); i++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Types the text into the latest input dialog (a comment, an answer) and sends it. */
    public static void typeIntoCommentDialogAndSubmit(String text) {
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((TextView) dialog.findViewById(R.id.et_submit_content)).setText(text);
        click(dialog.findViewById(R.id.tv_right_submit));
    }

    /** The first row of the server's table whose key holds the value, or null. */
    public static JsonObject findRow(JsonArray table, String key, Object value) {
        return firstRowHolding(table, key, value);
    }

    /** Whether a row of the server's table holds both values under their keys. */
    public static boolean hasRow(JsonArray table, String key, Object value, String otherKey, Object otherValue) {
        return firstRowHolding(table, key, value, otherKey, otherValue) != null;
    }

    private static JsonObject firstRowHolding(JsonArray table, Object... keysAndValues) {
        for (int i = 0; i < table.size(); i++) {
            JsonObject row = table.get(i).getAsJsonObject();
            boolean holds = true;
            for (int k = 0; k < keysAndValues.length; k += 2) {
                String key = (String) keysAndValues[k];
                holds &= row.has(key) && row.get(key).getAsString().equals(String.valueOf(keysAndValues[k + 1]));
            }
            if (holds) {
                return row;
            }
        }
        return null;
    }
}
