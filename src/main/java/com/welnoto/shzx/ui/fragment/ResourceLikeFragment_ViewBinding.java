/*
 * Binds ResourceLikeFragment's single list field to the recycler_view view in the given root and
 * nulls it on unbind; a second unbind throws IllegalStateException.
 */
package com.welnoto.shzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ResourceLikeFragment_ViewBinding implements Unbinder {
    private ResourceLikeFragment target;

    @UiThread
    public ResourceLikeFragment_ViewBinding(ResourceLikeFragment target, View source) {
        this.target = target;

        // Throws with the quoted field name if the view is missing or is not an LRecyclerView.
        target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mLRecyclerView'", LRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResourceLikeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLRecyclerView = null;
    }
}
