/*
 * Binds the title text and the refresh list of the quote list screen, and routes clicks on the
 * back view to close. unbind nulls both fields, removes the listener, and throws if it is called a
 * second time.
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

public class KChatListActivity_ViewBinding implements Unbinder {
  private KChatListActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View view2131230987;

  @UiThread
  public KChatListActivity_ViewBinding(KChatListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KChatListActivity_ViewBinding(final KChatListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    // The back view is not stored in the activity and is used only for its click.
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
    KChatListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;

    // Removing the listener releases the activity reference held by the anonymous listener.
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
