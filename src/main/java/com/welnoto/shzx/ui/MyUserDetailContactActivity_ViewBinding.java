/*
 * Attaches MyUserDetailContactActivity's fields and click handlers to its layout, with two phone
 * entries. Each entry has an area-code view and a number field; the two area-code views call
 * selectCountry and selectCountry2 respectively. Title, right-title, WeChat and email fields are
 * bound alongside them, and the right title calls enter while fl_back calls close. unbind nulls
 * all eight fields, detaches all four listeners and throws if called again.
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

public class MyUserDetailContactActivity_ViewBinding implements Unbinder {
  private MyUserDetailContactActivity target;

  /**
   * Right-title view, kept so unbind can remove its enter listener.
   */
  private View view2131231767;

  /**
   * First area-code view, kept for unbind.
   */
  private View view2131230925;

  /**
   * Second area-code view, kept for unbind.
   */
  private View view2131230926;

  /**
   * fl_back view, which has no target field and is held only to detach its close listener.
   */
  private View view2131230987;

  @UiThread
  public MyUserDetailContactActivity_ViewBinding(MyUserDetailContactActivity target) {
    // Searches the window's decor view, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailContactActivity_ViewBinding(final MyUserDetailContactActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // Fetched once as a plain View so the same instance both fills the field and receives the
    // listener; a missing or wrongly typed view throws with the quoted description.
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
    // The second area-code view works on its own: its listener calls selectCountry2, never
    // selectCountry.
    view = Utils.findRequiredView(source, R.id.et_phone_add_num2, "field 'et_phone_add_num2' and method 'selectCountry2'");
    target.et_phone_add_num2 = Utils.castView(view, R.id.et_phone_add_num2, "field 'et_phone_add_num2'", TextView.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry2();
      }
    });
    target.et_phone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'et_phone2'", EditText.class);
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
    MyUserDetailContactActivity target = this.target;
    // this.target is nulled straight after this check, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.et_phone_add_num = null;
    target.et_phone = null;
    target.et_phone_add_num2 = null;
    target.et_phone2 = null;
    target.et_weixin_number = null;
    target.et_mail_address = null;

    // Each view stored above is detached here, so any new click binding needs its own field and
    // detach step in this block.
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
