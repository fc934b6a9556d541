/*
 * Binds MyPayActivity's views: the constructor looks up the recycler view and both tab views
 * inside the source view and stores them in the activity's fields. It also attaches a debouncing
 * click listener on fl_back that calls the activity's onClick. unbind reverses all of this and may
 * be called only once.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyPayActivity_ViewBinding implements Unbinder {
  private MyPayActivity target;

  /**
   * Keeps the back view so unbind can remove the click listener attached to it.
   */
  private View view2131230987;

  @UiThread
  public MyPayActivity_ViewBinding(MyPayActivity target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPayActivity_ViewBinding(final MyPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an LRecyclerView,
    // naming the field in the message.
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mLRecyclerView'", LRecyclerView.class);
    target.mLLDingYue = Utils.findRequiredView(source, R.id.lin_my_ding_yue, "field 'mLLDingYue'");
    target.mLLDingGou = Utils.findRequiredView(source, R.id.lin_my_ding_gou, "field 'mLLDingGou'");
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131230987 = view;
    // Butter Knife's debouncing listener ignores further clicks posted before the first one has
    // been handled, so a double tap calls onClick once.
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
    MyPayActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRecyclerView = null;
    target.mLLDingYue = null;
    target.mLLDingGou = null;

    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
