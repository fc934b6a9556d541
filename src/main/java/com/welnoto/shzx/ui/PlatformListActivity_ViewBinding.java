/*
 * Connects a PlatformListActivity to its layout. The constructor looks up the title text, the
 * error layout and the list, and stores them in the activity's fields. It then gives the back view
 * and the right-hand view debounced click listeners, and both pass the tapped view to the
 * activity's onViewClicked. unbind undoes all of this and may run only once; a second call throws.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PlatformListActivity_ViewBinding implements Unbinder {
  private PlatformListActivity target;

  private View view2131230987;

  private View view2131230999;

  @UiThread
  public PlatformListActivity_ViewBinding(PlatformListActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformListActivity_ViewBinding(final PlatformListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    // Each clickable view is kept in a field so that unbind can detach its listener later.
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right, "method 'onViewClicked'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above reject any later unbind call.
    this.target = null;

    target.mTvTitle = null;
    target.mLlError = null;
    target.mRecyclerView = null;

    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
  }
}
