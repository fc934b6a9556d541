/*
 * Connects a BindPhoneActivity to its layout. It finds the two input fields and the code button by
 * id under a root view and stores them in the activity's fields. It forwards clicks on the code
 * button, the back area and the login button to getVerifyCode, close and login. Each listener
 * drops a repeated click that arrives before the previous one has been handled. unbind clears the
 * fields and detaches all three listeners, and it can run only once per binding.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131231663;

  private View view2131230987;

  private View view2131231706;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches the whole window, so it must run after the layout is set, as onCreate does after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The code button is both stored as a field and wired to getVerifyCode, which needs the field
    // to read and change the button's label.
    view = Utils.findRequiredView(source, R.id.tv_getVerify_code, "field 'tv_getVerify_code' and method 'getVerifyCode'");
    target.tv_getVerify_code = Utils.castView(view, R.id.tv_getVerify_code, "field 'tv_getVerify_code'", TextView.class);
    view2131231663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Login is only a click target; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    view2131231706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is null after the first unbind, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.tv_getVerify_code = null;

    view2131231663.setOnClickListener(null);
    view2131231663 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231706.setOnClickListener(null);
    view2131231706 = null;
  }
}
