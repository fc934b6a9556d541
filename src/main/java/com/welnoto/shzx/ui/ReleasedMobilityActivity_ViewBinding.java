/*
 * Connects ReleasedMobilityActivity's annotated view fields and click handler to its layout, and
 * undoes that link in unbind. The constructor looks up four views by id through Utils, which fails
 * if a view is missing or has the wrong type. It also routes taps on fl_back and fl_right to
 * onViewClicked. unbind clears those fields and listeners and can run only once.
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

public class ReleasedMobilityActivity_ViewBinding implements Unbinder {
  private ReleasedMobilityActivity target;

  private View flBackView;

  private View flRightView;

  @UiThread
  public ReleasedMobilityActivity_ViewBinding(ReleasedMobilityActivity target) {
    // Searches the window's decor view, so the content view must already be set, as onCreate does
    // before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleasedMobilityActivity_ViewBinding(final ReleasedMobilityActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    // The clicked view is kept so that unbind can detach its listener.
    flBackView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run the reset
    // posted by the accepted tap, so a quick double tap reaches onViewClicked once.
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
    ReleasedMobilityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.mTvTitle = null;
    target.tabLayout = null;
    target.mLlError = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous classes that hold the activity as target.
    flBackView.setOnClickListener(null);
    flBackView = null;
    flRightView.setOnClickListener(null);
    flRightView = null;
  }
}
