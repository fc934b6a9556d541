package com.welnoto.shzx.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the block-chain quotes screen; it works as PagerSlidingTabStrip does.
 */
public class PagerSlidingTabStrip2 extends PagerSlidingTabStrip {

    public PagerSlidingTabStrip2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
