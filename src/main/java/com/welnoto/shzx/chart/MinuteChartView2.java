/*
 * Keeps one session's minute prices and draws them as a line over a grid, with a shaded area under
 * the line, the padded high and low of the range, and a dashed line at the latest price. initData
 * replaces the stored points, time range, labels and last price, then calls invalidate. onDraw
 * rebuilds the whole picture from that state on every pass, so the two methods share only these
 * fields and the reused Path. Until initData has run, the time range is 0 to 0, the labels are
 * empty and there are no points, so only the grid is drawn.
 */
package com.welnoto.shzx.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.welnoto.shzx.model.MinuteLineEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Minute price line of one trading session, from a start to an end time, with a dashed line at the
 * latest price and the session's start and end under it.
 */
public class MinuteChartView2 extends View {
    private static final int LINE_COLOR = 0xFF4A90E2;
    private static final int PRICE_COLOR = 0xFFE84C3D;
    private static final int GRID_COLOR = 0x4D999999;
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int GRID_ROWS = 4;
    private static final int GRID_COLUMNS = 4;

    /**
     * Screen density from the display metrics; every size below is a dp value times this, so at
     * density 3 the 10dp text is 30 pixels.
     */
    private final float density;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path reused for the price line, then for its shaded area, then for the dashed last-price
     * line; it is reset before each new shape.
     */
    private final Path path = new Path();

    /**
     * Holds only entries with a positive price and a non-null time, sorted oldest first; these are
     * the caller's own entity objects.
     */
    private final List<MinuteLineEntity> points = new ArrayList<>();
    private long startTime;
    private long endTime;
    private String startLabel = "";
    private String endLabel = "";
    private float lastPrice;

