/*
 * Binds the views of MyUserDetailAdActivity's layout to its fields and click handlers, and later
 * undoes that binding. The two-argument constructor finds each required view under the given root,
 * casts it, and stores it in the activity's field. For each clickable view it also keeps the view
 * in a private field so unbind can detach the listener. unbind may run once after construction: it
 * nulls the activity's fields and clears every listener set here, and a second call throws
 * IllegalStateException.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class MyUserDetailAdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MyUserDetailAdActivity target;

  /**
   * Each view field below is written once in the constructor and held only so unbind can remove
   * the click listener attached to it.
   */
  private View view2131231807;

  private View view2131231634;

  private View view2131231215;

  private View view2131230987;

  private View view2131231578;

  private View view2131231108;

  private View view2131231767;

  @UiThread
  public MyUserDetailAdActivity_ViewBinding(MyUserDetailAdActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailAdActivity_ViewBinding(final MyUserDetailAdActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception that names the field or method from the
    // description string if the layout lacks the id.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // tv_right_title and tv_sure both call enter, so the top-right action and the bottom confirm
    // button submit in the same way.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131231767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    // ll_default_bg and img_user_auth_bg both call clickDefault, so tapping the placeholder or the
    // image already shown starts the same action.
    view = Utils.findRequiredView(source, R.id.ll_default_bg, "field 'll_default_bg' and method 'clickDefault'");
    target.ll_default_bg = Utils.castView(view, R.id.ll_default_bg, "field 'll_default_bg'", LinearLayout.class);
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDefault();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_auth_bg, "field 'img_user_auth_bg' and method 'clickDefault'");
    target.img_user_auth_bg = Utils.castView(view, R.id.img_user_auth_bg, "field 'img_user_auth_bg'", ImageView.class);
    view2131231108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDefault();
      }
    });
    // ll_cancel_sure and the two EditText fields get no listener, so unbind only resets their
    // activity fields.
    target.ll_cancel_sure = Utils.findRequiredViewAsType(source, R.id.ll_cancel_sure, "field 'll_cancel_sure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_info, "field 'tv_delete_info' and method 'delete'");
    target.tv_delete_info = Utils.castView(view, R.id.tv_delete_info, "field 'tv_delete_info'", TextView.class);
    view2131231634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.et_advert_name = Utils.findRequiredViewAsType(source, R.id.et_advert_name, "field 'et_advert_name'", EditText.class);
    target.et_ad_link = Utils.findRequiredViewAsType(source, R.id.et_ad_link, "field 'et_ad_link'", EditText.class);
    // fl_back and tv_cancel are bound only for clicks and have no activity field; both call close,
    // and the private fields exist only for unbind.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'close'");
    view2131231578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'enter'");
    view2131231807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserDetailAdActivity target = this.target;
    // target is cleared before the fields are reset, so any later call to unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.ll_default_bg = null;
    target.img_user_auth_bg = null;
    target.ll_cancel_sure = null;
    target.tv_delete_info = null;
    target.et_advert_name = null;
    target.et_ad_link = null;

    // The anonymous listeners capture the activity, so detaching them before the view fields are
    // dropped means the views no longer reference it.
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131231634.setOnClickListener(null);
    view2131231634 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231578.setOnClickListener(null);
    view2131231578 = null;
    view2131231807.setOnClickListener(null);
    view2131231807 = null;
  }
}
