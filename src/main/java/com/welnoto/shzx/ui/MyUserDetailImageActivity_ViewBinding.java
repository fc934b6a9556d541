/*
 * Connects MyUserDetailImageActivity's zoomable image view to its field and makes fl_back call
 * close through a debounced listener. The back view is kept only so unbind can remove that
 * listener, and unbind throws when called a second time.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welnoto.shzx.R;

public class MyUserDetailImageActivity_ViewBinding implements Unbinder {
	private MyUserDetailImageActivity target;

	private View view2131230987;

	@UiThread
	public MyUserDetailImageActivity_ViewBinding(MyUserDetailImageActivity activity) {
		// Uses the window's decor view as the lookup root.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public MyUserDetailImageActivity_ViewBinding(final MyUserDetailImageActivity target, View source) {
		this.target = target;

		View view;
		// The lookup fails if the view is missing or is not a SubsamplingScaleImageView.
		target.img_big_content = Utils.findRequiredViewAsType(source, R.id.img_big_content, "field 'img_big_content'", SubsamplingScaleImageView.class);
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
		MyUserDetailImageActivity target = this.target;
		// A second unbind throws, because target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.img_big_content = null;

		// The listener is removed first so the view stops calling close on the activity.
		view2131230987.setOnClickListener(null);
		view2131230987 = null;
	}
}
