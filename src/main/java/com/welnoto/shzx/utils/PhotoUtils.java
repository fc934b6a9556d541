package com.welnoto.shzx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PhotoUtils {

    /** Longest side, in pixels, of a decoded picture. */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the picture at path, sampled down by powers of two so that neither side much exceeds
     * MAX_SIDE. Returns null when the file is no picture.
     */
    public static Bitmap getBitmapFromPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
