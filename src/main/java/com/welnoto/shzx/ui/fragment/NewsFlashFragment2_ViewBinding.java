/*
 * Looks up eleven views in an inflated NewsFlashFragment2 layout and stores them in the fragment's
 * fields, then clears those fields again on unbind. The constructor must run on the UI thread
 * after the layout exists. Unbind works only once, because the first call drops the target and a
 * second call finds it missing and throws.
 */
package com.welnoto.shzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Holds the fragment between construction and unbind; null means unbind has already run.
 */
public class NewsFlashFragment2_ViewBinding implements Unbinder {
  private NewsFlashFragment2 target;

  @UiThread
  public NewsFlashFragment2_ViewBinding(NewsFlashFragment2 target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    target.img_no_flash = Utils.findRequiredViewAsType(source, R.id.img_no_flash, "field 'img_no_flash'", ImageView.class);
    // The recycler view field is bound to the xRecyclerView_flash id, whose name differs from the
    // field's.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_flash, "field 'mRecyclerView'", LRecyclerView.class);
    target.tv_time_text = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tv_time_text'", TextView.class);
    target.ll_img_show = Utils.findRequiredViewAsType(source, R.id.ll_img_show, "field 'll_img_show'", LinearLayout.class);
    target.tv_num_text = Utils.findRequiredViewAsType(source, R.id.tv_num_text, "field 'tv_num_text'", TextView.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'viewpage'", ViewPager.class);
    target.re_news_flash = Utils.findRequiredViewAsType(source, R.id.re_news_flash, "field 're_news_flash'", RelativeLayout.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the field can be nulled before the views are cleared, and so
    // the null check detects a repeated unbind.
    NewsFlashFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound view lets the fragment outlive its view hierarchy without keeping those
    // views reachable.
    target.title = null;
    target.tv_right_title = null;
    target.fl_back = null;
    target.img_no_flash = null;
    target.mRecyclerView = null;
    target.tv_time_text = null;
    target.ll_img_show = null;
    target.tv_num_text = null;
    target.viewpage = null;
    target.re_news_flash = null;
    target.tv_line = null;
  }
}
