/*
 * Connects SearchActivity's bound fields and click methods to the views of its layout. The
 * constructor looks up each view by id, assigns it to the activity's fields, and attaches click
 * listeners that call search(), close() and delete(). The three view fields keep the clicked views
 * so unbind() can later detach their listeners and clear every reference.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.welnoto.shzx.widget.FlowLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * A null target means the bindings were already cleared.
   */
  private SearchActivity target;

  private View view2131231054;

  private View view2131230987;

  private View view2131231765;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks the views up in the window's decor view, so it needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup raises an error if the id is missing or has another type, so a layout
    // mismatch fails at bind time instead of later as a null field.
    target.fl_one = Utils.findRequiredViewAsType(source, R.id.fl_one, "field 'fl_one'", FrameLayout.class);
    target.fl_two = Utils.findRequiredViewAsType(source, R.id.fl_two, "field 'fl_two'", FrameLayout.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.flowlayout2 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout2, "field 'flowlayout2'", FlowLayout.class);
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    // tv_right_search is both a field and the search click target. The debouncing listener drops
    // rapid repeat taps, so a double tap does not start two searches.
    view = Utils.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'search'");
    target.tv_right_search = Utils.castView(view, R.id.tv_right_search, "field 'tv_right_search'", TextView.class);
    view2131231765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_search, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_search, "method 'delete'");
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_one = null;
    target.fl_two = null;
    target.flowlayout = null;
    target.flowlayout2 = null;
    target.ed_search = null;
    target.tv_right_search = null;
    target.mRecyclerView = null;

    // Detaching the listeners means these views no longer reference the activity through the
    // anonymous listeners.
    view2131231765.setOnClickListener(null);
    view2131231765 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
  }
}
