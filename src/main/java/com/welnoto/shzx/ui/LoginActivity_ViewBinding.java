/*
 * Connects a LoginActivity to its layout. The constructor looks up required views under a root
 * view, which defaults to the window's decor view, and stores four of them in the activity's
 * fields. It also gives nine views debouncing click listeners that call the matching activity
 * methods. Each view with a listener is kept in a field so that unbind() can later detach its
 * listener, clear the activity's view fields and mark the binding as spent.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() runs; after that it is null, and unbind() checks for null to
   * reject a second call.
   */
  private LoginActivity target;

  /**
   * This field and the eight below exist only so that unbind() can reach each clicked view and
   * remove its listener.
   */
  private View passwordVisibilityView;

  private View countryNumView;

  private View backView;

  private View noPasswordView;

  private View weXinLoginView;

  private View weiBoLoginView;

  private View loginView;

  private View registerView;

  private View forgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the lookup root, so the activity's layout must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, and the
    // quoted description names the failing field in that error.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // This view is both stored in a field and wired to a handler, so it is found once and then
    // cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_password_visibility, "field 'tv_password_visibility' and method 'passwordVisibility'");
    target.tv_password_visibility = Utils.castView(view, R.id.tv_password_visibility, "field 'tv_password_visibility'", ImageView.class);
    passwordVisibilityView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // reaches passwordVisibility() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordVisibility();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_num, "field 'tv_country_num' and method 'selectCountryNum'");
    target.tv_country_num = Utils.castView(view, R.id.tv_country_num, "field 'tv_country_num'", TextView.class);
    countryNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountryNum();
      }
    });
    // Views bound only for a click get no activity field; only the view reference is kept, so that
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_no_password, "method 'noPasswordLogin'");
    noPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noPasswordLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weixin_login, "method 'weXinLogin'");
    weXinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weXinLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weibo_login, "method 'weiBoLogin'");
    weiBoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiBoLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forget_password, "method 'forgetPassword'");
    forgetPasswordView = view;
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
    LoginActivity target = this.target;
    // A second unbind() fails loudly here instead of dereferencing views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four views assigned to fields in the constructor are cleared here; views bound only
    // for clicks never reached the activity.
    target.et_phone = null;
    target.et_password = null;
    target.tv_password_visibility = null;
    target.tv_country_num = null;

    // The anonymous listeners capture target, so clearing them removes the views' last path back
    // to the activity.
    passwordVisibilityView.setOnClickListener(null);
    passwordVisibilityView = null;
    countryNumView.setOnClickListener(null);
    countryNumView = null;
    backView.setOnClickListener(null);
    backView = null;
    noPasswordView.setOnClickListener(null);
    noPasswordView = null;
    weXinLoginView.setOnClickListener(null);
    weXinLoginView = null;
    weiBoLoginView.setOnClickListener(null);
    weiBoLoginView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
