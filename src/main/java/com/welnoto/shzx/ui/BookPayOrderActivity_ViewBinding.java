/*
 * Connects BookPayOrderActivity's annotated fields and click handler to the views in its layout,
 * and undoes that wiring in unbind. The constructor looks up each required view by id under the
 * given root and assigns it to its field. Clicks on tv_now_buy and fl_back go through debouncing
 * listeners into the activity's onClick. unbind nulls the fields, removes both listeners and
 * throws if called a second time.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.welnoto.shzx.widget.RoundImageView;

public class BookPayOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; unbind sets it to null and uses that null to detect a repeated
     * call.
     */
    private BookPayOrderActivity target;

    /**
     * These two keep the views that got click listeners, so unbind can remove the listeners
     * without searching the layout again.
     */
    private View view2131231726;
    private View view2131230987;

    @UiThread
    public BookPayOrderActivity_ViewBinding(BookPayOrderActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set, as
        // onCreate does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookPayOrderActivity_ViewBinding(final BookPayOrderActivity target, View source) {
        this.target = target;

        View view;
        target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvBookPrice = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tvBookPrice'", TextView.class);
        target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RoundImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
        target.ivVoiceIcon = Utils.findRequiredViewAsType(source, R.id.iv_voice_icon, "field 'ivVoiceIcon'", ImageView.class);
        target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'ivBookIcon'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        // tv_now_buy is both a field and a click target, so it is found as a plain View first,
        // then cast for the field and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_now_buy, "field 'tvNowBuy' and method 'onClick'");
        target.tvNowBuy = Utils.castView(view, R.id.tv_now_buy, "field 'tvNowBuy'", TextView.class);
        view2131231726 = view;
        // The debouncing listener from ButterKnife drops rapid repeat clicks before they reach the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        // fl_back has no field, only the click binding, so it is kept only in view2131230987 for
        // later listener removal.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
        view2131230987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookPayOrderActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on view fields that
        // were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBook = null;
        target.tvBookName = null;
        target.tvBookPrice = null;
        target.rvUser = null;
        target.tvUserName = null;
        target.ivVideoIcon = null;
        target.ivVoiceIcon = null;
        target.ivBookIcon = null;
        target.tvPrice = null;
        target.tvBalance = null;
        target.tvNowBuy = null;
        target.title = null;
        target.tv_right_title = null;
        target.rlAll = null;

        // Removing the listeners releases the anonymous classes that hold a reference to the
        // activity.
        view2131231726.setOnClickListener(null);
        view2131231726 = null;
        view2131230987.setOnClickListener(null);
        view2131230987 = null;
    }
}
