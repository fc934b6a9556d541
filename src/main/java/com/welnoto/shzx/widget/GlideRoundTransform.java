/*
 * Rounds the corners of a Glide-loaded bitmap. The source is drawn at its full size through a
 * clamped shader as one rounded rectangle on a bitmap of the same size, taken from Glide's pool
 * when it has one.
 */
package com.welnoto.shzx.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of the loaded bitmap. The radius is given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // The dp value becomes pixels with the system display density. Example: 4dp at density 2.0
        // gives an 8px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) return null;
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // The output keeps the source's size. outWidth and outHeight are not used.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Only pixels inside the rounded rectangle are painted, so the corners of the result stay
        // transparent.
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The px radius, rounded, is appended to the id, so Glide's cache keys change with the
        // radius in whole pixels, e.g. a class name followed by 8.
        return getClass().getName() + Math.round(radius);
    }
}
