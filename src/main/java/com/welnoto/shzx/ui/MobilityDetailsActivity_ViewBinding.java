/*
 * Connects MobilityDetailsActivity to its layout. The constructor finds each view by id, stores it
 * in the activity's fields, and registers click listeners that forward to onViewClicked. The three
 * clickable views are also kept here so that unbind can remove their listeners after it clears the
 * activity's fields. unbind can run only once per binding.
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

public class MobilityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MobilityDetailsActivity target;

  /**
   * These hold the back, author and follow views in that order, as assigned in the constructor, so
   * unbind can detach their listeners.
   */
  private View view2131230987;

  private View view2131231197;

  private View view2131231514;

  @UiThread
  public MobilityDetailsActivity_ViewBinding(MobilityDetailsActivity target) {
    // Searches the activity window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobilityDetailsActivity_ViewBinding(final MobilityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a required id is missing from the layout or has a different view type, so a layout
    // change fails at bind time and not later in onCreate.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvTitles = Utils.findRequiredViewAsType(source, R.id.tvTitles, "field 'mTvTitles'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'mIvCover'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    // tvFollow is both a bound field and a click target. It is looked up once, cast into
    // mTvFollow, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.tvFollow, "field 'mTvFollow'", TextView.class);
    view2131231514 = view;
    // The DebouncingOnClickListener wrapper means several rapid taps do not all reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSupplierType = Utils.findRequiredViewAsType(source, R.id.tvSupplierType, "field 'mTvSupplierType'", TextView.class);
    target.mTvOffer = Utils.findRequiredViewAsType(source, R.id.tvOffer, "field 'mTvOffer'", TextView.class);
    target.mTvServiceContent = Utils.findRequiredViewAsType(source, R.id.tvServiceContent, "field 'mTvServiceContent'", TextView.class);
    target.mTvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'mTvWebsite'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTvDescription'", TextView.class);
    target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tvMargin, "field 'mTvMargin'", TextView.class);
    target.mTvRegulators = Utils.findRequiredViewAsType(source, R.id.tvRegulators, "field 'mTvRegulators'", TextView.class);
    target.mTvLicensePlateType = Utils.findRequiredViewAsType(source, R.id.tvLicensePlateType, "field 'mTvLicensePlateType'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tvWeChat, "field 'mTvWeChat'", TextView.class);
    target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'mTvQQ'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'mTvEmail'", TextView.class);
    // fl_back and llAuthor have no field in the activity. They are found only to attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAuthor, "method 'onViewClicked'");
    view2131231197 = view;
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
    MobilityDetailsActivity target = this.target;
    // A second unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's view references. Any code that reads them after
    // this point gets null.
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mBanner = null;
    target.mTvTitles = null;
    target.mIvCover = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvFollow = null;
    target.mTvSupplierType = null;
    target.mTvOffer = null;
    target.mTvServiceContent = null;
    target.mTvWebsite = null;
    target.mTvDescription = null;
    target.mTvMargin = null;
    target.mTvRegulators = null;
    target.mTvLicensePlateType = null;
    target.mTvPhone = null;
    target.mTvWeChat = null;
    target.mTvQQ = null;
    target.mTvEmail = null;

    // Listeners are detached so the views no longer reference the activity through target.
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
  }
}
