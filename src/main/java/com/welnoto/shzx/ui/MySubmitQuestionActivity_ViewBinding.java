/*
 * Connects MySubmitQuestionActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debouncing click listeners that call
 * jump(), submit() and close(). The three clickable views are also held here so that unbind() can
 * detach their listeners. unbind() clears every field it set, and a second call throws.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class MySubmitQuestionActivity_ViewBinding implements Unbinder {
  private MySubmitQuestionActivity target;

  private View view2131231208;

  private View view2131231807;

  private View view2131230987;

  @UiThread
  public MySubmitQuestionActivity_ViewBinding(MySubmitQuestionActivity target) {
    // Views are searched from the window's decor view, so the content view must already be set;
    // onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubmitQuestionActivity_ViewBinding(final MySubmitQuestionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail with a message that names the
    // quoted field.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.id_editor_detail_font_count = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'id_editor_detail_font_count'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // kept in view2131231208 for unbind().
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'll_classify' and method 'jump'");
    target.ll_classify = Utils.castView(view, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
    view2131231208 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched,
    // which keeps a quick double tap from calling the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    target.ed_dou_count = Utils.findRequiredViewAsType(source, R.id.ed_dou_count, "field 'ed_dou_count'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'submit'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    view2131231807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // fl_back has no field in the activity, only a click method, so only the view reference for
    // the listener is kept.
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
    MySubmitQuestionActivity target = this.target;
    // Nulling target right after this check makes any later unbind() fail here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.tv_choose = null;
    target.et_content = null;
    target.id_editor_detail_font_count = null;
    target.ll_classify = null;
    target.ed_dou_count = null;
    target.tv_sure = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the view references.
    view2131231208.setOnClickListener(null);
    view2131231208 = null;
    view2131231807.setOnClickListener(null);
    view2131231807 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
