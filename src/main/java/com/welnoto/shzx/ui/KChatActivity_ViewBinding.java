/*
 * Binds the views of a chart activity to its fields and wires two click handlers, then undoes all
 * of it in unbind. The two-argument constructor looks up every required view under the given root,
 * stores it in the matching field of the activity, and keeps the two clickable views in fields of
 * its own. unbind later nulls those activity fields and removes both listeners. A binding can be
 * cleared only once, and every lookup needs its view id to be present in the layout.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.welnoto.shzx.chart.KChartView;
import com.welnoto.shzx.chart.MinuteChartView2;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class KChatActivity_ViewBinding implements Unbinder {
  private KChatActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on this view.
   */
  private View view2131230987;

  private View view2131231231;

  @UiThread
  public KChatActivity_ViewBinding(KChatActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KChatActivity_ViewBinding(final KChatActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_k_chat_trade = Utils.findRequiredViewAsType(source, R.id.tv_k_chat_trade, "field 'tv_k_chat_trade'", TextView.class);
    target.tv_k_head_today_number = Utils.findRequiredViewAsType(source, R.id.tv_k_head_today_number, "field 'tv_k_head_today_number'", TextView.class);
    target.tv_k_head_today_number_max = Utils.findRequiredViewAsType(source, R.id.tv_k_head_today_number_max, "field 'tv_k_head_today_number_max'", TextView.class);
    target.tv_k_head_n = Utils.findRequiredViewAsType(source, R.id.tv_k_head_n, "field 'tv_k_head_n'", TextView.class);
    target.tv_k_head_nn = Utils.findRequiredViewAsType(source, R.id.tv_k_head_nn, "field 'tv_k_head_nn'", TextView.class);
    target.tv_k_head_yesterday_number = Utils.findRequiredViewAsType(source, R.id.tv_k_head_yesterday_number, "field 'tv_k_head_yesterday_number'", TextView.class);
    target.tv_k_head_yesterday_number_min = Utils.findRequiredViewAsType(source, R.id.tv_k_head_yesterday_number_min, "field 'tv_k_head_yesterday_number_min'", TextView.class);
    target.tv_k_head_time = Utils.findRequiredViewAsType(source, R.id.tv_k_head_time, "field 'tv_k_head_time'", TextView.class);
    target.tv_fen_shi = Utils.findRequiredViewAsType(source, R.id.tv_fen_shi, "field 'tv_fen_shi'", TextView.class);
    target.img_kline_bottom = Utils.findRequiredViewAsType(source, R.id.img_kline_bottom, "field 'img_kline_bottom'", ImageView.class);
    target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
    target.img_kline_bottom2 = Utils.findRequiredViewAsType(source, R.id.img_kline_bottom2, "field 'img_kline_bottom2'", ImageView.class);
    // This view is looked up once and serves as both a field and a click target, so the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.ll_kLine_fs, "field 'll_kLine_fs' and method 'll_kLine'");
    // The cast checks the type only after the lookup, because the plain view is needed again for
    // the listener.
    target.ll_kLine_fs = Utils.castView(view, R.id.ll_kLine_fs, "field 'll_kLine_fs'", RelativeLayout.class);
    view2131231231 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so ll_kLine is not called twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_kLine();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mKChartView = Utils.findRequiredViewAsType(source, R.id.kchart_view, "field 'mKChartView'", KChartView.class);
    target.mMinuteChartView = Utils.findRequiredViewAsType(source, R.id.minuteChartView, "field 'mMinuteChartView'", MinuteChartView2.class);
    target.ll_kChatView = Utils.findRequiredViewAsType(source, R.id.ll_kChatView, "field 'll_kChatView'", LinearLayout.class);
    // This view is not stored in the activity; it exists only to route clicks to close.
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
    KChatActivity target = this.target;
    // A second call to unbind fails here instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the binding counts as cleared even if a later step
    // throws.
    this.target = null;

    target.tv_title = null;
    target.tv_k_chat_trade = null;
    target.tv_k_head_today_number = null;
    target.tv_k_head_today_number_max = null;
    target.tv_k_head_n = null;
    target.tv_k_head_nn = null;
    target.tv_k_head_yesterday_number = null;
    target.tv_k_head_yesterday_number_min = null;
    target.tv_k_head_time = null;
    target.tv_fen_shi = null;
    target.img_kline_bottom = null;
    target.img_loading = null;
    target.img_kline_bottom2 = null;
    target.ll_kLine_fs = null;
    target.mRecyclerView = null;
    target.mKChartView = null;
    target.mMinuteChartView = null;
    target.ll_kChatView = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, which keeps
    // the views from holding it after unbind.
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
