/*
 * Assigns the four annotated view fields of a BookFragment from its root view when bound, and
 * clears those fields on unbind. unbind works once; a second call throws because target is already
 * null.
 */
package com.welnoto.shzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  @UiThread
  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or is not of
    // the given type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_select, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_title_layout = Utils.findRequiredViewAsType(source, R.id.fl_title_layout, "field 'fl_title_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_error = null;
    target.tv_title = null;
    target.fl_title_layout = null;
  }
}
