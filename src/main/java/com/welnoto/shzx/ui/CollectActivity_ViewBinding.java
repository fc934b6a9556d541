/*
 * Binds CollectActivity's title, right-title and list fields and sends clicks on fl_back to
 * close() through a debouncing listener. unbind clears those fields and removes the listener, and
 * it throws if called a second time.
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

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View view7f08056b;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Looks views up under the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    // Throws if xRecyclerView is absent or is not an LRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    // fl_back has no field, so its view is kept only to remove the listener in unbind.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view7f08056b = view;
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
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

    target.title = null;
    target.tv_right_title = null;
    // After this, CollectActivity.complete skips refreshComplete because mRecyclerView is null.
    target.mRecyclerView = null;

    view7f08056b.setOnClickListener(null);
    view7f08056b = null;
  }
}
