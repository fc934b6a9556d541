/*
 * Connects ChoiceRegisterActivity's fields to views in its layout and routes clicks on ten views
 * to the activity's handler methods, such as registerType1, getVerifyCode, next and jumpLogin. The
 * constructor looks up each view by id, assigns the annotated fields, and wraps each handler in a
 * DebouncingOnClickListener that forwards to the target. The View fields keep each clickable view
 * so that unbind can later detach its listener. unbind must run at most once, after the
 * constructor, and it leaves the activity's bound fields null.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class ChoiceRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ChoiceRegisterActivity target;

  /**
   * This field and the nine like it below each keep one view that got a click listener, because
   * unbind needs the view to remove that listener. Views bound only to a field are not kept here.
   */
  private View view7f08053b;

  private View view7f08022a;

  private View view7f0801fe;

  private View view7f080507;

  private View view7f0803bb;

  private View view7f080368;

  private View view7f08056b;

  private View view7f080519;

  private View view7f080510;

  private View view7f080511;

  @UiThread
  public ChoiceRegisterActivity_ViewBinding(ChoiceRegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceRegisterActivity_ViewBinding(final ChoiceRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not a TextView. The quoted text names
    // the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A view that needs both a field and a click handler is found once and cast for the field. The
    // same View is then stored and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_sigle_people, "field 'linearLayout1' and method 'registerType1'");
    target.linearLayout1 = Utils.castView(view, R.id.ll_sigle_people, "field 'linearLayout1'", LinearLayout.class);
    view7f08053b = view;
    // The listener holds the target, so each click that passes the debounce calls the activity's
    // registerType1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerType1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'linearLayout2' and method 'registerType2'");
    target.linearLayout2 = Utils.castView(view, R.id.ll_company, "field 'linearLayout2'", LinearLayout.class);
    view7f08022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerType2();
      }
    });
    target.ll_error_layout = Utils.findRequiredViewAsType(source, R.id.ll_error_layout, "field 'll_error_layout'", LinearLayout.class);
    target.tv_register_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_register_error_tip, "field 'tv_register_error_tip'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerify_code, "field 'tv_getVerify_code' and method 'getVerifyCode'");
    target.tv_getVerify_code = Utils.castView(view, R.id.tv_getVerify_code, "field 'tv_getVerify_code'", TextView.class);
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_isRead, "field 'img_isRead' and method 'readRegisterProtocol'");
    target.img_isRead = Utils.castView(view, R.id.img_isRead, "field 'img_isRead'", ImageView.class);
    view7f080507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readRegisterProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_num, "field 'tv_country_num' and method 'selectCountry'");
    target.tv_country_num = Utils.castView(view, R.id.tv_country_num, "field 'tv_country_num'", TextView.class);
    view7f0803bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_visibility, "field 'tv_password_visibility' and method 'passwordVisibility'");
    // tv_password_visibility is cast to ImageView, not TextView, so the layout must declare an
    // ImageView-compatible view under that id or binding fails.
    target.tv_password_visibility = Utils.castView(view, R.id.tv_password_visibility, "field 'tv_password_visibility'", ImageView.class);
    view7f080368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordVisibility();
      }
    });
    // fl_back and the three views after it only trigger methods, so nothing is assigned to the
    // activity. Only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view7f08056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'next'");
    view7f080519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_account, "method 'jumpLogin'");
    view7f080510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "method 'registerProtocol'");
    view7f080511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceRegisterActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.tv_title = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.ll_error_layout = null;
    target.tv_register_error_tip = null;
    target.et_phone = null;
    target.tv_getVerify_code = null;
    target.et_verify_code = null;
    target.et_password = null;
    target.img_isRead = null;
    target.tv_country_num = null;
    target.tv_password_visibility = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable. The view fields are then cleared too.
    view7f08053b.setOnClickListener(null);
    view7f08053b = null;
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f080507.setOnClickListener(null);
    view7f080507 = null;
    view7f0803bb.setOnClickListener(null);
    view7f0803bb = null;
    view7f080368.setOnClickListener(null);
    view7f080368 = null;
    view7f08056b.setOnClickListener(null);
    view7f08056b = null;
    view7f080519.setOnClickListener(null);
    view7f080519 = null;
    view7f080510.setOnClickListener(null);
    view7f080510 = null;
    view7f080511.setOnClickListener(null);
    view7f080511 = null;
  }
}
