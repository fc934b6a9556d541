/*
 * Binds MyUserSubmitActivity's title, submit button and content field from a root view. Clicks on
 * tv_right_title go to submit() and clicks on fl_back go to close(). unbind clears the fields and
 * both click listeners.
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

public class MyUserSubmitActivity_ViewBinding implements Unbinder {
  private MyUserSubmitActivity target;

  private View view2131231767;

  private View view2131230987;

  @UiThread
  public MyUserSubmitActivity_ViewBinding(MyUserSubmitActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserSubmitActivity_ViewBinding(final MyUserSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // tv_right_title is both a field and the submit trigger, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'submit'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131231767 = view;
    // The debouncing listener drops rapid repeated taps, so one double tap does not send two
    // uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.et_my_user_content = Utils.findRequiredViewAsType(source, R.id.et_my_user_content, "field 'et_my_user_content'", EditText.class);
    // fl_back is only a click target; it is kept so unbind can detach it.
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
    MyUserSubmitActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.et_my_user_content = null;

    // Clearing the listeners ends the views' references back to the activity through these
    // callbacks.
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
