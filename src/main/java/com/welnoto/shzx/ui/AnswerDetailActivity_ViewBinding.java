/*
 * Connects an AnswerDetailActivity to its layout. The constructor looks up each required view by
 * id under a root view, stores it in the activity's package-visible fields, and attaches click
 * listeners that forward to the activity's handler methods. The input field and the comment icon
 * both call the same inputContent handler. The back area gets a listener but no field. The view
 * references kept here exist so unbind can detach those listeners later, and unbind may run only
 * once per binding.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Holds the bound activity until unbind clears it; a null target marks the binding as already
 * released.
 */
public class AnswerDetailActivity_ViewBinding implements Unbinder {
  private AnswerDetailActivity target;

  private View view2131230861;

  private View view2131231047;

  private View view2131231089;

  private View view2131231101;

  private View view2131230987;

  @UiThread
  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the
    // activity's inflated content; call it only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so layout mismatches show up at bind time rather than as later null fields.
    target.re_answer_detail = Utils.findRequiredViewAsType(source, R.id.re_answer_detail, "field 're_answer_detail'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_input_content, "field 'ed_input_content' and method 'inputContent'");
    target.ed_input_content = Utils.castView(view, R.id.ed_input_content, "field 'ed_input_content'", EditText.class);
    view2131230861 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so one tap calls inputContent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment, "field 'img_comment' and method 'inputContent'");
    target.img_comment = Utils.castView(view, R.id.img_comment, "field 'img_comment'", ImageView.class);
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notCollect, "field 'img_notCollect' and method 'requestCollect'");
    target.img_notCollect = Utils.castView(view, R.id.img_notCollect, "field 'img_notCollect'", ImageView.class);
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'share'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // The back area is found only to attach close; no activity field refers to it.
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
    AnswerDetailActivity target = this.target;
    // A second unbind call fails this check because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_answer_detail = null;
    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;
    target.ll_error = null;
    target.ed_input_content = null;
    target.img_comment = null;
    target.img_notCollect = null;
    target.img_share = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity after unbinding.
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
