/*
 * Wires RegisterLabelActivity's layout to its fields and click handlers. The constructor finds the
 * grid and the confirm button by id, assigns them to the activity, and hooks the confirm and close
 * views to enterLabel and close through a debouncing listener. Both clicked views are kept in
 * fields so unbind can detach their listeners and drop every reference. A second unbind finds
 * target null and throws IllegalStateException.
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

public class RegisterLabelActivity_ViewBinding implements Unbinder {
  private RegisterLabelActivity target;

  private View view2131231645;

  private View view2131230992;

  @UiThread
  public RegisterLabelActivity_ViewBinding(RegisterLabelActivity target) {
    // Searches the window's decor view, so setContentView must already have run, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterLabelActivity_ViewBinding(final RegisterLabelActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the tv_enter_number field and the enterLabel click handler.
    view = Utils.findRequiredView(source, R.id.tv_enter_number, "field 'tv_enter_number' and method 'enterLabel'");
    target.tv_enter_number = Utils.castView(view, R.id.tv_enter_number, "field 'tv_enter_number'", TextView.class);
    view2131231645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterLabel();
      }
    });
    // The close view is looked up only for its click handler; no field in the activity receives
    // it.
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
    RegisterLabelActivity target = this.target;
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
