/*
 * Connects AdvertImageActivity's two bound fields to their views and routes taps to the activity.
 * The constructor finds each required view by id and casts it into the target's field. It then
 * sets a debouncing click listener that calls advertImage or jump. It keeps each view so that
 * unbind can detach those listeners and null the target's fields.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class AdvertImageActivity_ViewBinding implements Unbinder {
  private AdvertImageActivity target;

  /**
   * Each view is held so unbind can clear the listener on exactly the view that received it.
   */
  private View view2131231105;

  private View view2131230752;

  @UiThread
  public AdvertImageActivity_ViewBinding(AdvertImageActivity target) {
    // The window's decor view is used as the search root, so both ids must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertImageActivity_ViewBinding(final AdvertImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, rather than
    // returning null.
    view = Utils.findRequiredView(source, R.id.img_start_ad, "field 'img_start_ad' and method 'advertImage'");
    target.img_start_ad = Utils.castView(view, R.id.img_start_ad, "field 'img_start_ad'", ImageView.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.advert_2, "field 'advert_2' and method 'jump'");
    target.advert_2 = Utils.castView(view, R.id.advert_2, "field 'advert_2'", TextView.class);
    view2131230752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertImageActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_start_ad = null;
    target.advert_2 = null;

    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131230752.setOnClickListener(null);
    view2131230752 = null;
  }
}
