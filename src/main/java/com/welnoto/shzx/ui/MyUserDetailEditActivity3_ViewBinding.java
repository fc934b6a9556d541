/*
 * Connects MyUserDetailEditActivity3's views and clicks to the activity. The constructor looks up
 * each required view under the given root, assigns it to the activity's field, and attaches
 * debounced click listeners that call enter, clickImage or close. The one-argument constructor
 * uses the window's decor view as the root. Each clickable view is also kept in a field so unbind
 * can detach its listener; unbind clears the activity's fields and these references, and it may
 * run only once.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class MyUserDetailEditActivity3_ViewBinding implements Unbinder {
	private MyUserDetailEditActivity3 target;

	/**
	 * Kept only so unbind can remove the listener that calls enter.
	 */
	private View view2131231767;

	private View view2131231215;

	private View view2131231108;

	private View view2131230987;

	@UiThread
	public MyUserDetailEditActivity3_ViewBinding(MyUserDetailEditActivity3 activity) {
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public MyUserDetailEditActivity3_ViewBinding(final MyUserDetailEditActivity3 target, View source) {
		this.target = target;

		View view;
		target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
		// findRequiredView fails when the view is missing from the layout; the description names
		// the field and method for that error.
		view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
		target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
		view2131231767 = view;
		// The debounced listener drops taps that come right after a handled one, so rapid taps do
		// not submit twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.enter();
			}
		});
		target.et_personal_name = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'et_personal_name'", EditText.class);
		target.et_personal_job = Utils.findRequiredViewAsType(source, R.id.et_personal_job, "field 'et_personal_job'", EditText.class);
		target.et_personal_company = Utils.findRequiredViewAsType(source, R.id.et_personal_company, "field 'et_personal_company'", EditText.class);
		view = Utils.findRequiredView(source, R.id.ll_default_bg, "field 'll_default_bg' and method 'clickImage'");
		target.ll_default_bg = Utils.castView(view, R.id.ll_default_bg, "field 'll_default_bg'", LinearLayout.class);
		view2131231215 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickImage();
			}
		});
		// This is a second view bound to clickImage, so both the placeholder and the image open
		// the picker.
		view = Utils.findRequiredView(source, R.id.img_user_auth_bg, "field 'img_user_auth_bg' and method 'clickImage'");
		target.img_user_auth_bg = Utils.castView(view, R.id.img_user_auth_bg, "field 'img_user_auth_bg'", ImageView.class);
		view2131231108 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickImage();
			}
		});
		// fl_back has no field on the activity; only its click listener is bound.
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
		MyUserDetailEditActivity3 target = this.target;
		// target is set to null on the first call, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.tv_right_title = null;
		target.et_personal_name = null;
		target.et_personal_job = null;
		target.et_personal_company = null;
		target.ll_default_bg = null;
		target.img_user_auth_bg = null;

		// Listeners are removed before the references are dropped, so the views no longer call
		// into the activity.
		view2131231767.setOnClickListener(null);
		view2131231767 = null;
		view2131231215.setOnClickListener(null);
		view2131231215 = null;
		view2131231108.setOnClickListener(null);
		view2131231108 = null;
		view2131230987.setOnClickListener(null);
		view2131230987 = null;
	}
}
