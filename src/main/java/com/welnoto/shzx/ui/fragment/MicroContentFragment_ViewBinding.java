/*
 * Connects MicroContentFragment's bound fields and click methods to its inflated layout, and
 * releases them again. The constructor looks up each required view by id, assigns the five view
 * fields and wires six clickable views to the fragment's handler methods. The clickable views are
 * kept in fields so that unbind can remove their listeners. unbind then clears every reference,
 * after which the binding cannot be used again.
 */
package com.welnoto.shzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class MicroContentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MicroContentFragment target;

  /**
   * Kept only so unbind can detach this view's listener; the five fields below serve the same
   * purpose.
   */
  private View questionView;
  private View jinshiView;
  private View moreView;
  private View more2View;
  private View flashView;
  private View specialView;

  @UiThread
  public MicroContentFragment_ViewBinding(final MicroContentFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the string names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    target.tv_k_market = Utils.findRequiredViewAsType(source, R.id.tv_k_market, "field 'tv_k_market'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_ring_write, "method 'question'");
    questionView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not start
    // an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.question();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_special, "method 'jinshi'");
    jinshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jinshi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_special_more, "method 'more'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_special_more2, "method 'more2'");
    more2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.more2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ring_flash, "method 'flash'");
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.flash();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ring_qa, "method 'special'");
    specialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.special();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroContentFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.tv_k_market = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    questionView.setOnClickListener(null);
    questionView = null;
    jinshiView.setOnClickListener(null);
    jinshiView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    more2View.setOnClickListener(null);
    more2View = null;
    flashView.setOnClickListener(null);
    flashView = null;
    specialView.setOnClickListener(null);
    specialView = null;
  }
}
