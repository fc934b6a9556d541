/*
 * Binds ChooseBookAddressActivity's title, right-title and list views, and routes clicks on
 * fl_back to close() and on tv_add_address to add(), wrapping both in debouncing listeners. unbind
 * reverses this and may be called only once.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ChooseBookAddressActivity_ViewBinding implements Unbinder {
  private ChooseBookAddressActivity target;

  private View view7f08056b;

  private View view7f08022b;

  @UiThread
  public ChooseBookAddressActivity_ViewBinding(ChooseBookAddressActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBookAddressActivity_ViewBinding(final ChooseBookAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    // fl_back and tv_add_address have no fields. Their views are kept only so that unbind can
    // remove the listeners.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view7f08056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'add'");
    view7f08022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBookAddressActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    // Removing the listeners releases the activity they capture.
    view7f08056b.setOnClickListener(null);
    view7f08056b = null;
    view7f08022b.setOnClickListener(null);
    view7f08022b = null;
  }
}
