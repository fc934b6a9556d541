/*
 * Colours text in two ways. setTextSpan joins label and value and colours each range from a colour
 * resource. getTextSpan wraps matched substrings in a BadgeSpan. That span is a ReplacementSpan
 * that sizes itself from a copy of the line's paint set to the badge's size and typeface. It then
 * paints a rounded rectangle centred on the line's text, with the badge text inside it.
 */
package com.welnoto.shzx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.util.List;

/**
 * Builds coloured and sized spans: "label: value" rows and badges drawn on a rounded background.
 */
public class TextColorSizeHelper {

    /**
     * Shows label followed by value, each in its own colour (colour resource ids).
     */
    public static void setTextSpan(Context context, TextView textView, String label, String value,
                                   int labelColorRes, int valueColorRes) {
        // A null label or value becomes empty so the span ranges below stay valid; an empty label
        // gives a zero-length first span.
        String l = label == null ? "" : label;
        String v = value == null ? "" : value;
        SpannableString span = new SpannableString(l + v);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, labelColorRes)),
                0, l.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, valueColorRes)),
                l.length(), l.length() + v.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * Styles the first occurrence in text of each SpanInfo's text.
     */
    public static CharSequence getTextSpan(Context context, String text, List<SpanInfo> infos) {
        if (text == null) return "";
        SpannableString span = new SpannableString(text);
        if (infos == null) return span;
        for (SpanInfo info : infos) {
            if (TextUtils.isEmpty(info.text)) continue;
            // Only the first occurrence is styled, so a word that appears twice keeps its second
            // copy plain; text not found is skipped.
            int start = text.indexOf(info.text);
            if (start < 0) continue;
            span.setSpan(new BadgeSpan(info), start, start + info.text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static class SpanInfo {
        final String text;
        final int textSize;
        final int textColor;
        final int backgroundColor;
        final int radius;
        final boolean bold;

        /**
         * textSize and radius in px, colours as ARGB values.
         */
        public SpanInfo(String text, int textSize, int textColor, int backgroundColor, int radius, boolean bold) {
            this.text = text;
            this.textSize = textSize;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.radius = radius;
            this.bold = bold;
        }
    }

    /** Draws the spanned text in its own size and colour on a rounded rectangle. */
    private static class BadgeSpan extends ReplacementSpan {
        private final SpanInfo info;

        BadgeSpan(SpanInfo info) {
            this.info = info;
        }

        private Paint badgePaint(Paint base) {
            // The copy keeps the badge's size and typeface from leaking into the paint that draws
            // the rest of the line.
            Paint p = new Paint(base);
            p.setTextSize(info.textSize);
            p.setTypeface(info.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return p;
        }

        private float padding() {
            // The horizontal padding on each side is the corner radius, or a quarter of the text
            // size when there are no corners: radius 0 and size 40 give 10.
            return info.radius > 0 ? info.radius : info.textSize / 4f;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width is the measured text plus padding on both sides: 60 px of text with
            // padding 10 reserves 80. Font metrics are left alone, so the line keeps the
            // surrounding text's height.
            return Math.round(badgePaint(paint).measureText(text, start, end) + padding() * 2);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Paint p = badgePaint(paint);
            Paint.FontMetrics fm = p.getFontMetrics();
            float textWidth = p.measureText(text, start, end);
            // Centre the badge on the line's text centre.
            float centerY = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2f;
            // The badge is as tall as its own font's ascent-to-descent span, split evenly above
            // and below centerY.
            float half = (fm.descent - fm.ascent) / 2f;
            RectF rect = new RectF(x, centerY - half, x + textWidth + padding() * 2, centerY + half);
            p.setColor(info.backgroundColor);
            canvas.drawRoundRect(rect, info.radius, info.radius, p);
            p.setColor(info.textColor);
            // Moving the baseline down by half of (ascent + descent) centres the glyphs vertically
            // on centerY: ascent -30 and descent 10 put the baseline at centerY + 10.
            canvas.drawText(text, start, end, x + padding(), centerY - (fm.ascent + fm.descent) / 2f, p);
        }
    }
}
