/*
 * Connects RecruitListActivity's three view fields and its click handler to views found under a
 * root view, and undoes that in unbind(). The one-argument constructor uses the window's decor
 * view as the root. fl_back and fl_right both call the same onViewClicked, which switches on the
 * view id. The two clickable views are kept in fields so unbind() can remove their listeners
 * later.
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

public class RecruitListActivity_ViewBinding implements Unbinder {
  private RecruitListActivity target;

  /**
   * The fl_back view, kept only so unbind() can clear its listener.
   */
  private View view2131230987;

  /**
   * The fl_right view, kept for the same reason.
   */
  private View view2131230999;

  @UiThread
  public RecruitListActivity_ViewBinding(RecruitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitListActivity_ViewBinding(final RecruitListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or has the wrong type, so the
    // layout must contain all three views.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131230987 = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right, "method 'onViewClicked'");
    view2131230999 = view;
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
    RecruitListActivity target = this.target;
    // Bindings can be cleared only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlError = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the views' references to the activity.
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
  }
}
