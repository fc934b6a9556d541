/*
 * Connects MyUserDetailEditActivity2's title, right-title, nickname, sex label and description
 * fields to its layout. It also wires three debouncing clicks: the right title calls enter,
 * fl_back calls close, and tv_sex_choose calls chooseSex. fl_back and tv_sex_choose have no target
 * fields; they are looked up only to attach listeners and are kept here for unbind. unbind clears
 * the five fields and the three listeners, and throws if called twice.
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

public class MyUserDetailEditActivity2_ViewBinding implements Unbinder {
  private MyUserDetailEditActivity2 target;

  private View view2131231767;

  private View view2131230987;

  private View view2131231776;

  @UiThread
  public MyUserDetailEditActivity2_ViewBinding(MyUserDetailEditActivity2 target) {
    // Searches the window's decor view, so this only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailEditActivity2_ViewBinding(final MyUserDetailEditActivity2 target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // One lookup gives the view used both for the field and for the enter listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131231767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    // tv_sex only displays the choice; taps that open the sex dialog go to the separate
    // tv_sex_choose view.
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // A missing tv_sex_choose view makes this lookup throw, naming chooseSex in the message.
    view = Utils.findRequiredView(source, R.id.tv_sex_choose, "method 'chooseSex'");
    view2131231776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserDetailEditActivity2 target = this.target;
    // this.target is nulled right after, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.et_nickName = null;
    target.tv_sex = null;
    target.et_introduce = null;

    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231776.setOnClickListener(null);
    view2131231776 = null;
  }
}
