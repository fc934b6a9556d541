/*
 * Connects MyFlashActivity to its layout for Butter Knife. The constructor looks up each required
 * view under source, which is the window decor view by default, and writes it into the activity's
 * package-private fields. It also attaches debounced click listeners that call createFlash and
 * close. unbind undoes all of this, nulling the fields and removing the listeners, and may run
 * only once.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyFlashActivity_ViewBinding implements Unbinder {
  private MyFlashActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener.
   */
  private View view2131231767;

  private View view2131230987;

  @UiThread
  public MyFlashActivity_ViewBinding(MyFlashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFlashActivity_ViewBinding(final MyFlashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The same view fills the tv_right_title field and also receives the createFlash click, so it
    // is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'createFlash'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131231767 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start
    // CreateFlashActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createFlash();
      }
    });
    target.img_no_flash = Utils.findRequiredViewAsType(source, R.id.img_no_flash, "field 'img_no_flash'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_flash, "field 'mRecyclerView'", LRecyclerView.class);
    target.tv_time_text = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tv_time_text'", TextView.class);
    target.ll_img_show = Utils.findRequiredViewAsType(source, R.id.ll_img_show, "field 'll_img_show'", LinearLayout.class);
    target.tv_num_text = Utils.findRequiredViewAsType(source, R.id.tv_num_text, "field 'tv_num_text'", TextView.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'viewpage'", ViewPager.class);
    // fl_back has no field; it is looked up only to attach the close click.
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
    MyFlashActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.img_no_flash = null;
    target.mRecyclerView = null;
    target.tv_time_text = null;
    target.ll_img_show = null;
    target.tv_num_text = null;
    target.viewpage = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
