/*
 * Binds MyUserQrActivity's five view fields from a root view and forwards fl_back clicks to
 * close(). unbind clears the fields and that click listener.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.welnoto.shzx.widget.RoundImageView;

public class MyUserQrActivity_ViewBinding implements Unbinder {
  private MyUserQrActivity target;

  private View view2131230987;

  @UiThread
  public MyUserQrActivity_ViewBinding(MyUserQrActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserQrActivity_ViewBinding(final MyUserQrActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view is of
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", RoundImageView.class);
    target.tv_show_content_nickName = Utils.findRequiredViewAsType(source, R.id.tv_show_content_nickName, "field 'tv_show_content_nickName'", TextView.class);
    target.img_user_qr_code = Utils.findRequiredViewAsType(source, R.id.img_user_qr_code, "field 'img_user_qr_code'", ImageView.class);
    // fl_back has no activity field; it is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131230987 = view;
    // The debouncing listener drops rapid repeated clicks, so close() is not called twice for one
    // double tap.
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
    MyUserQrActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.img_user_head = null;
    target.tv_show_content_nickName = null;
    target.img_user_qr_code = null;

    // Detaching the listener drops the view's reference to the activity through this callback.
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
