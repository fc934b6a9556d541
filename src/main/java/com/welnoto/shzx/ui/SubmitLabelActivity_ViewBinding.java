/*
 * Links SubmitLabelActivity's recyclerView and tv_enter_number fields to views found under a root
 * view, sends clicks on tv_enter_number to enterLabel and on fl_close to close, and undoes all of
 * this in unbind. Built from the activity alone, it uses the window's decor view as the root.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class SubmitLabelActivity_ViewBinding implements Unbinder {
  private SubmitLabelActivity target;

  /**
   * Confirm view, kept so unbind can remove its click listener.
   */
  private View view2131231645;

  /**
   * Close view, kept for the same reason.
   */
  private View view2131230992;

  @UiThread
  public SubmitLabelActivity_ViewBinding(SubmitLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitLabelActivity_ViewBinding(final SubmitLabelActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_enter_number is both a bound field and a click target, so it is looked up once here and
    // cast to TextView on the next line.
    view = Utils.findRequiredView(source, R.id.tv_enter_number, "field 'tv_enter_number' and method 'enterLabel'");
    target.tv_enter_number = Utils.castView(view, R.id.tv_enter_number, "field 'tv_enter_number'", TextView.class);
    view2131231645 = view;
    // The debouncing listener drops a repeated click that arrives before the first has been
    // handled, so enterLabel finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'close'");
    view2131230992 = view;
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
    SubmitLabelActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_enter_number = null;

    view2131231645.setOnClickListener(null);
    view2131231645 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
  }
}
