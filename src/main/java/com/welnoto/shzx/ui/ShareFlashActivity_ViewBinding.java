/*
 * Connects ShareFlashActivity's bound fields and click methods to views found under a root view,
 * and undoes this in unbind. The constructor looks up each required view by id, casts it and
 * stores it in the activity field. For the three share rows and the close button, it installs a
 * DebouncingOnClickListener that forwards to the matching activity method. Each clickable view is
 * also kept in its own field here, so unbind can detach its listener after the activity fields are
 * cleared.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.welnoto.shzx.widget.RoundImageView;

public class ShareFlashActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private ShareFlashActivity target;

  /**
   * The ll_share_1 view, kept so unbind can remove its listener.
   */
  private View view2131231258;

  private View view2131231259;

  private View view2131231260;

  private View view2131231589;

  @UiThread
  public ShareFlashActivity_ViewBinding(ShareFlashActivity target) {
    // Searches the whole window decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareFlashActivity_ViewBinding(final ShareFlashActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here with an exception whose message
    // includes the description string.
    target.sl_layout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'sl_layout'", ScrollView.class);
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'roundImageView'", RoundImageView.class);
    target.tv_share_time = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tv_share_time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_share_text_title, "field 'title'", TextView.class);
    target.tv_title_share_text = Utils.findRequiredViewAsType(source, R.id.tv_title_share_text, "field 'tv_title_share_text'", TextView.class);
    target.img_flash_1 = Utils.findRequiredViewAsType(source, R.id.img_flash_1, "field 'img_flash_1'", ImageView.class);
    target.img_flash_2 = Utils.findRequiredViewAsType(source, R.id.img_flash_2, "field 'img_flash_2'", ImageView.class);
    target.img_flash_3 = Utils.findRequiredViewAsType(source, R.id.img_flash_3, "field 'img_flash_3'", ImageView.class);
    // The share rows serve both as a field and as a click target, so each view is found once, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_share_1, "field 'll_share_1' and method 'll_share_1'");
    target.ll_share_1 = Utils.castView(view, R.id.ll_share_1, "field 'll_share_1'", LinearLayout.class);
    view2131231258 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_share_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_2, "field 'll_share_2' and method 'll_share_2'");
    target.ll_share_2 = Utils.castView(view, R.id.ll_share_2, "field 'll_share_2'", LinearLayout.class);
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_share_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_3, "field 'll_share_3' and method 'll_share_3'");
    target.ll_share_3 = Utils.castView(view, R.id.ll_share_3, "field 'll_share_3'", LinearLayout.class);
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_share_3();
      }
    });
    // tv_close has no activity field; it is looked up only to attach the close click and is kept
    // solely for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'tv_close'");
    view2131231589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFlashActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_layout = null;
    target.roundImageView = null;
    target.tv_share_time = null;
    target.title = null;
    target.tv_title_share_text = null;
    target.img_flash_1 = null;
    target.img_flash_2 = null;
    target.img_flash_3 = null;
    target.ll_share_1 = null;
    target.ll_share_2 = null;
    target.ll_share_3 = null;

    // Listeners are removed through the views saved here, because the matching activity fields
    // were nulled just above.
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131231589.setOnClickListener(null);
    view2131231589 = null;
  }
}
