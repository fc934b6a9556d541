/*
 * Binds MyQuestionActivity's views: the constructor looks up five views by id inside the source
 * view and stores them in the activity's fields. It also attaches debouncing click listeners that
 * call jumpMyComment, jump and close for the right title, the quiz button and the back area. The
 * three clickable views are kept in their own fields so unbind can detach their listeners. unbind
 * clears the fields, removes the listeners and throws if it is called a second time.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyQuestionActivity_ViewBinding implements Unbinder {
  private MyQuestionActivity target;

  /**
   * Holds the right-title view so unbind can remove the listener that calls jumpMyComment.
   */
  private View view2131231767;

  /**
   * Holds the quiz view so unbind can remove the listener that calls jump.
   */
  private View view2131231752;

  /**
   * Holds the back view so unbind can remove the listener that calls close.
   */
  private View view2131230987;

  @UiThread
  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    // Searches the whole window, using the decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionActivity_ViewBinding(final MyQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The same view serves both as the tv_right_title field and as the click target; castView then
    // checks that it is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'jumpMyComment'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131231767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpMyComment();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quiz, "field 'tv_quiz' and method 'jump'");
    target.tv_quiz = Utils.castView(view, R.id.tv_quiz, "field 'tv_quiz'", TextView.class);
    view2131231752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    // The back area has no field in the activity and is looked up only to receive the close
    // listener.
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
    MyQuestionActivity target = this.target;
    // Throws on a second call, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;
    target.ll_error = null;
    target.tv_quiz = null;

    // Removing each listener stops a click after unbinding from calling into the activity.
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
