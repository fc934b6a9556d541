/*
 * Butter Knife binding for KChatSelectActivity. The constructor finds the LRecyclerView field and
 * puts a debounced click listener on the back view that calls close(). unbind undoes both and can
 * run only once.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class KChatSelectActivity_ViewBinding implements Unbinder {
  private KChatSelectActivity target;

  private View flBackView;

  @UiThread
  public KChatSelectActivity_ViewBinding(KChatSelectActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KChatSelectActivity_ViewBinding(final KChatSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing, and names the field in the message.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    // The view is kept so unbind can remove its listener.
    flBackView = view;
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
    KChatSelectActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
