/*
 * Wires the views of the forgot-password screen to a ForgetPasswordActivity using ButterKnife. The
 * constructor looks up each required view in the source hierarchy and stores typed references in
 * the activity's fields. It also attaches debounced click listeners that forward taps to the
 * activity's getVerifyCode, passwordVisibility, selectCountry, close and next methods. Each
 * clicked view is also kept in a field of this object, so unbind can detach its listener later.
 * unbind clears the activity's fields and the listeners once; a second call throws.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and that is how a repeated
     * unbind is detected.
     */
    private ForgetPasswordActivity target;

    /**
     * Clickable views are held only so unbind can remove their listeners; the back button and the
     * next button are kept here even though the activity has no field for them.
     */
    private View view2131231664;
    private View view2131231739;
    private View view2131231771;
    private View view2131230987;
    private View view2131231661;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field for that error message.
        target.et_forget_phone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'et_forget_phone'", EditText.class);
        target.et_forget_verify_code = Utils.findRequiredViewAsType(source, R.id.et_forget_verify_code, "field 'et_forget_verify_code'", EditText.class);
        target.et_forget_password = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'et_forget_password'", EditText.class);
        // One lookup serves both the field and the click handler, so the description names both
        // and a failure message covers either use.
        view = Utils.findRequiredView(source, R.id.tv_get_forget_verify_code, "field 'tv_get_forget_verify_code' and method 'getVerifyCode'");
        target.tv_get_forget_verify_code = Utils.castView(view, R.id.tv_get_forget_verify_code, "field 'tv_get_forget_verify_code'", TextView.class);
        view2131231664 = view;
        // The debouncing listener ignores a repeat tap that arrives before the first one has been
        // handled, so one quick double tap does not call getVerifyCode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVerifyCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_password_visibility, "field 'tv_password_visibility' and method 'passwordVisibility'");
        target.tv_password_visibility = Utils.castView(view, R.id.tv_password_visibility, "field 'tv_password_visibility'", ImageView.class);
        view2131231739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.passwordVisibility();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_country, "field 'tv_select_country' and method 'selectCountry'");
        target.tv_select_country = Utils.castView(view, R.id.tv_select_country, "field 'tv_select_country'", TextView.class);
        view2131231771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCountry();
            }
        });
        // The back button gets only a listener and no activity field.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        view2131230987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_next, "method 'next'");
        view2131231661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Stops a second unbind, since the target reference is already gone after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding no longer holds the activity.
        this.target = null;

        target.et_forget_phone = null;
        target.et_forget_verify_code = null;
        target.et_forget_password = null;
        target.tv_get_forget_verify_code = null;
        target.tv_password_visibility = null;
        target.tv_select_country = null;

        // Each anonymous listener captures the activity through the final target parameter, so a
        // listener left in place would keep the activity reachable through its view.
        view2131231664.setOnClickListener(null);
        view2131231664 = null;
        view2131231739.setOnClickListener(null);
        view2131231739 = null;
        view2131231771.setOnClickListener(null);
        view2131231771 = null;
        view2131230987.setOnClickListener(null);
        view2131230987 = null;
        view2131231661.setOnClickListener(null);
        view2131231661 = null;
    }
}
