/*
 * Connects RecruitDetailsActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id, casts it into the activity's matching field, and attaches debounced click
 * listeners to the follow text, back button, author area and dealer area; all four forward to
 * onViewClicked. The four clickable views are kept in fields so that unbind can detach their
 * listeners, after which unbind nulls every view field on the activity. Binding must happen before
 * the activity uses those fields, and unbind works only once.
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
 * Holds the target only between binding and unbind; a null target marks the bindings as cleared.
 */
public class RecruitDetailsActivity_ViewBinding implements Unbinder {
    private RecruitDetailsActivity target;

    /**
     * Kept only so that unbind can remove the listeners set in the constructor.
     */
    private View tvFollowView;
    private View flBackView;
    private View llAuthorView;
    private View llDealerView;

    /**
     * Searches the window's decor view, so it must run after setContentView has placed the layout
     * there.
     */
    @UiThread
    public RecruitDetailsActivity_ViewBinding(RecruitDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecruitDetailsActivity_ViewBinding(final RecruitDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing or the view
        // has another type, rather than leaving the field null.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTvTitles = Utils.findRequiredViewAsType(source, R.id.tvTitles, "field 'mTvTitles'", TextView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'mIvCover'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
        // tvFollow is both a field and a click source, so it is fetched once as a plain View, cast
        // into mTvFollow, and then given the listener.
        tvFollowView = Utils.findRequiredView(source, R.id.tvFollow, "field 'mTvFollow' and method 'onViewClicked'");
        target.mTvFollow = Utils.castView(tvFollowView, R.id.tvFollow, "field 'mTvFollow'", TextView.class);
        // ButterKnife's DebouncingOnClickListener ignores a click that follows too closely after
        // another, then forwards to onViewClicked, which switches on the view id.
        tvFollowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'mTvPost'", TextView.class);
        target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tvPayment, "field 'mTvPayment'", TextView.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'mTvArea'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
        target.mTvPostRequirements = Utils.findRequiredViewAsType(source, R.id.tvPostRequirements, "field 'mTvPostRequirements'", TextView.class);
        target.mTvPostDescription = Utils.findRequiredViewAsType(source, R.id.tvPostDescription, "field 'mTvPostDescription'", TextView.class);
        target.mTvWelfare = Utils.findRequiredViewAsType(source, R.id.tvWelfare, "field 'mTvWelfare'", TextView.class);
        target.mIvDealerCover = Utils.findRequiredViewAsType(source, R.id.ivDealerCover, "field 'mIvDealerCover'", ImageView.class);
        target.mTvDealerName = Utils.findRequiredViewAsType(source, R.id.tvDealerName, "field 'mTvDealerName'", TextView.class);
        target.mTvDealerInfo = Utils.findRequiredViewAsType(source, R.id.tvDealerInfo, "field 'mTvDealerInfo'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
        target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tvWeChat, "field 'mTvWeChat'", TextView.class);
        target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'mTvQQ'", TextView.class);
        target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'mTvEmail'", TextView.class);


        // These three views have no field on the activity; only their click listeners are bound,
        // so the description names just the method.
        flBackView = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        flBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        llAuthorView = Utils.findRequiredView(source, R.id.llAuthor, "method 'onViewClicked'");
        llAuthorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        llDealerView = Utils.findRequiredView(source, R.id.llDealer, "method 'onViewClicked'");
        llDealerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies target into a local before clearing the field, so the view fields can still be
        // nulled once the binding is marked cleared.
        RecruitDetailsActivity target = this.target;
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvRightTitle = null;
        target.mBanner = null;
        target.mTvTitles = null;
        target.mIvCover = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvFollow = null;
        target.mTvPost = null;
        target.mTvPayment = null;
        target.mTvArea = null;
        target.mTvAddress = null;
        target.mTvPostRequirements = null;
        target.mTvPostDescription = null;
        target.mTvWelfare = null;
        target.mIvDealerCover = null;
        target.mTvDealerName = null;
        target.mTvDealerInfo = null;
        target.mTvPhone = null;
        target.mTvWeChat = null;
        target.mTvQQ = null;
        target.mTvEmail = null;

        // Removing the listeners drops the anonymous classes that reference target, so views that
        // outlive the activity no longer keep it reachable.
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        flBackView.setOnClickListener(null);
        flBackView = null;
        llAuthorView.setOnClickListener(null);
        llAuthorView = null;
        llDealerView.setOnClickListener(null);
        llDealerView = null;
    }
}
