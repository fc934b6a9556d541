/*
 * Binds RegisterTypeActivity's name field and its trade, label and finish text views by id. Clicks
 * on the trade, label, finish and close views go to trade, label, next and close through
 * debouncing listeners. Each clicked view is kept in its own field so unbind can detach its
 * listener later. unbind clears the target and the four bound fields, removes the four listeners,
 * and throws IllegalStateException if called again.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class RegisterTypeActivity_ViewBinding implements Unbinder {
  private RegisterTypeActivity target;

  private View view2131231826;

  private View view2131231700;

  private View view2131231651;

  private View view2131230992;

  @UiThread
  public RegisterTypeActivity_ViewBinding(RegisterTypeActivity target) {
    // Searches the activity's decor view, so the layout must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterTypeActivity_ViewBinding(final RegisterTypeActivity target, View source) {
    this.target = target;

    View view;
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    // tv_trade, tv_label and tv_finish each serve as both a field and a click source, so one
    // lookup feeds both the cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_trade, "field 'tv_trade' and method 'trade'");
    target.tv_trade = Utils.castView(view, R.id.tv_trade, "field 'tv_trade'", TextView.class);
    view2131231826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trade();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tv_label' and method 'label'");
    target.tv_label = Utils.castView(view, R.id.tv_label, "field 'tv_label'", TextView.class);
    view2131231700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.label();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'next'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    view2131231651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // The close view gets a click handler but no field in the activity.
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
    RegisterTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails at the null check
    // instead of touching cleared references.
    this.target = null;

    target.et_nickName = null;
    target.tv_trade = null;
    target.tv_label = null;
    target.tv_finish = null;

    // Removing the listeners drops the click callbacks that point back at the activity.
    view2131231826.setOnClickListener(null);
    view2131231826 = null;
    view2131231700.setOnClickListener(null);
    view2131231700 = null;
    view2131231651.setOnClickListener(null);
    view2131231651 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
  }
}
