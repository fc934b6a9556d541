package com.welnoto.shzx.ui.profile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;

import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

/** The steps the profile tests share: open a screen, click through to the next, pick a picture. */
public abstract class ProfileSteps {

    static final String COMPANY = "+86 13900139000", COMPANY_PWD = "author888";
    static final String PERSON = "+86 13800138000", PERSON_PWD = "secret123";

    @Rule
    public StubServerRule rule = new StubServerRule();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Clicks the view and returns the screen it starts. */
    static Intent click(Activity activity, int id) {
        tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks and lets the main looper run (ButterKnife's clicks take no other click until then). */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Lays the list out and returns the row's view. */
    static View row(RecyclerView list, int position) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildLayoutPosition(list.getChildAt(i)) == position) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
    }

    static void layout(RecyclerView list) {
        for (int pass = 0; pass < 2; pass++) { // a list inside a list's row settles on the second pass
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
        }
    }

    /** Taps the picture view, picks the gallery in the choice dialog and returns a PNG from it. */
    static void pickPicture(Activity activity, int id) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(activity.findViewById(id));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("pick", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getPath());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        // The compression runs on its own thread and reports on the main looper.
        for (int i = 0; i < 200 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("luban")); i++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    JsonObject row(String table, String key, String value) {
        for (int i = 0; i < rule.server.table(table).size(); i++) {
            JsonObject row = rule.server.table(table).get(i).getAsJsonObject();
            if (row.has(key) && row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    JsonObject user(int uid) {
        return row("users", "uid", String.valueOf(uid));
    }
}
