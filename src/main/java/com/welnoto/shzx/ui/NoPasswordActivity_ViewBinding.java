/*
 * Binds NoPasswordActivity's views and click handlers to a layout and undoes that binding in
 * unbind. The constructor looks up each required view under the source view. It stores the phone,
 * code, verify-code and country views in the activity's fields, and attaches a debouncing click
 * listener to six views, each forwarding to one activity method. Each clicked view is also held
 * here, so unbind can clear the activity fields, remove every listener and drop the held views;
 * unbind may run only once.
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

public class NoPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private NoPasswordActivity target;

  /**
   * Views held only so unbind can detach their click listeners later.
   */
  private View view2131231663;

  private View view2131231616;

  private View view2131230987;

  private View view2131230918;

  private View view2131231706;

  private View view2131230907;

  @UiThread
  public NoPasswordActivity_ViewBinding(NoPasswordActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoPasswordActivity_ViewBinding(final NoPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // One lookup serves both the field and the click binding; the description string goes into the
    // error message if the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_getVerify_code, "field 'tv_getVerify_code' and method 'getVerifyCode'");
    target.tv_getVerify_code = Utils.castView(view, R.id.tv_getVerify_code, "field 'tv_getVerify_code'", TextView.class);
    view2131231663 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // dispatching, so a rapid double tap calls getVerifyCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_num, "field 'tv_country_num' and method 'selectCountry'");
    target.tv_country_num = Utils.castView(view, R.id.tv_country_num, "field 'tv_country_num'", TextView.class);
    view2131231616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    // The back, no-password, login and forget-password views get only click handlers, with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_no_password, "method 'noPasswordLogin'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noPasswordLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    view2131231706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forget_password, "method 'forgetPassword'");
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoPasswordActivity target = this.target;
    // A repeated call finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_getVerify_code = null;
    target.tv_country_num = null;

    // Listeners are removed before the references are dropped, so the views no longer keep the
    // anonymous listeners that capture the activity.
    view2131231663.setOnClickListener(null);
    view2131231663 = null;
    view2131231616.setOnClickListener(null);
    view2131231616 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131231706.setOnClickListener(null);
    view2131231706 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
  }
}
