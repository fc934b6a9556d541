/*
 * Wires FollowActivity's title, right-hand title and list views to its fields and routes taps on
 * the back button to close. Binding happens once in the constructor. unbind undoes it exactly
 * once, nulling the fields and removing the listener so the views no longer reach the activity.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class FollowActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null once unbind runs, which is how a second unbind is
     * detected.
     */
    private FollowActivity target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View flBackView;

    @UiThread
    public FollowActivity_ViewBinding(FollowActivity target) {
        // The decor view is the search root, so setContentView must have run before this binding
        // is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowActivity_ViewBinding(final FollowActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        // The list's field name differs from its layout id, so renaming the id in the layout means
        // changing it here too.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
        flBackView = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        // Debounced so that a rapid double tap triggers close only once.
        flBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tv_right_title = null;
        target.mRecyclerView = null;

        flBackView.setOnClickListener(null);
        flBackView = null;
    }
}
