/*
 * Connects SettingActivity to its layout. The constructor finds three required text views and
 * writes them into the activity's fields. It then looks up five clickable views in turn, stores
 * each in its own field, and attaches a debounced listener that calls the matching activity
 * method: close, deleteCache, we, help or logout. unbind() nulls the text fields, then removes
 * each stored listener and drops the reference. A second call to unbind() throws.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these five fields keeps one clicked view so unbind() can detach its listener.
   */
  private View view2131230987;

  private View view2131231255;

  private View view2131231256;

  private View view2131231242;

  private View view2131231243;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // This one local is reused for every lookup, so each view is copied into its own field before
    // the next lookup replaces it.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.tv_setting_cache_num = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache_num, "field 'tv_setting_cache_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131230987 = view;
    // The debounced listener ignores repeated taps that arrive too close together, so close() is
    // not run twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_delete_cache, "method 'deleteCache'");
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_we, "method 'we'");
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.we();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_setting_help, "method 'help'");
    view2131231242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_setting_logout, "method 'logout'");
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.tv_setting_cache_num = null;

    // Listeners are removed before the references are dropped, because the fields are the only
    // handles to those views.
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
  }
}
