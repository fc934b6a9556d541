/*
 * Connects a PaymentDetailsActivity to its layout. The constructor looks up each required view
 * under a root view, stores it in the activity's fields, and routes clicks on three views to the
 * activity's single onViewClicked method. unbind undoes all of this. The view references kept here
 * exist only so unbind can detach their listeners. The activity's fields are usable only after
 * binding, and unbind may run only once.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.youth.banner.Banner;

/**
 * The target is held until unbind, and a null target marks the bindings as already cleared.
 */
public class PaymentDetailsActivity_ViewBinding implements Unbinder {
  private PaymentDetailsActivity target;

  private View viewTvFollow;

  private View viewFlBack;

  private View viewLlAuthor;

  @UiThread
  public PaymentDetailsActivity_ViewBinding(PaymentDetailsActivity target) {
    // Searches from the window's decor view, so the content view must already be set; otherwise
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDetailsActivity_ViewBinding(final PaymentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvTitles = Utils.findRequiredViewAsType(source, R.id.tvTitles, "field 'mTvTitles'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'mIvCover'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    // tvFollow is both a field and a click source, so it is found once, cast for the field, and
    // kept in viewTvFollow for unbind.
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.tvFollow, "field 'mTvFollow'", TextView.class);
    viewTvFollow = view;
    // Every click from the three views goes to the same onViewClicked, which must tell them apart
    // by view id. The debouncing listener drops a repeated click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChannelType = Utils.findRequiredViewAsType(source, R.id.tvChannelType, "field 'mTvChannelType'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'mTvRate'", TextView.class);
    target.mTvCycle = Utils.findRequiredViewAsType(source, R.id.tvCycle, "field 'mTvCycle'", TextView.class);
    target.mTvProductDescription = Utils.findRequiredViewAsType(source, R.id.tvProductDescription, "field 'mTvProductDescription'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tvWeChat, "field 'mTvWeChat'", TextView.class);
    target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'mTvQQ'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'mTvEmail'", TextView.class);
    // fl_back and llAuthor have no field in the activity; only their click wiring is needed.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAuthor, "method 'onViewClicked'");
    viewLlAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDetailsActivity target = this.target;
    // Because target is cleared first, a second unbind call throws here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mBanner = null;
    target.mTvTitles = null;
    target.mIvCover = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvFollow = null;
    target.mTvChannelType = null;
    target.mTvRate = null;
    target.mTvCycle = null;
    target.mTvProductDescription = null;
    target.mTvPhone = null;
    target.mTvWeChat = null;
    target.mTvQQ = null;
    target.mTvEmail = null;

    // The anonymous listeners capture the activity, so removing them keeps these views from
    // holding it after unbind.
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewLlAuthor.setOnClickListener(null);
    viewLlAuthor = null;
  }
}
