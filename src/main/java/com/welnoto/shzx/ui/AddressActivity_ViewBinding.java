/*
 * Connects the address screen's layout to AddressActivity's fields and click methods. The
 * two-argument constructor finds each required view in a source view, assigns eight fields, and
 * attaches listeners that call save, delete, show and close. Both et_address_ad and img_address_ad
 * trigger show, so tapping either the city text or its icon opens the picker. The five clicked
 * views are kept so that unbind can detach their listeners and clear the activity's fields, which
 * it may do only once.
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

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Views that carry a click listener, kept only so unbind can remove it.
   */
  private View view2131231768;

  private View view2131231633;

  private View view2131230897;

  private View view2131230987;

  private View view2131231031;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Searches the window's decor view, so setContentView must have run first; AddressActivity
    // calls ButterKnife.bind right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    // Found once and then cast, so the same view serves as both the tv_save_address field and the
    // save trigger. A missing id or a wrong type throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.tv_save_address, "field 'tv_save_address' and method 'save'");
    target.tv_save_address = Utils.castView(view, R.id.tv_save_address, "field 'tv_save_address'", TextView.class);
    view2131231768 = view;
    // The debouncing listener ignores a second tap that comes before the first is handled, which
    // keeps a double tap on save from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'tv_delete_address' and method 'delete'");
    target.tv_delete_address = Utils.castView(view, R.id.tv_delete_address, "field 'tv_delete_address'", TextView.class);
    view2131231633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.et_address_name = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'et_address_name'", EditText.class);
    target.et_address_phone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'et_address_phone'", EditText.class);
    target.et_address_ad2 = Utils.findRequiredViewAsType(source, R.id.et_address_ad2, "field 'et_address_ad2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_address_ad, "field 'et_address_ad' and method 'show'");
    target.et_address_ad = Utils.castView(view, R.id.et_address_ad, "field 'et_address_ad'", TextView.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
    // fl_back and img_address_ad have no field on the activity; they are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_address_ad, "method 'show'");
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running on cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.tv_save_address = null;
    target.tv_delete_address = null;
    target.et_address_name = null;
    target.et_address_phone = null;
    target.et_address_ad2 = null;
    target.et_address_ad = null;

    // Removing the listeners drops the views' captured references to the activity.
    view2131231768.setOnClickListener(null);
    view2131231768 = null;
    view2131231633.setOnClickListener(null);
    view2131231633 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
  }
}
