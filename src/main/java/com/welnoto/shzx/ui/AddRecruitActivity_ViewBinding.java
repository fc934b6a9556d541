/*
 * Connects the recruit-posting screen's layout to AddRecruitActivity. The two-argument constructor
 * looks up each required view in a source view, assigns it to one of the activity's fields, and
 * routes six clickable views to the single onViewClicked handler, which receives the clicked view.
 * The one-argument constructor uses the activity window's decor view as the source. The binder
 * keeps the target and the six clickable views so that unbind can later clear the activity's view
 * fields and detach every click listener, and unbind may run only once.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class AddRecruitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AddRecruitActivity target;

  /**
   * Each of these six fields holds a view that got a click listener. They are kept only so unbind
   * can remove that listener, and they stay non-null from construction until unbind.
   */
  private View view2131231767;

  private View view2131231507;

  private View view2131230987;

  private View view2131231523;

  private View view2131231541;

  private View view2131231539;

  @UiThread
  public AddRecruitActivity_ViewBinding(AddRecruitActivity target) {
    // Binding against the decor view searches the whole window hierarchy, so the content view must
    // already be set before this constructor runs, or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRecruitActivity_ViewBinding(final AddRecruitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the layout or the view has another type, so a layout change fails at bind time rather
    // than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast, so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onViewClicked'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view2131231767 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once. Every listener passes the clicked
    // view on, so the shared handler receives which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'mLlMenu'", LinearLayout.class);
    target.mRlWrite = Utils.findRequiredViewAsType(source, R.id.rlWrite, "field 'mRlWrite'", RelativeLayout.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'mEtTitle'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtPost = Utils.findRequiredViewAsType(source, R.id.etPost, "field 'mEtPost'", EditText.class);
    target.mLlPost = Utils.findRequiredViewAsType(source, R.id.llPost, "field 'mLlPost'", LinearLayout.class);
    target.mEtTeamNumber = Utils.findRequiredViewAsType(source, R.id.etTeamNumber, "field 'mEtTeamNumber'", EditText.class);
    target.mLlTeam = Utils.findRequiredViewAsType(source, R.id.llTeam, "field 'mLlTeam'", LinearLayout.class);
    target.mEtPayment = Utils.findRequiredViewAsType(source, R.id.etPayment, "field 'mEtPayment'", EditText.class);
    target.mEtRequire = Utils.findRequiredViewAsType(source, R.id.etRequire, "field 'mEtRequire'", EditText.class);
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'mEtArea'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'mEtAddress'", EditText.class);
    target.mEtJobDescriptions = Utils.findRequiredViewAsType(source, R.id.etJobDescriptions, "field 'mEtJobDescriptions'", EditText.class);
    target.mEtWelfare = Utils.findRequiredViewAsType(source, R.id.etWelfare, "field 'mEtWelfare'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDealer, "field 'mTvDealer' and method 'onViewClicked'");
    target.mTvDealer = Utils.castView(view, R.id.tvDealer, "field 'mTvDealer'", TextView.class);
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.etWechat, "field 'mEtWechat'", EditText.class);
    target.mEtQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'mEtQQ'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    // fl_back and the three views after it are bound for clicks only. The activity has no field
    // for them, so the binder's own fields are the only references kept here.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPerson, "method 'onViewClicked'");
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTeam, "method 'onViewClicked'");
    view2131231541 = view;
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
    AddRecruitActivity target = this.target;
    // The first call nulls target, so a repeated unbind throws instead of working on already
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the layout's views once the binding is released.
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mLlMenu = null;
    target.mRlWrite = null;
    target.mEtTitle = null;
    target.mRecyclerView = null;
    target.mEtPost = null;
    target.mLlPost = null;
    target.mEtTeamNumber = null;
    target.mLlTeam = null;
    target.mEtPayment = null;
    target.mEtRequire = null;
    target.mEtArea = null;
    target.mEtAddress = null;
    target.mEtJobDescriptions = null;
    target.mEtWelfare = null;
    target.mTvDealer = null;
    target.mEtPhone = null;
    target.mEtWechat = null;
    target.mEtQQ = null;
    target.mEtEmail = null;

    // Each anonymous listener captures target, so removing the listeners drops the views'
    // reference back to the activity. The listener is removed before the field is cleared because
    // the field is the only handle to that view.
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
  }
}
