/*
 * Connects MyUserDetailTradeActivity to its layout by filling the activity's bound fields and
 * routing clicks to its cancel, enter, delete and close methods. Only views with listeners are
 * kept here, so unbind can detach them after clearing the activity's fields. unbind throws if it
 * is called a second time.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class MyUserDetailTradeActivity_ViewBinding implements Unbinder {
  private MyUserDetailTradeActivity target;

  private View tvRightTitleView;
  private View tvDeleteInfoView;
  private View tvCancelView;
  private View tvSureView;
  private View flBackView;

  @UiThread
  public MyUserDetailTradeActivity_ViewBinding(MyUserDetailTradeActivity target) {
    // Searches the whole window through the decor view. The activity must have set its content
    // view first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailTradeActivity_ViewBinding(final MyUserDetailTradeActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // tv_right_title is both a field and a click target, so it is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    tvRightTitleView = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicking, which stops a double tap from sending enter() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    target.ll_cancel_sure = Utils.findRequiredViewAsType(source, R.id.ll_cancel_sure, "field 'll_cancel_sure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_info, "field 'tv_delete_info' and method 'delete'");
    target.tv_delete_info = Utils.castView(view, R.id.tv_delete_info, "field 'tv_delete_info'", TextView.class);
    tvDeleteInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // All six inputs are required and must be EditText. A missing id or a different view type
    // throws an IllegalStateException naming the field.
    target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", EditText.class);
    target.et_industry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'et_industry'", EditText.class);
    target.et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'et_type'", EditText.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    target.et_min_number = Utils.findRequiredViewAsType(source, R.id.et_min_number, "field 'et_min_number'", EditText.class);
    target.et_min_add_money = Utils.findRequiredViewAsType(source, R.id.et_min_add_money, "field 'et_min_add_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // tv_sure and tv_right_title both call enter(). initView shows only one of them at a time,
    // depending on the mode.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'enter'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    flBackView = view;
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
    MyUserDetailTradeActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.ll_cancel_sure = null;
    target.tv_delete_info = null;
    target.et_brand = null;
    target.et_industry = null;
    target.et_type = null;
    target.et_introduce = null;
    target.et_min_number = null;
    target.et_min_add_money = null;

    // Removing the listeners breaks the path from these views back to the activity through the
    // anonymous listeners.
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvDeleteInfoView.setOnClickListener(null);
    tvDeleteInfoView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
