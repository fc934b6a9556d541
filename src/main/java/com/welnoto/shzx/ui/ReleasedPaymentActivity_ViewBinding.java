/*
 * Wires ReleasedPaymentActivity's four annotated view fields and its onViewClicked handler to the
 * views of its layout, and releases them again in unbind. Lookups go through Utils, which fails on
 * a missing or wrongly typed view. Both title-bar buttons get debouncing listeners that call
 * onViewClicked, and unbind may be called only once.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ReleasedPaymentActivity_ViewBinding implements Unbinder {
  private ReleasedPaymentActivity target;

  private View flBackView;

  private View flRightView;

  @UiThread
  public ReleasedPaymentActivity_ViewBinding(ReleasedPaymentActivity target) {
    // The decor view is the lookup root, so setContentView must run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleasedPaymentActivity_ViewBinding(final ReleasedPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    // Kept so that unbind can clear this button's listener.
    flBackView = view;
    // A tap is dropped while the reset posted by the previous accepted tap is still pending, so a
    // quick double tap calls onViewClicked once.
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
    ReleasedPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw.
    this.target = null;

    target.mTvTitle = null;
    target.tabLayout = null;
    target.mLlError = null;
    target.mRecyclerView = null;

    // Clearing the listeners drops the anonymous classes that hold the activity as target.
    flBackView.setOnClickListener(null);
    flBackView = null;
    flRightView.setOnClickListener(null);
    flRightView = null;
  }
}