    public MinuteChartView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(GRID_COLOR);
        // Strokes never go below 1 pixel: at density 1.5 the grid would be 0.75 pixels wide, so it
        // is drawn at 1.
        gridPaint.setStrokeWidth(Math.max(1f, density / 2));
        linePaint.setColor(LINE_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Math.max(1f, density));
        fillPaint.setStyle(Paint.Style.FILL);
        pricePaint.setColor(PRICE_COLOR);
        pricePaint.setStyle(Paint.Style.STROKE);
        pricePaint.setStrokeWidth(Math.max(1f, density));
        // Dashes are 4dp long with 3dp gaps.
        pricePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        textPaint.setTextSize(10 * density);
    }

    /**
     * start and end are minute counts wrapped in Dates, as are the entries' times; entries whose
     * price is 0 have no quote yet and are left out. price is the latest trade price.
     */
    public void initData(List<MinuteLineEntity> data, Date start, Date end, String startLbl, String endLbl, float price) {
        // Clearing first makes each call replace the earlier data rather than add to it.
        points.clear();
        // data, start and end must not be null, or this loop and the getTime calls below throw
        // NullPointerException.
        for (MinuteLineEntity entity : data) {
            if (entity.price > 0 && entity.time != null) {
                points.add(entity);
            }
        }
        // Sorting by time lets the path run left to right; Collections.sort is stable, so entries
        // with equal times keep their input order.
        Collections.sort(points, new Comparator<MinuteLineEntity>() {
            @Override
            public int compare(MinuteLineEntity o1, MinuteLineEntity o2) {
                return Long.compare(o1.time.getTime(), o2.time.getTime());
            }
        });
        startTime = start.getTime();
        endTime = end.getTime();
        // Null labels become empty strings, and whitespace is trimmed, so onDraw always has text
        // to pass to drawText.
        startLabel = startLbl == null ? "" : startLbl.trim();
        endLabel = endLbl == null ? "" : endLbl.trim();
        lastPrice = price;
        invalidate();
    }

    /** The minutes drawn, oldest first. */
    public List<MinuteLineEntity> getPoints() {
        // A read-only view of the live list, so a later initData call changes what an earlier
        // caller sees.
        return Collections.unmodifiableList(points);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        // The plot area runs from 8dp below the top to 20dp above the bottom, leaving the bottom
        // strip for the time labels; with 28dp of height or less nothing is drawn.
        float top = 8 * density;
        float bottom = getHeight() - 20 * density;
        if (bottom <= top || width <= 0) {
            return;
        }
        // Draws GRID_ROWS + 1 lines so both edges are included: with 4 rows they sit at 0, 25, 50,
        // 75 and 100% of the plot height.
        for (int r = 0; r <= GRID_ROWS; r++) {
            float y = top + (bottom - top) * r / GRID_ROWS;
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        for (int c = 0; c <= GRID_COLUMNS; c++) {
            float x = width * c / GRID_COLUMNS;
            canvas.drawLine(x, top, x, bottom, gridPaint);
        }
        // The colour is set again on each pass because the last-price label below leaves textPaint
        // in the price colour.
        textPaint.setColor(TEXT_COLOR);
        // The baseline is 6dp above the bottom, inside the 20dp strip kept under the plot.
        float labelBaseline = getHeight() - 6 * density;
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(startLabel, 2 * density, labelBaseline, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(endLabel, width - 2 * density, labelBaseline, textPaint);

        // With no points and no last price there is no range to scale, so only the grid and time
        // labels are shown.
        if (points.isEmpty() && lastPrice <= 0) {
            return;
        }
        // Seeding the range with the last price keeps the dashed line inside the plot even when it
        // lies outside every point's price.
        float max = lastPrice > 0 ? lastPrice : -Float.MAX_VALUE;
        float min = lastPrice > 0 ? lastPrice : Float.MAX_VALUE;
        for (MinuteLineEntity entity : points) {
            max = Math.max(max, entity.price);
            min = Math.min(min, entity.price);
        }
        // Adds 10% of the range to each side: low 10 and high 12 give a pad of 0.2, so the plotted
        // range is 9.8 to 12.2.
        float pad = (max - min) * 0.1f;
        // If every price is equal, the range is zero and ratio would divide by zero; at 100 the
        // pad becomes 1.01, giving 98.99 to 101.01.
        if (pad == 0) {
            pad = Math.abs(max) * 0.01f + 0.01f;
        }
        max += pad;
        min -= pad;
        float ratio = (bottom - top) / (max - min);
        // At least 1, so equal start and end times do not divide by zero; as a float it also keeps
        // the x division below fractional.
        float span = Math.max(1, endTime - startTime);

        if (!points.isEmpty()) {
            path.reset();
            float firstX = 0;
            float x = 0;
            for (int i = 0; i < points.size(); i++) {
                MinuteLineEntity entity = points.get(i);
                // x is the point's share of the session times the width: start 0, end 240, time 60
                // and width 400 give x = 100; points outside the session are pinned to the edges.
                x = Math.max(0, Math.min(width, (entity.time.getTime() - startTime) / span * width));
                // Higher prices get smaller y, so the padded max maps to top and the padded min to
                // bottom.
                float y = top + (max - entity.price) * ratio;
                if (i == 0) {
                    firstX = x;
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // The stroke is drawn before the path is extended, so the outline has no vertical
            // edges down to the bottom.
            canvas.drawPath(path, linePaint);
            // Shade the area under the line.
            path.lineTo(x, bottom);
            // Dropping from the last x to the bottom and back to the first x closes the area under
            // the line for the fill.
            path.lineTo(firstX, bottom);
            path.close();
            // The gradient runs vertically over the plot height, so the shading changes with
            // height, not with time.
            fillPaint.setShader(new LinearGradient(0, top, 0, bottom, 0x664A90E2, 0x004A90E2, Shader.TileMode.CLAMP));
            canvas.drawPath(path, fillPaint);
        }

        textPaint.setTextAlign(Paint.Align.LEFT);
        // These labels show the padded bounds, not the highest and lowest prices themselves.
        canvas.drawText(BaseKChartView.formatValue(max), 2 * density, top + textPaint.getTextSize(), textPaint);
        canvas.drawText(BaseKChartView.formatValue(min), 2 * density, bottom - 2 * density, textPaint);

        if (lastPrice > 0) {
            // Uses the same price-to-y mapping as the line, so the dashed line meets the curve at
            // the last price.
            float y = top + (max - lastPrice) * ratio;
            path.reset();
            path.moveTo(0, y);
            path.lineTo(width, y);
            canvas.drawPath(path, pricePaint);
            textPaint.setColor(PRICE_COLOR);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // The price text sits 2dp above its dashed line, right-aligned to the view's edge.
            canvas.drawText(BaseKChartView.formatValue(lastPrice), width - 2 * density, y - 2 * density, textPaint);
        }
    }
}
