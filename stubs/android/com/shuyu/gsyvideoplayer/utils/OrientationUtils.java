// Stand-in for the unserved GSYVideoPlayer library: tracks the screen orientation of the player's activity.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private Activity activity;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    /** SCREEN_ORIENTATION_LANDSCAPE when the activity is shown landscape, otherwise PORTRAIT. */
    public int getScreenType() {
        if (activity == null) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        int requested = activity.getRequestedOrientation();
        boolean landscape = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || (requested == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        return landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void releaseListener() {
        activity = null;
    }
}
