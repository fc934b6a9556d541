/*
 * Connects a UserAuthActivity's views and click handlers to a root view, and undoes both on
 * unbind. The constructor looks up each required view by id and stores it in the activity's
 * fields. It also attaches debounced click listeners that call submit, img_user_auth or close on
 * the activity. The three clicked views are kept in this object's own fields so unbind can detach
 * their listeners later. Call unbind once; a second call throws.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class UserAuthActivity_ViewBinding implements Unbinder {
  private UserAuthActivity target;

  private View view2131231767;

  private View view2131231107;

  private View view2131230987;

  @UiThread
  public UserAuthActivity_ViewBinding(UserAuthActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthActivity_ViewBinding(final UserAuthActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast. The
    // description names both uses for the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'submit'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131231767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.et_user_auth_name = Utils.findRequiredViewAsType(source, R.id.et_user_auth_name, "field 'et_user_auth_name'", EditText.class);
    target.et_user_auth_job = Utils.findRequiredViewAsType(source, R.id.et_user_auth_job, "field 'et_user_auth_job'", EditText.class);
    target.et_user_auth_company = Utils.findRequiredViewAsType(source, R.id.et_user_auth_company, "field 'et_user_auth_company'", EditText.class);
    // Although the id name suggests an edit field, this view is bound as a TextView, so the
    // activity field must accept that type.
    target.et_user_auth_label = Utils.findRequiredViewAsType(source, R.id.et_user_auth_label, "field 'et_user_auth_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_user_auth, "field 'img_user_auth' and method 'img_user_auth'");
    target.img_user_auth = Utils.castView(view, R.id.img_user_auth, "field 'img_user_auth'", ImageView.class);
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_user_auth();
      }
    });
    target.vv_null_line = Utils.findRequiredView(source, R.id.vv_null_line, "field 'vv_null_line'");
    // No activity field holds the back view; only view2131230987 keeps it, for detaching the
    // listener in unbind.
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
    UserAuthActivity target = this.target;
    // Reading target and then nulling it makes a repeated unbind fail fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.et_user_auth_name = null;
    target.et_user_auth_job = null;
    target.et_user_auth_company = null;
    target.et_user_auth_label = null;
    target.img_user_auth = null;
    target.vv_null_line = null;

    // Removing each listener drops the listener's captured reference to the activity along with
    // the view reference.
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
