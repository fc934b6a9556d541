/*
 * Connects the views of a MyUserDetailActivity2 layout to that activity's fields and click handler
 * methods, using ButterKnife's Utils lookups. The two-argument constructor does all the work. It
 * looks up each view by id in the given root, casts and stores the views the activity keeps as
 * fields, and attaches a debouncing click listener that forwards to the matching activity method.
 * The thirteen clickable views are also held in this object's own fields so that unbind can later
 * detach their listeners. unbind reverses the constructor by nulling the activity's view fields
 * and the listeners, and it may run only once per binding.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.welnoto.shzx.widget.FlowLayout;
import com.welnoto.shzx.widget.PagerSlidingTabStrip;
import com.welnoto.shzx.widget.RoundImageView;

public class MyUserDetailActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and a null value
   * marks this binding as already cleared.
   */
  private MyUserDetailActivity2 target;

  /**
   * Each View field in this group keeps a view that received a click listener, so that unbind can
   * remove the listener. Each is set once in the constructor and nulled in unbind.
   */
  private View userHeadView;

  private View superviseNumView;

  private View editAdView;

  private View backView;

  private View introduceView;

  private View contactAddressView;

  private View addTradeInfoView;

  private View authInfoView;

  private View addSuperviseView;

  private View editCompanyUrlView;

  private View editLabelView;

  private View addAdView;

  private View userQrView;

  @UiThread
  public MyUserDetailActivity2_ViewBinding(MyUserDetailActivity2 activity) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content view. The content must already be set, or the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Binds views in the order shown. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException when an id is absent from source, and the quoted description names the
   * field or method in that message. The layout must therefore contain every one of these ids.
   */
  @UiThread
  public MyUserDetailActivity2_ViewBinding(final MyUserDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // user_head is both a field and a click target, so it is found once as a plain View and then
    // cast to RoundImageView. castView throws if the view has another type, again quoting the
    // description.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'user_head' and method 'clickHead'");
    target.user_head = Utils.castView(view, R.id.user_head, "field 'user_head'", RoundImageView.class);
    userHeadView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the view has run. A quick double tap therefore reaches clickHead only once, and the
    // same pattern applies to each click target below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHead();
      }
    });
    // Views used only as fields, with no click method, are looked up and cast in a single call and
    // are not kept in this binding.
    target.tv_user_nickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tv_user_nickname'", TextView.class);
    target.tv_user_product = Utils.findRequiredViewAsType(source, R.id.tv_user_product, "field 'tv_user_product'", TextView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.tv_user_introduce = Utils.findRequiredViewAsType(source, R.id.tv_user_introduce, "field 'tv_user_introduce'", TextView.class);
    target.tv_customer_service_phone = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_phone, "field 'tv_customer_service_phone'", TextView.class);
    target.tv_wexin_address = Utils.findRequiredViewAsType(source, R.id.tv_wexin_address, "field 'tv_wexin_address'", TextView.class);
    target.tv_mail_address = Utils.findRequiredViewAsType(source, R.id.tv_mail_address, "field 'tv_mail_address'", TextView.class);
    target.re_user_recyclerview = Utils.findRequiredViewAsType(source, R.id.re_user_recyclerview, "field 're_user_recyclerview'", RecyclerView.class);
    // tv_supervise_num follows the same field-plus-click pattern as user_head, storing a TextView
    // and forwarding clicks to clickSuperviseNum.
    view = Utils.findRequiredView(source, R.id.tv_supervise_num, "field 'tv_supervise_num' and method 'clickSuperviseNum'");
    target.tv_supervise_num = Utils.castView(view, R.id.tv_supervise_num, "field 'tv_supervise_num'", TextView.class);
    superviseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSuperviseNum();
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.vp_viewPage = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'vp_viewPage'", ViewPager.class);
    target.tv_auth_info_name = Utils.findRequiredViewAsType(source, R.id.tv_auth_info_name, "field 'tv_auth_info_name'", TextView.class);
    target.img_auth_info_bg = Utils.findRequiredViewAsType(source, R.id.img_auth_info_bg, "field 'img_auth_info_bg'", ImageView.class);
    target.fl_user_labels = Utils.findRequiredViewAsType(source, R.id.fl_user_labels, "field 'fl_user_labels'", FlowLayout.class);
    target.tv_user_company_name2 = Utils.findRequiredViewAsType(source, R.id.tv_user_company_name2, "field 'tv_user_company_name2'", TextView.class);
    target.tv_user_company_startTime = Utils.findRequiredViewAsType(source, R.id.tv_user_company_startTime, "field 'tv_user_company_startTime'", TextView.class);
    target.tv_user_company_country = Utils.findRequiredViewAsType(source, R.id.tv_user_company_country, "field 'tv_user_company_country'", TextView.class);
    target.re_company_recyclerView = Utils.findRequiredViewAsType(source, R.id.re_company_recyclerView, "field 're_company_recyclerView'", RecyclerView.class);
    target.vp_ad_viewpager = Utils.findRequiredViewAsType(source, R.id.vp_ad_viewpager, "field 'vp_ad_viewpager'", ViewPager.class);
    target.ll_cursor_layout = Utils.findRequiredViewAsType(source, R.id.ll_cursor_layout, "field 'll_cursor_layout'", LinearLayout.class);
    // tv_edit_ad is the last view that is both an activity field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_edit_ad, "field 'tv_edit_ad' and method 'clickEditAd'");
    target.tv_edit_ad = Utils.castView(view, R.id.tv_edit_ad, "field 'tv_edit_ad'", TextView.class);
    editAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditAd();
      }
    });
    // fl_back and the views after it are bound only to methods, so no activity field receives
    // them. The local field is their only reference here and is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_introduce, "method 'clickIntroduce'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIntroduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_contact_address, "method 'clickContactAddress'");
    contactAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContactAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_tradeInfo, "method 'clickTradeInfo'");
    addTradeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTradeInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_auth_info, "method 'clickAuth'");
    authInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_supervise, "method 'clickAddSupervise'");
    addSuperviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddSupervise();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_company_url, "method 'clickCompanyUrl'");
    editCompanyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCompanyUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_label, "method 'clickEditLabel'");
    editLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ad, "method 'clickAdd'");
    addAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_qr, "method 'clickQRCode'");
    userQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQRCode();
      }
    });
  }

  /**
   * Must be called at most once per binding, and only after the constructor has completed. A
   * second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local and nulled before any clearing. A second unbind call then
    // fails the null check and throws instead of clearing twice.
    MyUserDetailActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected with the layout even if the
    // activity object lives on. Any activity code that reads these fields after unbind sees null.
    target.user_head = null;
    target.tv_user_nickname = null;
    target.tv_user_product = null;
    target.tv_user_type = null;
    target.tv_user_introduce = null;
    target.tv_customer_service_phone = null;
    target.tv_wexin_address = null;
    target.tv_mail_address = null;
    target.re_user_recyclerview = null;
    target.tv_supervise_num = null;
    target.tabs = null;
    target.vp_viewPage = null;
    target.tv_auth_info_name = null;
    target.img_auth_info_bg = null;
    target.fl_user_labels = null;
    target.tv_user_company_name2 = null;
    target.tv_user_company_startTime = null;
    target.tv_user_company_country = null;
    target.re_company_recyclerView = null;
    target.vp_ad_viewpager = null;
    target.ll_cursor_layout = null;
    target.tv_edit_ad = null;

    // Each listener captured the target parameter directly, so detaching it drops the reference
    // held by each view back to the activity. Nulling the field afterwards releases the view from
    // this binding.
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    superviseNumView.setOnClickListener(null);
    superviseNumView = null;
    editAdView.setOnClickListener(null);
    editAdView = null;
    backView.setOnClickListener(null);
    backView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    contactAddressView.setOnClickListener(null);
    contactAddressView = null;
    addTradeInfoView.setOnClickListener(null);
    addTradeInfoView = null;
    authInfoView.setOnClickListener(null);
    authInfoView = null;
    addSuperviseView.setOnClickListener(null);
    addSuperviseView = null;
    editCompanyUrlView.setOnClickListener(null);
    editCompanyUrlView = null;
    editLabelView.setOnClickListener(null);
    editLabelView = null;
    addAdView.setOnClickListener(null);
    addAdView = null;
    userQrView.setOnClickListener(null);
    userQrView = null;
  }
}
