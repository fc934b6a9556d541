/*
 * Connects MyUserDetailEditActivity's views and clicks to the activity. The constructor binds the
 * title, right title, brand, industry and introduce views. It routes clicks on tv_right_title to
 * enter, on tv_industry to industry and on fl_back to close. The clicked views are kept in fields
 * so unbind can detach their listeners before clearing the activity's fields.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class MyUserDetailEditActivity_ViewBinding implements Unbinder {
	private MyUserDetailEditActivity target;

	private View view2131231767;

	private View view2131231670;

	private View view2131230987;

	@UiThread
	public MyUserDetailEditActivity_ViewBinding(MyUserDetailEditActivity activity) {
		// Uses the window's decor view as the root for every lookup.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public MyUserDetailEditActivity_ViewBinding(final MyUserDetailEditActivity target, View source) {
		this.target = target;

		View view;
		target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
		target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
		view2131231767 = view;
		// The listener is debounced, so a quick second tap does not run enter again.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.enter();
			}
		});
		// et_brand and et_introduce are bound as fields only, without listeners.
		target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", EditText.class);
		// tv_industry is both stored on the activity and made clickable.
		view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tv_industry' and method 'industry'");
		target.tv_industry = Utils.castView(view, R.id.tv_industry, "field 'tv_industry'", TextView.class);
		view2131231670 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.industry();
			}
		});
		target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
		// fl_back is looked up only for its click handler, with no field on the activity.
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
		MyUserDetailEditActivity target = this.target;
		// Binding is single-use: target is cleared here, so a repeated unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.tv_right_title = null;
		target.et_brand = null;
		target.tv_industry = null;
		target.et_introduce = null;

		// Each listener is removed before its view reference is dropped.
		view2131231767.setOnClickListener(null);
		view2131231767 = null;
		view2131231670.setOnClickListener(null);
		view2131231670 = null;
		view2131230987.setOnClickListener(null);
		view2131230987 = null;
	}
}
