package com.welnoto.shzx.ui.adapter;

import android.content.Context;

/**
 * The person (人物) list of a micro-circle column, shown as MicroItemHeadAdapter shows companies.
 */
public class MicroItemHeadAdapter2 extends MicroItemHeadAdapter {

    public MicroItemHeadAdapter2(Context context) {
        super(context);
    }
}
