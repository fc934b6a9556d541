/*
 * Draws candles for a KChartAdapter's bars, one pointWidth() slot each in index order, the last
 * bar at the right edge until the user drags older ones into view. Gestures change only
 * scrollOffset, scale and the selection; translateX() turns the first two into the x of bar 0, and
 * clampScroll() keeps the offset between 0 and maxScroll() after every change. onDraw finds the
 * visible bars, fits the price range to them, then draws grid, labels, candles, MA lines, dates,
 * legend and the selection box.
 */
package com.welnoto.shzx.chart;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.welnoto.shzx.chart.formatter.DateFormatter;
import com.welnoto.shzx.model.KLineEntity;
import com.welnoto.shzx.ui.adapter.KChartAdapter;

import java.util.Date;
import java.util.Locale;

/**
 * Candle chart of the adapter's bars with MA5/10/20 lines, a grid, price and date labels.
 * Drags scroll back in time, pinches scale, a long press selects a bar until the finger lifts.
 */
public class BaseKChartView extends View {

    /**
     * Called only when a long press, or the drag that follows it, moves to a different bar, with
     * that bar's adapter item and index; the end of a selection is not reported.
     */
    public interface OnSelectedChangedListener {
        void onSelectedChanged(BaseKChartView view, Object point, int index);
    }

    // Up (close >= open) is red, down is green.
    private static final int UP_COLOR = 0xFFE84C3D;
    private static final int DOWN_COLOR = 0xFF1BB27A;
    private static final int GRID_COLOR = 0x4D999999;
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int[] MA_COLORS = {0xFFFF9800, 0xFF2196F3, 0xFFE040FB};
    private static final String[] MA_NAMES = {"MA5:", "MA10:", "MA20:"};

    protected final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private KChartAdapter adapter;
    private DateFormatter dateFormatter;
    private OnSelectedChangedListener selectedListener;
    private int gridRows = 4;
    private int gridColumns = 4;
    private boolean scaleEnable = true;
    private boolean scrollEnable = true;

