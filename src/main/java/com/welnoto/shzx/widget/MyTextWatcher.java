package com.welnoto.shzx.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that does nothing by itself; subclasses override what they need. It keeps the id
 * of the view it watches.
 */
public class MyTextWatcher implements TextWatcher {

    protected final int viewId;

    public MyTextWatcher(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int before) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
