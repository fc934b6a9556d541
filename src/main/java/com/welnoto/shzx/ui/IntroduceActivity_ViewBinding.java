/*
 * Binds the profile-edit screen's views to an IntroduceActivity using ButterKnife. The title,
 * right-hand title, editor and character counter are looked up and stored in the activity's
 * fields. Debounced click listeners send taps on the right-hand title to submit and taps on the
 * back button to close. unbind undoes this once, clearing the fields and the listeners, and a
 * second call throws.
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

public class IntroduceActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; null here means the bindings were already cleared.
     */
    private IntroduceActivity target;

    /**
     * Clicked views are kept only so unbind can remove the listeners set on them.
     */
    private View view2131231767;
    private View view2131230987;

    @UiThread
    public IntroduceActivity_ViewBinding(IntroduceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        // The right-hand title is both a field and the submit trigger, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'submit'");
        target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        view2131231767 = view;
        // Debouncing ignores a repeat tap that arrives before the first one has been handled, so
        // one quick double tap does not call submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.id_editor_detail_font_count = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'id_editor_detail_font_count'", TextView.class);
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
        IntroduceActivity target = this.target;
        // A cleared target marks a completed unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tv_right_title = null;
        target.et_content = null;
        target.id_editor_detail_font_count = null;

        // Removing the listeners drops the reference to the activity that each one captured.
        view2131231767.setOnClickListener(null);
        view2131231767 = null;
        view2131230987.setOnClickListener(null);
        view2131230987 = null;
    }
}
