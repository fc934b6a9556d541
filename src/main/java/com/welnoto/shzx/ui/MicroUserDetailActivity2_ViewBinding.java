/*
 * Butter Knife view binding for MicroUserDetailActivity2. It fills the activity's single
 * LRecyclerView field from the layout, and unbind() clears that field exactly once.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MicroUserDetailActivity2_ViewBinding implements Unbinder {
  private MicroUserDetailActivity2 target;

  @UiThread
  public MicroUserDetailActivity2_ViewBinding(MicroUserDetailActivity2 target) {
    // Binding against the decor view lets the lookup reach any view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroUserDetailActivity2_ViewBinding(MicroUserDetailActivity2 target, View source) {
    this.target = target;

    // The lookup fails at bind time if the layout has no such view of that type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_micro_user_detail, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroUserDetailActivity2 target = this.target;
    // A second unbind() call fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
