package com.lornevik.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.welnoto.shzx.widget.FlowLayout;

/**
 * Lays its children out left to right and wraps to a new line when a child does not fit.
 */
public class TagLayoutView extends FlowLayout {

    public TagLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
