/*
 * Connects AddPlatformActivity to its layout. Each bound field is looked up by id under a root
 * view and cast to its declared type. The back, right-title and submit views get click listeners
 * that forward to onViewClicked, and these three views are kept in fields so unbind can detach the
 * listeners again. unbind nulls the target and every field set here, and a second call throws
 * IllegalStateException.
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

public class AddPlatformActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private AddPlatformActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View view2131231767;
    private View view2131230987;
    private View view2131231539;

    @UiThread
    public AddPlatformActivity_ViewBinding(AddPlatformActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPlatformActivity_ViewBinding(final AddPlatformActivity target, View source) {
        this.target = target;

        View view;
        // The string names the field, for the error raised when the id is missing or the view has
        // another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // tv_right_title is both a field and a click target, so it is found once as a View, cast
        // for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onViewClicked'");
        target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        view2131231767 = view;
        // Butterknife's debouncing listener ignores repeated clicks arriving in quick succession
        // and passes one of them to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'mEtTitle'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mCbMT4 = Utils.findRequiredViewAsType(source, R.id.cbMT4, "field 'mCbMT4'", CheckBox.class);
        target.mCbCRM = Utils.findRequiredViewAsType(source, R.id.cbCRM, "field 'mCbCRM'", CheckBox.class);
        target.mCbWebsite = Utils.findRequiredViewAsType(source, R.id.cbWebsite, "field 'mCbWebsite'", CheckBox.class);
        target.mCbOther = Utils.findRequiredViewAsType(source, R.id.cbOther, "field 'mCbOther'", CheckBox.class);
        target.mEtQuotation = Utils.findRequiredViewAsType(source, R.id.etQuotation, "field 'mEtQuotation'", EditText.class);
        target.mEtWebsite = Utils.findRequiredViewAsType(source, R.id.etWebsite, "field 'mEtWebsite'", EditText.class);
        target.mEtIntro = Utils.findRequiredViewAsType(source, R.id.etIntro, "field 'mEtIntro'", EditText.class);
        target.mEtInstructions = Utils.findRequiredViewAsType(source, R.id.etInstructions, "field 'mEtInstructions'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
        target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.etWechat, "field 'mEtWechat'", EditText.class);
        target.mEtQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'mEtQQ'", EditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
        // fl_back and tvSubmit have no fields, only a click binding.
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
        AddPlatformActivity target = this.target;
        // A second unbind fails here instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mTvTitle = null;
        target.mTvRightTitle = null;
        target.mEtTitle = null;
        target.mRecyclerView = null;
        target.mCbMT4 = null;
        target.mCbCRM = null;
        target.mCbWebsite = null;
        target.mCbOther = null;
        target.mEtQuotation = null;
        target.mEtWebsite = null;
        target.mEtIntro = null;
        target.mEtInstructions = null;
        target.mEtPhone = null;
        target.mEtWechat = null;
        target.mEtQQ = null;
        target.mEtEmail = null;

        // Listeners are removed so these views no longer call into the activity.
        view2131231767.setOnClickListener(null);
        view2131231767 = null;
        view2131230987.setOnClickListener(null);
        view2131230987 = null;
        view2131231539.setOnClickListener(null);
        view2131231539 = null;
    }
}
