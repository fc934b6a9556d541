/*
 * Connects MyWalletActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id, checks its type and assigns it to the activity's
 * field. Clickable views get a debouncing click listener that forwards to the matching activity
 * method, and the binding keeps its own reference to each of them so that unbind can later remove
 * the listeners. unbind clears the activity's fields and listeners and may run only once.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value means unbinding has already
   * happened.
   */
  private MyWalletActivity target;

  /**
   * Views that received listeners. They are held separately so unbind can detach the listeners
   * even after the activity's fields are nulled.
   */
  private View rightTitleView;
  private View recharge1View;
  private View recharge2View;
  private View select1View;
  private View select2View;
  private View select3View;
  private View select4View;
  private View closeView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // Found once and used for both the field and the click listener. The description string names
    // both, so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'right'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    rightTitleView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so one quick double tap does not
    // open RecordActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge1, "field 'tv_recharge1' and method 'recharge1'");
    target.tv_recharge1 = Utils.castView(view, R.id.tv_recharge1, "field 'tv_recharge1'", TextView.class);
    recharge1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge2, "field 'tv_recharge2' and method 'recharge2'");
    target.tv_recharge2 = Utils.castView(view, R.id.tv_recharge2, "field 'tv_recharge2'", TextView.class);
    recharge2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge2();
      }
    });
    // The four tiles are bound the same way. Each tile gets its own handler, select1 to select4,
    // which fixes the tile index passed to selectMoney.
    view = Utils.findRequiredView(source, R.id.re_money_1, "field 're_money_1' and method 'select1'");
    target.re_money_1 = Utils.castView(view, R.id.re_money_1, "field 're_money_1'", LinearLayout.class);
    select1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select1();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_money_2, "field 're_money_2' and method 'select2'");
    target.re_money_2 = Utils.castView(view, R.id.re_money_2, "field 're_money_2'", LinearLayout.class);
    select2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select2();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_money_3, "field 're_money_3' and method 'select3'");
    target.re_money_3 = Utils.castView(view, R.id.re_money_3, "field 're_money_3'", LinearLayout.class);
    select3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select3();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_money_4, "field 're_money_4' and method 'select4'");
    target.re_money_4 = Utils.castView(view, R.id.re_money_4, "field 're_money_4'", LinearLayout.class);
    select4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select4();
      }
    });
    // fl_back has no field in the activity, only the close handler, so it is looked up but not
    // cast.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    closeView = view;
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
    MyWalletActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a repeated call always hits the check above.
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.tv_balance = null;
    target.tv_recharge1 = null;
    target.tv_recharge2 = null;
    target.re_money_1 = null;
    target.re_money_2 = null;
    target.re_money_3 = null;
    target.re_money_4 = null;

    // Removing the listeners stops clicks from reaching a finished activity through these inner
    // classes, which capture target.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    recharge1View.setOnClickListener(null);
    recharge1View = null;
    recharge2View.setOnClickListener(null);
    recharge2View = null;
    select1View.setOnClickListener(null);
    select1View = null;
    select2View.setOnClickListener(null);
    select2View = null;
    select3View.setOnClickListener(null);
    select3View = null;
    select4View.setOnClickListener(null);
    select4View = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
