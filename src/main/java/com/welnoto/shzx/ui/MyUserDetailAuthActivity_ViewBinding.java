/*
 * Binds MyUserDetailAuthActivity's fields and click handlers to views in its layout and removes
 * those links in unbind. The constructor finds each required view under the root, casts and
 * assigns it, and keeps each clickable view in a private field so unbind can clear its listener.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class MyUserDetailAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MyUserDetailAuthActivity target;

  private View view2131231215;

  private View view2131230993;

  private View view2131230987;

  private View view2131231767;

  @UiThread
  public MyUserDetailAuthActivity_ViewBinding(MyUserDetailAuthActivity target) {
    // Looks views up from the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailAuthActivity_ViewBinding(final MyUserDetailAuthActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // A click on the right title goes to the method tv_right_title, the submit action, which
    // shares its name with the field.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'tv_right_title'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131231767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right_title();
      }
    });
    // ll_default_bg and fl_default_bg both call clickDefault, so either area opens the picture
    // choice.
    view = Utils.findRequiredView(source, R.id.ll_default_bg, "field 'll_default_bg' and method 'clickDefault'");
    target.ll_default_bg = Utils.castView(view, R.id.ll_default_bg, "field 'll_default_bg'", LinearLayout.class);
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDefault();
      }
    });
    // img_user_auth_bg gets no listener, so unbind only resets its field.
    target.img_user_auth_bg = Utils.findRequiredViewAsType(source, R.id.img_user_auth_bg, "field 'img_user_auth_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_default_bg, "field 'fl_default_bg' and method 'clickDefault'");
    target.fl_default_bg = Utils.castView(view, R.id.fl_default_bg, "field 'fl_default_bg'", FrameLayout.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDefault();
      }
    });
    // fl_back has no activity field; it is bound only so a click calls close.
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
    MyUserDetailAuthActivity target = this.target;
    // target is nulled before the resets below, so a repeated unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.ll_default_bg = null;
    target.img_user_auth_bg = null;
    target.fl_default_bg = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity.
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
