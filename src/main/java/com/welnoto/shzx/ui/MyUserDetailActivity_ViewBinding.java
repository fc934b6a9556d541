/*
 * Binds the title, right-hand title and list views of MyUserDetailActivity into its fields and
 * routes back-button taps to close. It follows the same pattern as the other binding: required
 * lookups, a debounced click, and a single-use unbind that clears fields and listeners.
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

public class MyUserDetailActivity_ViewBinding implements Unbinder {
  private MyUserDetailActivity target;

  private View view2131230987;

  @UiThread
  public MyUserDetailActivity_ViewBinding(MyUserDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailActivity_ViewBinding(final MyUserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    // The field is mRecyclerView but the layout id read is xRecyclerView; the quoted string only
    // feeds error messages, so renaming it changes nothing in the lookup.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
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
    MyUserDetailActivity target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    // Detaching the listener drops its hold on the activity, which the anonymous class captures.
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
