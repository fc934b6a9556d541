/*
 * Binds MobilityListActivity's title text, error layout and list view to its fields, and routes
 * clicks on the back and right-hand frames to the activity's onViewClicked. The constructor looks
 * up each view in the source view and fails if one is absent. unbind reverses that work once: it
 * nulls the activity's fields and detaches both listeners.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MobilityListActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value means the bindings are already released, so a second
   * unbind throws.
   */
  private MobilityListActivity target;

  private View flBackView;
  private View flRightView;

  @UiThread
  public MobilityListActivity_ViewBinding(MobilityListActivity target) {
    // With no source view given, lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobilityListActivity_ViewBinding(final MobilityListActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so rapid taps
    // reach onViewClicked once; the clicked view is passed on, so the one handler receives clicks
    // from either frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right, "method 'onViewClicked'");
    flRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobilityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlError = null;
    target.mRecyclerView = null;

    // Each listener captures the final target, so removing them stops the views from holding the
    // unbound activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    flRightView.setOnClickListener(null);
    flRightView = null;
  }
}
