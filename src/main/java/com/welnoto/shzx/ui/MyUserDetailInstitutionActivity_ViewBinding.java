/*
 * Looks up MyUserDetailInstitutionActivity's list view and assigns it to the activity's field.
 * There are no click bindings, so unbind only clears that one field, and a second unbind throws.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class MyUserDetailInstitutionActivity_ViewBinding implements Unbinder {
	private MyUserDetailInstitutionActivity target;

	@UiThread
	public MyUserDetailInstitutionActivity_ViewBinding(MyUserDetailInstitutionActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public MyUserDetailInstitutionActivity_ViewBinding(MyUserDetailInstitutionActivity target, View source) {
		this.target = target;

		// The field name differs from the lookup name re_recyclerView; if the lookup fails, the
		// error names the field given in this description.
		target.re_url_recyclerView = Utils.findRequiredViewAsType(source, R.id.re_recyclerView, "field 're_url_recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyUserDetailInstitutionActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.re_url_recyclerView = null;
	}
}
