/*
 * Links SpecialPageActivity's bound fields and its back-button click to views found under a root
 * view, and detaches them in unbind. Built from the activity alone, it uses the window's decor
 * view as the root; each required lookup throws if its id is not in the layout.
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

public class SpecialPageActivity_ViewBinding implements Unbinder {
  private SpecialPageActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131230987;

  @UiThread
  public SpecialPageActivity_ViewBinding(SpecialPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialPageActivity_ViewBinding(final SpecialPageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_special_list, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131230987 = view;
    // The debouncing listener drops a repeated click that arrives before the first has been
    // handled, so close runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPageActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
