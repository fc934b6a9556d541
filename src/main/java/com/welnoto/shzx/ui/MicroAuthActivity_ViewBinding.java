/*
 * Connects MicroAuthActivity to its layout. The constructor stores the title, the right-hand title
 * and the list view in the activity's fields, and sends clicks on the back view to close().
 * unbind() clears those three fields, removes the back listener and can run only once; a second
 * call throws IllegalStateException.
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

public class MicroAuthActivity_ViewBinding implements Unbinder {
  private MicroAuthActivity target;

  /**
   * Kept only so that unbind() can remove the back view's click listener; the view itself is not
   * assigned to any field on the activity.
   */
  private View backView;

  @UiThread
  public MicroAuthActivity_ViewBinding(MicroAuthActivity target) {
    // The decor view is the lookup root, so the layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroAuthActivity_ViewBinding(final MicroAuthActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    // The lookup fails unless the view with this id is an LRecyclerView, matching the type that
    // the activity's list code uses.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_micro_auth_list, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    backView = view;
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
    MicroAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() call hits the check above instead of touching
    // released views.
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    // The listener captures target, so it must be removed for the back view to stop referencing
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
