/*
 * Connects PlatformDetailsActivity's view fields and click handler to the views in its layout, and
 * later undoes that link. The constructor looks up each required view by id, casting it to the
 * field's type. It attaches click listeners to the follow, back and author views, and every one of
 * them calls onViewClicked. Those three views are kept in fields so unbind can remove their
 * listeners. unbind also nulls every view field on the activity and may be called only once.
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

public class PlatformDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PlatformDetailsActivity target;

  private View tvFollowView;
  private View flBackView;
  private View llAuthorView;

  @UiThread
  public PlatformDetailsActivity_ViewBinding(PlatformDetailsActivity target) {
    // The one-argument form searches the activity's whole decor view, so an id anywhere in its
    // window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformDetailsActivity_ViewBinding(final PlatformDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message, so a layout mismatch fails at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvTitles = Utils.findRequiredViewAsType(source, R.id.tvTitles, "field 'mTvTitles'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'mIvCover'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    // tvFollow is both a field and a click target, so the view is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.tvFollow, "field 'mTvFollow'", TextView.class);
    tvFollowView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPlatformType = Utils.findRequiredViewAsType(source, R.id.tvPlatformType, "field 'mTvPlatformType'", TextView.class);
    target.mTvOffer = Utils.findRequiredViewAsType(source, R.id.tvOffer, "field 'mTvOffer'", TextView.class);
    target.mTvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'mTvWebsite'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'mTvIntroduction'", TextView.class);
    target.mTvProdDescription = Utils.findRequiredViewAsType(source, R.id.tvProdDescription, "field 'mTvProdDescription'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tvWeChat, "field 'mTvWeChat'", TextView.class);
    target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'mTvQQ'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'mTvEmail'", TextView.class);
    // The back and author views have no field on the activity, so only their listener is attached.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAuthor, "method 'onViewClicked'");
    llAuthorView = view;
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
    PlatformDetailsActivity target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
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
    target.mTvPlatformType = null;
    target.mTvOffer = null;
    target.mTvWebsite = null;
    target.mTvIntroduction = null;
    target.mTvProdDescription = null;
    target.mTvPhone = null;
    target.mTvWeChat = null;
    target.mTvQQ = null;
    target.mTvEmail = null;

    // Listeners are removed so the views no longer reach the activity through the captured target.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    llAuthorView.setOnClickListener(null);
    llAuthorView = null;
  }
}
