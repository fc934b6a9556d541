/*
 * Connects AddPaymentActivity's view fields to views found under a source view and sends clicks on
 * four views to its onViewClicked, then undoes all of this in unbind. Each lookup is required, so
 * a missing view fails during binding instead of leaving a null field. The four clickable views
 * are kept in fields so unbind can remove their listeners, and unbind may run only once because a
 * second call throws.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class AddPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private AddPaymentActivity target;

  /**
   * Kept only so unbind can detach this view's click listener, as with the three view fields
   * below.
   */
  private View view2131231767;

  private View view2131231510;

  private View view2131230987;

  private View view2131231539;

  @UiThread
  public AddPaymentActivity_ViewBinding(AddPaymentActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPaymentActivity_ViewBinding(final AddPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This view both fills a field and gets a click listener, so a plain lookup is followed by a
    // typed cast.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onViewClicked'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view2131231767 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession and passes the others
    // to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'mEtTitle'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCbBank = Utils.findRequiredViewAsType(source, R.id.cbBank, "field 'mCbBank'", CheckBox.class);
    target.mCbAliPay = Utils.findRequiredViewAsType(source, R.id.cbAliPay, "field 'mCbAliPay'", CheckBox.class);
    target.mCbWeChat = Utils.findRequiredViewAsType(source, R.id.cbWeChat, "field 'mCbWeChat'", CheckBox.class);
    target.mCbDigitalCurrency = Utils.findRequiredViewAsType(source, R.id.cbDigitalCurrency, "field 'mCbDigitalCurrency'", CheckBox.class);
    target.mCbOther = Utils.findRequiredViewAsType(source, R.id.cbOther, "field 'mCbOther'", CheckBox.class);
    target.mEtRate = Utils.findRequiredViewAsType(source, R.id.etRate, "field 'mEtRate'", EditText.class);
    target.mEtCycle = Utils.findRequiredViewAsType(source, R.id.etCycle, "field 'mEtCycle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDemand, "field 'mTvDemand' and method 'onViewClicked'");
    target.mTvDemand = Utils.castView(view, R.id.tvDemand, "field 'mTvDemand'", TextView.class);
    view2131231510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInstructions = Utils.findRequiredViewAsType(source, R.id.etInstructions, "field 'mEtInstructions'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.etWechat, "field 'mEtWechat'", EditText.class);
    target.mEtQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'mEtQQ'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    // fl_back and tvSubmit get only a click handler, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    view2131231539 = view;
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
    AddPaymentActivity target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds references to the views.
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mEtTitle = null;
    target.mRecyclerView = null;
    target.mCbBank = null;
    target.mCbAliPay = null;
    target.mCbWeChat = null;
    target.mCbDigitalCurrency = null;
    target.mCbOther = null;
    target.mEtRate = null;
    target.mEtCycle = null;
    target.mTvDemand = null;
    target.mEtInstructions = null;
    target.mEtPhone = null;
    target.mEtWechat = null;
    target.mEtQQ = null;
    target.mEtEmail = null;

    // Each clickable view loses its listener and the binding drops its reference.
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131231510.setOnClickListener(null);
    view2131231510 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
  }
}
