/*
 * Lets a WebView report its vertical scroll position. After the default handling, each scroll
 * change passes the new vertical offset to an optional listener.
 */
package com.welnoto.shzx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its vertical scroll position.
 */
public class ScrollWebView extends WebView {
    private OnScrollListener listener;

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // t is the new vertical scroll offset in pixels, and the horizontal offset is not
            // passed on.
            listener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
