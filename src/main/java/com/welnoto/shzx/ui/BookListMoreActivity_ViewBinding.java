/*
 * Binds BookListMoreActivity's title, tv_right_title and mRecyclerView fields to views found under
 * the given root, and sends fl_back clicks through a debouncing listener to close. The
 * one-argument constructor uses the activity's decor view as the root. unbind clears the fields
 * and the click listener.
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

public class BookListMoreActivity_ViewBinding implements Unbinder {
  private BookListMoreActivity target;

  private View view2131230987;

  @UiThread
  public BookListMoreActivity_ViewBinding(BookListMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListMoreActivity_ViewBinding(final BookListMoreActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    // Each lookup throws if the view is missing or has another type, and the message names the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    // The view is kept only so that unbind can remove its click listener.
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
    BookListMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared right after the check, so a second unbind throws IllegalStateException
    // instead of running twice.
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
