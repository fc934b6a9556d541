/*
 * Connects SelectRegulatorActivity to its layout. One lookup of the back view both fills the
 * mFlBack field and gets a debounced listener that passes the clicked view to onViewClicked(). The
 * title, right title, error layout and recycler view are then looked up as required views of their
 * expected types. unbind() nulls every bound field and removes the back listener, and throws if
 * the bindings are already cleared.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SelectRegulatorActivity_ViewBinding implements Unbinder {
  private SelectRegulatorActivity target;

  /**
   * Holds the back view so unbind() can detach its listener.
   */
  private View view2131230987;

  @UiThread
  public SelectRegulatorActivity_ViewBinding(SelectRegulatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRegulatorActivity_ViewBinding(final SelectRegulatorActivity target, View source) {
    this.target = target;

    View view;
    // The same view found here is both cast into mFlBack and given the click listener.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onViewClicked'");
    target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked() can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRegulatorActivity target = this.target;
    // Stops a second unbind() from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlBack = null;
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mLlError = null;
    target.mRecyclerView = null;

    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
