/*
 * Connects ResourceEBookFragment's five view fields to views found in a given root view by
 * resource id, and clears them again on unbind. The constructor fills every field, and unbind
 * nulls them and may run only once for each binding.
 */
package com.welnoto.shzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class ResourceEBookFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null value afterwards marks the binding as already cleared.
     */
    private ResourceEBookFragment target;

    @UiThread
    public ResourceEBookFragment_ViewBinding(ResourceEBookFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing from the root or the
        // view found has a different type.
        target.mIVAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'mIVAlbum'", ImageView.class);
        target.mIVHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIVHead'", ImageView.class);
        target.mTVUserName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTVUserName'", TextView.class);
        target.mTVPrice = Utils.findRequiredViewAsType(source, R.id.tv_num_coin, "field 'mTVPrice'", TextView.class);
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'mTVTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResourceEBookFragment target = this.target;
        // A second call to unbind throws here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVAlbum = null;
        target.mIVHead = null;
        target.mTVUserName = null;
        target.mTVPrice = null;
        target.mTVTitle = null;
    }
}
