/*
 * Connects ReleasedRecruitActivity to its layout. The constructor looks up the title, tab, error
 * and list views into the activity's fields and attaches click listeners to the back and right
 * buttons, both routed to onViewClicked. The button views are held so unbind can remove those
 * listeners, clear the activity's fields and release the target; calling unbind twice throws.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ReleasedRecruitActivity_ViewBinding implements Unbinder {
  private ReleasedRecruitActivity target;

  /**
   * Holds the back button so its listener can be detached in unbind.
   */
  private View view2131230987;

  private View view2131230999;

  @UiThread
  public ReleasedRecruitActivity_ViewBinding(ReleasedRecruitActivity target) {
    // Uses the decor view as the root, which covers the whole of the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleasedRecruitActivity_ViewBinding(final ReleasedRecruitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found or the view has a different type; the quoted text
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131230987 = view;
    // Debouncing drops a tap that comes too soon after one just handled, so rapid taps do not run
    // onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right, "method 'onViewClicked'");
    view2131230999 = view;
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
    ReleasedRecruitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.tabLayout = null;
    target.mLlError = null;
    target.mRecyclerView = null;

    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
  }
}
