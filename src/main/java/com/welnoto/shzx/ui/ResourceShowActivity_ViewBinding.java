/*
 * Binds the back view's click to ResourceShowActivity.onClick through a debouncing listener, using
 * the window's decor view as the root when only the activity is given. unbind removes that
 * listener and clears the stored target, so a second unbind throws IllegalStateException.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class ResourceShowActivity_ViewBinding implements Unbinder {
  private ResourceShowActivity target;

  /**
   * The back view is kept so unbind can detach its click listener.
   */
  private View view7f0800e3;

  @UiThread
  public ResourceShowActivity_ViewBinding(ResourceShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceShowActivity_ViewBinding(final ResourceShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
  }
}
