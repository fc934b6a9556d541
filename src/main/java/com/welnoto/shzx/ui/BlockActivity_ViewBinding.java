/*
 * Connects a BlockActivity to its layout. The constructor looks up the two title views, the tab
 * strip and the pager by id and stores them in the activity's fields. It then attaches a debounced
 * listener to the back area that calls close. unbind, allowed once, clears those fields and
 * removes the listener.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.welnoto.shzx.widget.PagerSlidingTabStrip2;

public class BlockActivity_ViewBinding implements Unbinder {
  private BlockActivity target;

  private View view2131230987;

  @UiThread
  public BlockActivity_ViewBinding(BlockActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlockActivity_ViewBinding(final BlockActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, with the field named in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip2.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'viewPager'", ViewPager.class);
    // The back area is found only to attach close and is not stored in the activity.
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
    BlockActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mPagerSlidingTabStrip = null;
    target.viewPager = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
