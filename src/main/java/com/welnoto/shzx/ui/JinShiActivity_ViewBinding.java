/*
 * Binds the calendar screen's views to a JinShiActivity using ButterKnife. The title, right-hand
 * title, error panel, date strip and entry list are looked up in the source view and stored in the
 * activity's fields. A debounced click listener on the back button calls close. unbind clears
 * those fields and the listener once; a second call throws IllegalStateException.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class JinShiActivity_ViewBinding implements Unbinder {
    private JinShiActivity target;

    /**
     * The back button is kept only so unbind can remove its listener; the activity has no field
     * for it.
     */
    private View view2131230987;

    @UiThread
    public JinShiActivity_ViewBinding(JinShiActivity target) {
        // Searches from the decor view, so any view in the window's hierarchy can be bound.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JinShiActivity_ViewBinding(final JinShiActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws at once if the layout lacks the id or the view is of another class,
        // so a layout change shows up here rather than later as a null field.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", LRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        view2131230987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JinShiActivity target = this.target;
        // A cleared target marks a completed unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tv_right_title = null;
        target.ll_error = null;
        target.mRecyclerView = null;
        target.xRecyclerView = null;

        // Removing the listener drops the reference to the activity that it captured.
        view2131230987.setOnClickListener(null);
        view2131230987 = null;
    }
}
