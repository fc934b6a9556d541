/*
 * Holds the running application for static access, sets up the preference and dialog helpers
 * before any screen runs, and tracks activities: addActivity fills the list exit() finishes,
 * destruction empties it, and a count of started activities detects leaving and returning to the
 * app.
 */
package com.welnoto.shzx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities, runs the start-up the screens rely on and tells the
 * bus when the app comes back to the foreground.
 */
public class App extends Application {

    /**
     * Set in onCreate, so get() returns null before the application has been created.
     */
    private static App instance;

    private final List<Activity> activities = new ArrayList<>();
    private int started;
    /**
     * Starts false, so the first launch posts no foreground event.
     */
    private boolean wentBackground;

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferencesManager.init(this);
        DialogUIUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
                // Opening a second screen starts it before the first one stops, so the count goes
                // 1, 2, 1 and never hits 0; only leaving the app and coming back takes it 1, 0, 1
                // and posts the event once.
                if (started == 1 && wentBackground) {
                    wentBackground = false;
                    RxBus.get().post(new Event.BackgroundToForeground());
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
                // A stop for a configuration change such as rotation does not count as going to
                // the background.
                if (started == 0 && !activity.isChangingConfigurations()) {
                    wentBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every open activity.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
