/*
 * Connects ResourceRecommendActivity to its layout: it looks up the title, right-title and list
 * views under a root view, stores them in the activity's fields, and routes clicks on the right
 * title and the back view to the activity's onClick through debouncing listeners. unbind reverses
 * every step and can run only once.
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

public class ResourceRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private ResourceRecommendActivity target;

  /**
   * The two clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0800e3;

  private View view7f08048a;

  @UiThread
  public ResourceRecommendActivity_ViewBinding(ResourceRecommendActivity target) {
    // The window's decor view is the root under which every view id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceRecommendActivity_ViewBinding(final ResourceRecommendActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
    // The right-title view is found once and used both for the mTVCommend field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTVCommend' and method 'onClick'");
    target.mTVCommend = Utils.castView(view, R.id.tv_right_title, "field 'mTVCommend'", TextView.class);
    view7f08048a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mLRecyclerView'", LRecyclerView.class);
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
    ResourceRecommendActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.mTVCommend = null;
    target.mLRecyclerView = null;

    // Removing the listeners drops the click listeners' references to the activity.
    view7f08048a.setOnClickListener(null);
    view7f08048a = null;
    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
  }
}
