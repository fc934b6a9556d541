/*
 * Connects AddLabelActivity to its layout. Each annotated field is looked up by id in the given
 * root view and cast to its type, and the title action and close views get
 * DebouncingOnClickListener handlers that call edit() and close(). unbind clears the fields and
 * listeners, and it can succeed only once.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class AddLabelActivity_ViewBinding implements Unbinder {
  private AddLabelActivity target;

  /**
   * Kept so unbind can detach the listener that calls edit().
   */
  private View view2131231767;

  /**
   * Kept so unbind can detach the listener that calls close().
   */
  private View view2131230992;

  @UiThread
  public AddLabelActivity_ViewBinding(AddLabelActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLabelActivity_ViewBinding(final AddLabelActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a bound field and the edit() click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'edit'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131231767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.ll_label_choose = Utils.findRequiredViewAsType(source, R.id.ll_label_choose, "field 'll_label_choose'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.xRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.xRecyclerView1, "field 'xRecyclerView1'", RecyclerView.class);
    target.xRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.xRecyclerView2, "field 'xRecyclerView2'", RecyclerView.class);
    target.xRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.xRecyclerView3, "field 'xRecyclerView3'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'close'");
    view2131230992 = view;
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
    AddLabelActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right_title = null;
    target.ll_label_choose = null;
    target.xRecyclerView = null;
    target.xRecyclerView1 = null;
    target.xRecyclerView2 = null;
    target.xRecyclerView3 = null;

    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
  }
}
