/*
 * Draws one drawable between neighbouring items of a linear RecyclerView list. getItemOffsets
 * reserves a strip after every item except the last, and onDraw paints the divider into that
 * strip. Both passes skip the last item and views with no adapter position, so space and drawing
 * stay in step. The orientation is compared only with LinearLayoutManager.VERTICAL; any other
 * value is treated as horizontal.
 */
package com.welnoto.shzx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable divider between the items of a linear list. The last argument insets the
 * divider (px) from the start and end of the list.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;
    private final int inset;

    public CustomDecoration(Context context, int orientation, int drawableRes, int inset) {
        // Can be null. Both callbacks then do nothing, and the list gets no gaps.
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
        this.inset = inset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (divider == null || adapter == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // A negative position means the view has no adapter position, so no divider is drawn
            // for it. The last item gets none either, so nothing trails the list.
            if (position < 0 || position == adapter.getItemCount() - 1) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts right after the child's bottom margin, inside the strip that
                // getItemOffsets reserved. Its left and right edges honour the list padding plus
                // the inset.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft() + inset, top,
                        parent.getWidth() - parent.getPaddingRight() - inset, top + size(false));
            } else {
                // Horizontal case: a vertical bar after the child's right margin, inset from the
                // top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop() + inset,
                        left + size(true), parent.getHeight() - parent.getPaddingBottom() - inset);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position < 0 || position == adapter.getItemCount() - 1) return;
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom (or right) side is offset, so the gap sits after each item and
            // matches where onDraw paints.
            outRect.set(0, 0, 0, size(false));
        } else {
            outRect.set(0, 0, size(true), 0);
        }
    }

    /**
     * Uses the drawable's intrinsic height for vertical lists and its width for horizontal ones. A
     * drawable with no intrinsic size (0 or -1, as a ColorDrawable reports) falls back to 1px.
     */
    private int size(boolean horizontal) {
        int s = horizontal ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        return s > 0 ? s : 1;
    }
}
