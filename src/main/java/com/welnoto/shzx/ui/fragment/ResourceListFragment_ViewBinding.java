/*
 * Connects ResourceListFragment's annotated fields to views in an inflated layout and undoes this
 * on unbind. The constructor finds every view by id and casts it to its field type. A missing or
 * wrong-typed view throws at bind time rather than later. The number row and the play-all row both
 * send clicks to the fragment's single onClick, which tells them apart by view id. The two
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.welnoto.shzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class ResourceListFragment_ViewBinding implements Unbinder {
  private ResourceListFragment target;

  private View viewLinNum;

  private View viewLinPlayAll;

  @UiThread
  public ResourceListFragment_ViewBinding(final ResourceListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_num, "field 'mLLNum' and method 'onClick'");
    target.mLLNum = Utils.castView(view, R.id.lin_num, "field 'mLLNum'", LinearLayout.class);
    viewLinNum = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap does not flip the sort or play-all state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTVNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_play_all, "field 'mLLPlayAll' and method 'onClick'");
    target.mLLPlayAll = Utils.castView(view, R.id.lin_play_all, "field 'mLLPlayAll'", LinearLayout.class);
    viewLinPlayAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIVPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'mIVPlay'", ImageView.class);
    target.mTVPlayAll = Utils.findRequiredViewAsType(source, R.id.tv_play_all, "field 'mTVPlayAll'", TextView.class);
    target.mIVSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'mIVSort'", ImageView.class);
    target.mTVSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTVSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceListFragment target = this.target;
    // A second unbind is refused, because the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLLNum = null;
    target.mTVNum = null;
    target.mLLPlayAll = null;
    target.mIVPlay = null;
    target.mTVPlayAll = null;
    target.mIVSort = null;
    target.mTVSort = null;

    // Clearing the listeners stops the views from holding the fragment through their click
    // callbacks.
    viewLinNum.setOnClickListener(null);
    viewLinNum = null;
    viewLinPlayAll.setOnClickListener(null);
    viewLinPlayAll = null;
  }
}