    private float scale = 1f;
    // Pixels scrolled back from the newest bar, which sits at the right edge when this is 0.
    private float scrollOffset;
    private boolean selecting;
    private int selectedIndex = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // When the data shrank below the selected bar the selection is dropped, and the scroll
            // is re-clamped because maxScroll() depends on the bar count.
            if (selectedIndex >= count()) {
                selecting = false;
                selectedIndex = -1;
            }
            clampScroll();
            invalidate();
        }
    };

    public BaseKChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(Math.max(1f, density));
        candlePaint.setStrokeWidth(Math.max(1f, density));
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(10 * density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging does nothing during a selection, a pinch or a multi-finger touch, so
                // these gestures never fight over scrollOffset.
                if (!scrollEnable || selecting || scaleDetector.isInProgress()
                        || e2.getPointerCount() > 1 || count() == 0) {
                    return false;
                }
                disallowParentIntercept(true);
                // distanceX is the previous x minus the new one, so a 30 px drag to the right
                // gives -30 and raises the offset by 30, bringing older bars in from the left.
                float target = scrollOffset - distanceX;
                // Checked before clamping on every rightward drag step that would reach or pass
                // the oldest bar, so it can fire many times in one drag.
                if (distanceX < 0 && target >= maxScroll()) {
                    onLeftSide();
                }
                scrollOffset = target;
                clampScroll();
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (count() == 0) {
                    return;
                }
                selecting = true;
                disallowParentIntercept(true);
                select(e.getX());
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float old = scale;
                // The zoom stays within 0.5 to 3 times; scale 2.5 with factor 1.4 would give 3.5
                // and stops at 3.
                scale = Math.max(0.5f, Math.min(3f, scale * detector.getScaleFactor()));
                // Scaling the offset by the same ratio keeps the bar at the right edge in place:
                // with content wider than the view, an offset of 100 px at scale 1 becomes 200 px
                // at scale 2.
                scrollOffset = scrollOffset * scale / old;
                clampScroll();
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(KChartAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollOffset = 0;
        selecting = false;
        selectedIndex = -1;
        invalidate();
    }

    public KChartAdapter getAdapter() {
        return adapter;
    }

    public void setDateTimeFormatter(DateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
        invalidate();
    }

    public void setGridRows(int gridRows) {
        // At least one row, since onDraw divides the height by gridRows; setGridColumns does the
        // same for the width.
        this.gridRows = Math.max(1, gridRows);
        invalidate();
    }

    public void setGridColumns(int gridColumns) {
        this.gridColumns = Math.max(1, gridColumns);
        invalidate();
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        this.selectedListener = listener;
    }

    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    /**
     * Called while the user drags past the oldest bar.
     */
    protected void onLeftSide() {
    }

    int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private float pointWidth() {
        // 8 dp per bar at scale 1; with density 2 and scale 1.5 a bar slot is 24 px.
        return 8 * density * scale;
    }

    private float maxScroll() {
        // How far the bars reach past the left edge when the newest is at the right: 100 bars of
        // 16 px in a 1000 px view give 600, and bars that all fit give 0.
        return Math.max(0, count() * pointWidth() - getWidth());
    }

    // x of the left edge of bar 0.
    private float translateX() {
        // Wider content starts at the negative width - count * pointWidth so the last bar ends at
        // the right edge, e.g. 1000 - 1600 = -600, and an offset of 600 brings bar 0 to x 0;
        // narrower content starts at 0 because its offset clamps to 0.
        return Math.min(0, getWidth() - count() * pointWidth()) + scrollOffset;
    }

    private void clampScroll() {
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void select(float x) {
        // The cast drops the fraction: x 500 with translateX -600 and 16 px bars gives 1100 / 16 =
        // 68.75, bar 68, and presses beyond either end land on the first or last bar.
        int index = (int) ((x - translateX()) / pointWidth());
        index = Math.max(0, Math.min(count() - 1, index));
        if (index != selectedIndex) {
            selectedIndex = index;
            if (selectedListener != null) {
                selectedListener.onSelectedChanged(this, adapter.getItem(index), index);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector only sees events while scaling is enabled; the gesture detector
        // always does, so long-press selection works with scrolling and scaling both off.
        if (scaleEnable) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (selecting) {
                    select(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (selecting) {
                    selecting = false;
                    selectedIndex = -1;
                    invalidate();
                }
                disallowParentIntercept(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clampScroll();
    }

    static String formatValue(float value) {
        // Two decimals from 100 upward, four below: 1234.5 shows as 1234.50 and 0.5 as 0.5000;
        // Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, Math.abs(value) >= 100 ? "%.2f" : "%.4f", value);
    }

    private static float ma(KLineEntity entity, int which) {
        return which == 0 ? entity.MA5Price : which == 1 ? entity.MA10Price : entity.MA20Price;
    }

    private String dateText(int index) {
        Date date = adapter.getDate(index);
        // Without a formatter or a date the item's own datetime text is shown, or an empty string
        // when that is null.
        if (dateFormatter == null || date == null) {
            String text = adapter.getItem(index).getDatetime();
            return text == null ? "" : text;
        }
        return dateFormatter.format(date);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        // 20 dp strips are kept above the chart for the legend and below it for dates; a view too
        // short for both draws nothing.
        float top = 20 * density;
        float bottom = getHeight() - 20 * density;
        if (bottom <= top || width <= 0) {
            return;
        }
        linePaint.setColor(GRID_COLOR);
        for (int r = 0; r <= gridRows; r++) {
            float y = top + (bottom - top) * r / gridRows;
            canvas.drawLine(0, y, width, y, linePaint);
        }
        for (int c = 0; c <= gridColumns; c++) {
            float x = width * c / gridColumns;
            canvas.drawLine(x, top, x, bottom, linePaint);
        }
        int count = count();
        if (count == 0) {
            return;
        }

        float pw = pointWidth();
        float tx = translateX();
        // Example: translateX -600, 16 px bars, width 1000 and 100 bars give start 37 (from 37.5)
        // and end 99 (100 clamped to the last index).
        int start = Math.max(0, (int) (-tx / pw));
        int end = Math.min(count - 1, (int) ((width - tx) / pw));
        if (start > end) {
            return;
        }
        // Only visible bars set the price range, so the vertical scale changes as the chart
        // scrolls; MA values of 0 or less count as missing and are left out.
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = start; i <= end; i++) {
            KLineEntity e = adapter.getItem(i);
            max = Math.max(max, e.High);
            min = Math.min(min, e.Low);
            for (int k = 0; k < 3; k++) {
                float v = ma(e, k);
                if (v > 0) {
                    max = Math.max(max, v);
                    min = Math.min(min, v);
                }
            }
        }
        float pad = (max - min) * 0.05f;
        // A flat range would make ratio divide by zero, so the pad falls back to 1% of the price
        // plus 0.01: all prices 10 give a pad of 0.11 and a range of 9.89 to 10.11.
        if (pad == 0) {
            pad = Math.abs(max) * 0.01f + 0.01f;
        }
        max += pad;
        min -= pad;
        // Pixels per price unit; y = top + (max - price) * ratio puts higher prices nearer the
        // top.
        float ratio = (bottom - top) / (max - min);

        // Price labels on the grid rows.
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int r = 0; r <= gridRows; r++) {
            float y = top + (bottom - top) * r / gridRows;
            // Each label sits just below its row line, except the bottom one, which sits above the
            // bottom line so it stays inside the chart area.
            float baseline = r == gridRows ? y - 2 * density : y + textPaint.getTextSize();
            canvas.drawText(formatValue(max - (max - min) * r / gridRows), 2 * density, baseline, textPaint);
        }

        // Candles.
        float candleWidth = pw * 0.7f;
        for (int i = start; i <= end; i++) {
            KLineEntity e = adapter.getItem(i);
            float cx = tx + (i + 0.5f) * pw;
            candlePaint.setColor(e.Close >= e.Open ? UP_COLOR : DOWN_COLOR);
            canvas.drawLine(cx, top + (max - e.High) * ratio, cx, top + (max - e.Low) * ratio, candlePaint);
            float bodyTop = top + (max - Math.max(e.Open, e.Close)) * ratio;
            // A body is at least 1 px tall, so a bar with open equal to close still shows a line.
            float bodyBottom = Math.max(bodyTop + 1, top + (max - Math.min(e.Open, e.Close)) * ratio);
            canvas.drawRect(cx - candleWidth / 2, bodyTop, cx + candleWidth / 2, bodyBottom, candlePaint);
        }

        // Moving averages.
        for (int k = 0; k < 3; k++) {
            linePaint.setColor(MA_COLORS[k]);
            // Each segment joins the centres of two neighbouring visible bars and is skipped when
            // either MA value is missing, so a line begins only once its average exists.
            for (int i = start + 1; i <= end; i++) {
                float prev = ma(adapter.getItem(i - 1), k);
                float cur = ma(adapter.getItem(i), k);
                if (prev > 0 && cur > 0) {
                    canvas.drawLine(tx + (i - 0.5f) * pw, top + (max - prev) * ratio,
                            tx + (i + 0.5f) * pw, top + (max - cur) * ratio, linePaint);
                }
            }
        }

        // Dates under the grid columns.
        float dateBaseline = getHeight() - 6 * density;
        for (int c = 0; c <= gridColumns; c++) {
            float x = width * c / gridColumns;
            if (x < tx || x > tx + count * pw) {
                continue;
            }
            int i = Math.min(count - 1, (int) ((x - tx) / pw));
            textPaint.setTextAlign(c == 0 ? Paint.Align.LEFT : c == gridColumns ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(dateText(i), x, dateBaseline, textPaint);
        }

        // MA legend of the selected or the newest visible bar.
        int legendIndex = selecting && selectedIndex >= 0 && selectedIndex < count ? selectedIndex : end;
        KLineEntity legend = adapter.getItem(legendIndex);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float lx = 2 * density;
        for (int k = 0; k < 3; k++) {
            float v = ma(legend, k);
            String text = MA_NAMES[k] + (v > 0 ? formatValue(v) : "--") + "  ";
            textPaint.setColor(MA_COLORS[k]);
            canvas.drawText(text, lx, 14 * density, textPaint);
            lx += textPaint.measureText(text);
        }

        if (selecting && selectedIndex >= 0 && selectedIndex < count) {
            drawSelection(canvas, adapter.getItem(selectedIndex), tx + (selectedIndex + 0.5f) * pw,
                    top + (max - adapter.getItem(selectedIndex).Close) * ratio, top, bottom);
        }
    }

    // Cross lines through the selected close and a box with its date and prices.
    private void drawSelection(Canvas canvas, KLineEntity e, float cx, float cy, float top, float bottom) {
        float width = getWidth();
        linePaint.setColor(0xFFB0B0B0);
        canvas.drawLine(cx, top, cx, bottom, linePaint);
        canvas.drawLine(0, cy, width, cy, linePaint);

        String[] lines = {dateText(selectedIndex), "开:" + formatValue(e.Open), "高:" + formatValue(e.High),
                "低:" + formatValue(e.Low), "收:" + formatValue(e.Close)};
        textPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = textPaint.getTextSize() * 1.4f;
        float boxWidth = 0;
        for (String line : lines) {
            boxWidth = Math.max(boxWidth, textPaint.measureText(line));
        }
        boxWidth += 8 * density;
        // The box goes to the side away from the selection: a bar in the left half puts it at the
        // right edge.
        float left = cx < width / 2 ? width - boxWidth - 4 * density : 4 * density;
        float boxTop = top + 4 * density;
        candlePaint.setColor(0xCC202020);
        canvas.drawRect(left, boxTop, left + boxWidth, boxTop + lineHeight * lines.length + 4 * density, candlePaint);
        textPaint.setColor(0xFFFFFFFF);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], left + 4 * density, boxTop + lineHeight * (i + 1), textPaint);
        }
    }
}
