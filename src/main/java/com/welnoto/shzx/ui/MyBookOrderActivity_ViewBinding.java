/*
 * Wires MyBookOrderActivity's title, right-hand title and list view fields to views in the source,
 * and sends debounced clicks on the back frame to close, which goes through the activity's
 * flag-aware exit. unbind undoes this once by nulling the fields and the back listener; a second
 * call throws because target is already null.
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

public class MyBookOrderActivity_ViewBinding implements Unbinder {
  private MyBookOrderActivity target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View flBackView;

  @UiThread
  public MyBookOrderActivity_ViewBinding(MyBookOrderActivity target) {
    // This form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBookOrderActivity_ViewBinding(final MyBookOrderActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    flBackView = view;
    // Debouncing ignores a tap that follows too closely on another, so a double tap does not run
    // close twice.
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
    MyBookOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
