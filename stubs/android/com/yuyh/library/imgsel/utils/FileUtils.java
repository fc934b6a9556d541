// Stand-in for the unserved ImageSelector library: the app's cache folders.
package com.yuyh.library.imgsel.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** A folder of that name in the external cache, or the internal cache when there is none; not created. */
    public static File getCacheFileDir(Context context, String dirName) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        return new File(cache, dirName);
    }
}
