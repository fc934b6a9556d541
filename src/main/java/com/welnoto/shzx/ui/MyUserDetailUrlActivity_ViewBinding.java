/*
 * Connects MyUserDetailUrlActivity's view fields and click handlers to views found under a root
 * view, and undoes it in unbind. The one-argument constructor uses the window's decor view as that
 * root. Four views get a DebouncingOnClickListener that forwards to an activity method, and each
 * of these views is kept in a field so unbind can detach its listener.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class MyUserDetailUrlActivity_ViewBinding implements Unbinder {
  private MyUserDetailUrlActivity target;

  private View view2131231767;

  private View view2131231772;

  private View view2131230987;

  private View view2131231556;

  @UiThread
  public MyUserDetailUrlActivity_ViewBinding(MyUserDetailUrlActivity target) {
    // Views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailUrlActivity_ViewBinding(final MyUserDetailUrlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // tv_right_title is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'tv_right_title'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131231767 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not call
    // tv_right_title twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right_title();
      }
    });
    target.re_url_recyclerView = Utils.findRequiredViewAsType(source, R.id.re_url_recyclerView, "field 're_url_recyclerView'", RecyclerView.class);
    target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time' and method 'selectTime'");
    target.tv_select_time = Utils.castView(view, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    view2131231772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    target.et_country = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'et_country'", EditText.class);
    // fl_back and tv_add_url are only click targets, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_url, "method 'clickAddUrl'");
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddUrl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserDetailUrlActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.re_url_recyclerView = null;
    target.et_brand = null;
    target.tv_select_time = null;
    target.et_country = null;

    // Removing the listeners ends the views' references back to the activity through these
    // callbacks.
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131231772.setOnClickListener(null);
    view2131231772 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
  }
}
