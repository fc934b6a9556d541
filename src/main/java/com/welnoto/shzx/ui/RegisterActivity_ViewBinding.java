/*
 * Binds RegisterActivity's five view fields and five click handlers to views found under a root
 * view. The one-argument constructor uses the window's decor view as the root. tv_get_verify_code
 * and img_isRead serve both as fields and as click targets: each is looked up once, cast to its
 * field type, and given a listener. fl_close, tv_register_protocol and tv_next only receive
 * listeners. Each clickable view is stored so unbind() can remove its listener, and unbind() also
 * nulls the activity's fields.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The code button, kept so unbind() can clear its listener.
   */
  private View view2131231665;

  /**
   * The agreement image, kept for the same reason.
   */
  private View view2131231072;

  /**
   * The close button, kept for unbinding.
   */
  private View view2131230992;

  /**
   * The agreement-text link, kept for unbinding.
   */
  private View view2131231759;

  /**
   * The next button, kept for unbinding.
   */
  private View view2131231722;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout, so activity_register must
    // contain every bound view.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    target.et_register_password = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", EditText.class);
    // A single lookup serves both the field and the listener. castView checks that the view is a
    // TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tv_get_verify_code' and method 'getVerifyCode'");
    target.tv_get_verify_code = Utils.castView(view, R.id.tv_get_verify_code, "field 'tv_get_verify_code'", TextView.class);
    view2131231665 = view;
    // Debounced listeners filter rapid repeat taps, which also limits repeated code requests and
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_isRead, "field 'img_isRead' and method 'readRegisterProtocol'");
    // Cast to ImageView because readRegisterProtocol changes its background.
    target.img_isRead = Utils.castView(view, R.id.img_isRead, "field 'img_isRead'", ImageView.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readRegisterProtocol();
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
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "method 'registerProtocol'");
    view2131231759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_verify_code = null;
    target.et_register_password = null;
    target.tv_get_verify_code = null;
    // Nulling the fields means later use of them in the activity fails fast instead of touching
    // detached views.
    target.img_isRead = null;

    // Clearing the listeners drops the views' references to the activity.
    view2131231665.setOnClickListener(null);
    view2131231665 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131231759.setOnClickListener(null);
    view2131231759 = null;
    view2131231722.setOnClickListener(null);
    view2131231722 = null;
  }
}
