package com.welnoto.shzx.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The K-line chart with a loading state: showLoading() marks it as waiting for data until
 * refreshEnd(). Dragging past the oldest bar starts loading more and tells the refresh listener.
 */
public class KChartView extends BaseKChartView {

    public interface KChartRefreshListener {
        void onLoadMoreBegin(KChartView chart);
    }

    private KChartRefreshListener refreshListener;
    private boolean loading;
    private boolean loadingMore;

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(KChartRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showLoading() {
        loading = true;
        invalidate();
    }

    public void refreshEnd() {
        loading = false;
        loadingMore = false;
        invalidate();
    }

    @Override
    protected void onLeftSide() {
        if (!loading && refreshListener != null) {
            loadingMore = true;
            showLoading();
            refreshListener.onLoadMoreBegin(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shown over an empty chart, or at the old end while more bars load.
        if (loading && (count() == 0 || loadingMore)) {
            textPaint.setColor(0xFF999999);
            textPaint.setTextAlign(count() == 0 ? Paint.Align.CENTER : Paint.Align.LEFT);
            float x = count() == 0 ? getWidth() / 2f : 4 * density;
            canvas.drawText("加载中...", x, getHeight() / 2f, textPaint);
        }
    }
}
