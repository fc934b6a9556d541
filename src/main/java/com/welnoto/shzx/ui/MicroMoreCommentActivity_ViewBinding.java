/*
 * Butter Knife view binding for MicroMoreCommentActivity. The constructor finds the activity's
 * title text, right-hand title text and LRecyclerView, and fills the matching fields. It also
 * hooks the right-hand title and the back frame to the activity's tv_right_title() and close()
 * through debouncing click listeners. unbind() reverses all of this exactly once.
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

public class MicroMoreCommentActivity_ViewBinding implements Unbinder {
  private MicroMoreCommentActivity target;

  /**
   * Holds the right-hand title view so unbind() can remove its click listener after the target's
   * fields are nulled.
   */
  private View view2131231767;

  /**
   * Holds the back frame view, which is bound only for its click and has no matching field on the
   * activity.
   */
  private View view2131230987;

  @UiThread
  public MicroMoreCommentActivity_ViewBinding(MicroMoreCommentActivity target) {
    // Binding against the decor view lets lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroMoreCommentActivity_ViewBinding(final MicroMoreCommentActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The same view serves both a field and a click method, so it is found once and then cast,
    // rather than found twice.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'tv_right_title'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131231767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right_title();
      }
    });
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
    MicroMoreCommentActivity target = this.target;
    // A second unbind() call fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // cannot keep it alive.
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
