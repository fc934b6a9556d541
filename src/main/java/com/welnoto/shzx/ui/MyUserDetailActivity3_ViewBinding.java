/*
 * Connects the views of a MyUserDetailActivity3 screen to that activity's fields and routes taps
 * on nine views to its methods, then undoes both in unbind. The constructor looks up each view
 * under a root view and stores it in the target's fields. For each clickable view it also keeps a
 * private reference, so unbind can later remove the listener. Construction only finds views once
 * the activity's layout has been set, and unbind may run only once per binding, after which the
 * target's bound fields are null.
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
import com.welnoto.shzx.widget.FlowLayout;
import com.welnoto.shzx.widget.RoundImageView;

/**
 * Implements Butter Knife's Unbinder; one instance serves one target and is single-use.
 */
public class MyUserDetailActivity3_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MyUserDetailActivity3 target;

  /**
   * Each view field from here on keeps a view that received a click listener, and each is paired
   * with a setOnClickListener(null) call in unbind.
   */
  private View view2131231884;

  private View view2131231643;

  private View view2131230987;

  private View view2131231071;

  private View view2131231058;

  private View view2131231113;

  private View view2131231057;

  private View view2131231048;

  private View view2131231028;

  @UiThread
  public MyUserDetailActivity3_ViewBinding(MyUserDetailActivity3 target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailActivity3_ViewBinding(MyUserDetailActivity3 target, View source) {
    this.target = target;

    View view;
    // user_head both fills a field and receives a click, so the view is found once untyped, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'user_head' and method 'clickHead'");
    target.user_head = Utils.castView(view, R.id.user_head, "field 'user_head'", RoundImageView.class);
    view2131231884 = view;
    // Debounced listener: a second tap arriving before the first one has been handled is dropped,
    // so a double tap does not run clickHead twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHead();
      }
    });
    // Views that only fill a field use the typed lookup and need no stored reference.
    target.tv_user_nickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tv_user_nickname'", TextView.class);
    target.img_sex_choose = Utils.findRequiredViewAsType(source, R.id.img_sex_choose, "field 'img_sex_choose'", ImageView.class);
    target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.tv_user_introduce = Utils.findRequiredViewAsType(source, R.id.tv_user_introduce, "field 'tv_user_introduce'", TextView.class);
    target.tv_customer_service_phone = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_phone, "field 'tv_customer_service_phone'", TextView.class);
    target.tv_wexin_address = Utils.findRequiredViewAsType(source, R.id.tv_wexin_address, "field 'tv_wexin_address'", TextView.class);
    target.tv_mail_address = Utils.findRequiredViewAsType(source, R.id.tv_mail_address, "field 'tv_mail_address'", TextView.class);
    target.fl_user_labels = Utils.findRequiredViewAsType(source, R.id.fl_user_labels, "field 'fl_user_labels'", FlowLayout.class);
    target.tv_user_company_name2 = Utils.findRequiredViewAsType(source, R.id.tv_user_company_name2, "field 'tv_user_company_name2'", TextView.class);
    target.tv_user_company_startTime = Utils.findRequiredViewAsType(source, R.id.tv_user_company_startTime, "field 'tv_user_company_startTime'", TextView.class);
    target.tv_user_company_country = Utils.findRequiredViewAsType(source, R.id.tv_user_company_country, "field 'tv_user_company_country'", TextView.class);
    target.img_card = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'img_card'", ImageView.class);
    target.vp_ad_viewpager = Utils.findRequiredViewAsType(source, R.id.vp_ad_viewpager, "field 'vp_ad_viewpager'", ViewPager.class);
    target.ll_cursor_layout = Utils.findRequiredViewAsType(source, R.id.ll_cursor_layout, "field 'll_cursor_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_ad, "field 'tv_edit_ad' and method 'clickEditAd'");
    target.tv_edit_ad = Utils.castView(view, R.id.tv_edit_ad, "field 'tv_edit_ad'", TextView.class);
    view2131231643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditAd();
      }
    });
    // fl_back is bound only for its click; no target field is assigned, so this binding holds the
    // only reference to it here.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_introduce, "method 'clickIntroduce'");
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIntroduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_personal_info, "method 'clickPersonal'");
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonal();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_contact_address, "method 'clickContactAddress'");
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContactAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_label, "method 'clickEditLabel'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ad, "method 'clickAdd'");
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_qr, "method 'clickQRCode'");
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQRCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field first, so a second unbind call hits the
    // exception instead of clearing twice.
    MyUserDetailActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even if the activity object stays reachable.
    target.user_head = null;
    target.tv_user_nickname = null;
    target.img_sex_choose = null;
    target.tv_user_sex = null;
    target.tv_user_type = null;
    target.tv_user_introduce = null;
    target.tv_customer_service_phone = null;
    target.tv_wexin_address = null;
    target.tv_mail_address = null;
    target.fl_user_labels = null;
    target.tv_user_company_name2 = null;
    target.tv_user_company_startTime = null;
    target.tv_user_company_country = null;
    target.img_card = null;
    target.vp_ad_viewpager = null;
    target.ll_cursor_layout = null;
    target.tv_edit_ad = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // target; without it a retained view would keep the activity reachable.
    view2131231884.setOnClickListener(null);
    view2131231884 = null;
    view2131231643.setOnClickListener(null);
    view2131231643 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
  }
}
