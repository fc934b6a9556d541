/*
 * Connects MyUserDetailContactActivity2's view fields and click handlers to its layout. The
 * one-argument constructor searches the activity window's decor view. The two-argument one finds
 * each required view by id, casts it into the target's field, and installs debouncing click
 * listeners that call enter, selectCountry and close. unbind undoes this once: it nulls six
 * fields, detaches three listeners, and a second call throws IllegalStateException.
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

public class MyUserDetailContactActivity2_ViewBinding implements Unbinder {
  private MyUserDetailContactActivity2 target;

  /**
   * Holds the right-title view so unbind can remove the listener that calls enter.
   */
  private View view2131231767;

  /**
   * Holds the fl_back view, which has no target field and is kept only for unbind.
   */
  private View view2131230987;

  /**
   * Holds the area-code view so unbind can remove the listener that calls selectCountry.
   */
  private View view2131230925;

  @UiThread
  public MyUserDetailContactActivity2_ViewBinding(MyUserDetailContactActivity2 target) {
    // Only useful after setContentView; if the content is not set yet, the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailContactActivity2_ViewBinding(final MyUserDetailContactActivity2 target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // Looked up once as a plain View so the same instance is cast into the field and gets the
    // enter listener; the quoted text appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131231767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone_add_num, "field 'et_phone_add_num' and method 'selectCountry'");
    target.et_phone_add_num = Utils.castView(view, R.id.et_phone_add_num, "field 'et_phone_add_num'", TextView.class);
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_weixin_number = Utils.findRequiredViewAsType(source, R.id.et_weixin_number, "field 'et_weixin_number'", EditText.class);
    target.et_mail_address = Utils.findRequiredViewAsType(source, R.id.et_mail_address, "field 'et_mail_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131230987 = view;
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
    MyUserDetailContactActivity2 target = this.target;
    // this.target is nulled right after the check, so any later call hits this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.et_phone_add_num = null;
    target.et_phone = null;
    target.et_weixin_number = null;
    target.et_mail_address = null;

    // Detaching the listeners drops their references to the activity held by these views.
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
