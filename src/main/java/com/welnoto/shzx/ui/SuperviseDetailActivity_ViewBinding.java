/*
 * Connects SuperviseDetailActivity's annotated fields to the views in its layout and routes clicks
 * on fl_back to close(). The activity's ButterKnife.bind(this) call creates an instance, whose
 * constructor looks up each id under the source view and assigns the result to the matching field.
 * unbind reverses this by nulling the fields and detaching the click listener, and it succeeds
 * only once per instance.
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
import com.welnoto.shzx.widget.RoundImageView;

public class SuperviseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields. It is nulled on the first unbind, which is how a repeated
   * unbind is detected.
   */
  private SuperviseDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View flBackView;

  @UiThread
  public SuperviseDetailActivity_ViewBinding(SuperviseDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. SuperviseDetailActivity calls setContentView before bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperviseDetailActivity_ViewBinding(SuperviseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted description in its message, if the id is
    // absent from the tree or the view is not of the given class. A layout change therefore fails
    // here at bind time rather than as a null field later.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.jin_shi_head = Utils.findRequiredViewAsType(source, R.id.jin_shi_head, "field 'jin_shi_head'", RoundImageView.class);
    target.et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'et_type'", TextView.class);
    target.tv_supervise_type = Utils.findRequiredViewAsType(source, R.id.tv_supervise_type, "field 'tv_supervise_type'", TextView.class);
    target.tv_supervise_status = Utils.findRequiredViewAsType(source, R.id.tv_supervise_status, "field 'tv_supervise_status'", TextView.class);
    target.tv_supervise_have_card = Utils.findRequiredViewAsType(source, R.id.tv_supervise_have_card, "field 'tv_supervise_have_card'", TextView.class);
    target.tv_supervise_number = Utils.findRequiredViewAsType(source, R.id.tv_supervise_number, "field 'tv_supervise_number'", TextView.class);
    target.tv_supervise_name = Utils.findRequiredViewAsType(source, R.id.tv_supervise_name, "field 'tv_supervise_name'", TextView.class);
    target.tv_supervise_start_time = Utils.findRequiredViewAsType(source, R.id.tv_supervise_start_time, "field 'tv_supervise_start_time'", TextView.class);
    target.tv_supervise_end_time = Utils.findRequiredViewAsType(source, R.id.tv_supervise_end_time, "field 'tv_supervise_end_time'", TextView.class);
    target.tv_supervise_phone = Utils.findRequiredViewAsType(source, R.id.tv_supervise_phone, "field 'tv_supervise_phone'", TextView.class);
    target.tv_supervise_mail = Utils.findRequiredViewAsType(source, R.id.tv_supervise_mail, "field 'tv_supervise_mail'", TextView.class);
    target.tv_supervise_website = Utils.findRequiredViewAsType(source, R.id.tv_supervise_website, "field 'tv_supervise_website'", TextView.class);
    target.tv_supervise_address = Utils.findRequiredViewAsType(source, R.id.tv_supervise_address, "field 'tv_supervise_address'", TextView.class);
    target.tv_supervise_1 = Utils.findRequiredViewAsType(source, R.id.tv_supervise_1, "field 'tv_supervise_1'", TextView.class);
    target.tv_supervise_2 = Utils.findRequiredViewAsType(source, R.id.tv_supervise_2, "field 'tv_supervise_2'", TextView.class);
    View view;
    // The same lookup without a type check; the description names the method this view triggers.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    flBackView = view;
    // The debouncing listener ignores further clicks until the main thread has run its reset, so a
    // double tap calls close() only once.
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
    SuperviseDetailActivity target = this.target;
    // A second call finds target already null and throws, so each bind must be paired with exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.title = null;
    target.tv_right_title = null;
    target.jin_shi_head = null;
    target.et_type = null;
    target.tv_supervise_type = null;
    target.tv_supervise_status = null;
    target.tv_supervise_have_card = null;
    target.tv_supervise_number = null;
    target.tv_supervise_name = null;
    target.tv_supervise_start_time = null;
    target.tv_supervise_end_time = null;
    target.tv_supervise_phone = null;
    target.tv_supervise_mail = null;
    target.tv_supervise_website = null;
    target.tv_supervise_address = null;
    target.tv_supervise_1 = null;
    target.tv_supervise_2 = null;

    // Removing the listener breaks the chain from the view back to this binder and its target
    // activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
