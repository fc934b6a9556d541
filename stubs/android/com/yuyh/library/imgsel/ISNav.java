// Stand-in for the unserved ImageSelector library: opens the platform gallery or camera for a result.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNav {

    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /** Kept for thumbnails; the platform pickers draw their own. */
    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    /** The paths come back to the activity's onActivityResult as an ArrayList under "result". */
    public void toListActivity(Context context, ISListConfig config, int requestCode) {
        Intent intent = new Intent(context, ImagePickActivity.class)
                .putExtra(ImagePickActivity.EXTRA_MULTI, config.multiSelect)
                .putExtra(ImagePickActivity.EXTRA_MAX, config.maxNum);
        activityOf(context).startActivityForResult(intent, requestCode);
    }

    /** The photo's path comes back as a String under "result". */
    public void toCameraActivity(Context context, ISCameraConfig config, int requestCode) {
        Intent intent = new Intent(context, ImagePickActivity.class)
                .putExtra(ImagePickActivity.EXTRA_CAMERA, true);
        activityOf(context).startActivityForResult(intent, requestCode);
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
