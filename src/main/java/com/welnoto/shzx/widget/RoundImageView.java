/*
 * Clips an ImageView's normal drawing to a circle or a rounded rectangle. onDraw draws the shape
 * into one offscreen layer, then lets the ImageView draw into a second layer whose SRC_IN paint
 * keeps the image only where the shape is opaque.
 */
package com.welnoto.shzx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that clips whatever it draws to a circle (type 0) or to a rectangle with rounded
 * corners (type 1, radius in px).
 */
public class RoundImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    /**
     * The rounded shape is the default; any type other than TYPE_CIRCLE draws as rounded.
     */
    private int type = TYPE_ROUND;
    private int roundRadius;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contentPaint = new Paint();
    private final RectF rect = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default radius is 10dp, truncated to whole pixels.
        roundRadius = (int) (10 * getResources().getDisplayMetrics().density);
        maskPaint.setColor(Color.BLACK);
        // Applied when the content layer is restored, SRC_IN keeps the image's pixels only where
        // the mask layer below is opaque.
        contentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void setType(int type) {
        // Redraws only when the value actually changes.
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    public void setRoundRadius(int roundRadius) {
        if (this.roundRadius != roundRadius) {
            this.roundRadius = roundRadius;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable or a zero size there is nothing to mask, so the ImageView draws
        // normally.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        // The shape goes into a layer first; the image is then composited onto it with SRC_IN.
        int mask = canvas.saveLayer(rect, null);
        if (type == TYPE_CIRCLE) {
            // The circle fits the shorter side at the centre. Example: a 200x100 view gets a
            // radius of 50 around (100, 50).
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, maskPaint);
        } else {
            canvas.drawRoundRect(rect, roundRadius, roundRadius, maskPaint);
        }
        int content = canvas.saveLayer(rect, contentPaint);
        // The ImageView draws into the content layer. Restoring that layer first composites the
        // image onto the mask, and restoring the mask layer then puts the result on the canvas.
        super.onDraw(canvas);
        canvas.restoreToCount(content);
        canvas.restoreToCount(mask);
    }
}
