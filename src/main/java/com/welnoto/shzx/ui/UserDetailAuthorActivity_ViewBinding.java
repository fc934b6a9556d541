/*
 * Binds the recycler view into UserDetailAuthorActivity and attaches a debounced click listener on
 * fl_back that calls close. unbind nulls the field and removes that listener, and it refuses a
 * second call with an IllegalStateException.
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

public class UserDetailAuthorActivity_ViewBinding implements Unbinder {
  private UserDetailAuthorActivity target;

  private View view2131230987;

  @UiThread
  public UserDetailAuthorActivity_ViewBinding(UserDetailAuthorActivity target) {
    // The decor view is the lookup root, so the layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailAuthorActivity_ViewBinding(final UserDetailAuthorActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    // Only a listener is attached to the back view; it is kept in view2131230987 so unbind can
    // reach it.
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
    UserDetailAuthorActivity target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
