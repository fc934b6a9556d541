/*
 * Connects MyUserDetailSuperviseActivity to its layout. The constructor looks up each view by
 * resource id, stores the ones the activity needs in its fields, and attaches click listeners that
 * forward taps to the activity's handler methods. Views that carry a listener are also kept in
 * this object's own fields, so that unbind can later detach those listeners. The binding must be
 * created after the activity's content view exists, because every lookup is required and throws if
 * the id is absent. unbind may be called only once.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.welnoto.shzx.widget.RoundImageView;

public class MyUserDetailSuperviseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private MyUserDetailSuperviseActivity target;

  /**
   * Each view that gets a click listener is referenced here only so unbind can remove the
   * listener. Views bound purely as fields are not stored in this object.
   */
  private View tvRightTitleView;
  private View tvDeleteInfoView;
  private View changeInstitutionView;
  private View tvSuperviseUploadView;
  private View etSuperviseTimeView;
  private View etSuperviseTime2View;
  private View flBackView;
  private View tvCancelView;
  private View tvScanImageView;
  private View tvSureView;
  private View tvSuperviseDeleteView;

  @UiThread
  public MyUserDetailSuperviseActivity_ViewBinding(MyUserDetailSuperviseActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailSuperviseActivity_ViewBinding(final MyUserDetailSuperviseActivity target,
      View source) {
    this.target = target;

    // Shared temporary for views that need both a field and a listener: it is found once, cast for
    // the field, then reused to attach the listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing or the view has a different type, so the layout and the activity's fields must
    // stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.jin_shi_head = Utils.findRequiredViewAsType(source, R.id.jin_shi_head, "field 'jin_shi_head'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    tvRightTitleView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicking after an earlier one, which guards against a double tap running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    target.ll_cancel_sure = Utils.findRequiredViewAsType(source, R.id.ll_cancel_sure, "field 'll_cancel_sure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_info, "field 'tv_delete_info' and method 'deleteInfo'");
    target.tv_delete_info = Utils.castView(view, R.id.tv_delete_info, "field 'tv_delete_info'", TextView.class);
    tvDeleteInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_institution, "field 'change_institution' and method 'clickInstitution'");
    target.change_institution = Utils.castView(view, R.id.change_institution, "field 'change_institution'", TextView.class);
    changeInstitutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInstitution();
      }
    });
    target.et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'et_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_supersive_upload, "field 'tv_supersive_upload' and method 'clickUpload'");
    target.tv_supersive_upload = Utils.castView(view, R.id.tv_supersive_upload, "field 'tv_supersive_upload'", TextView.class);
    tvSuperviseUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpload();
      }
    });
    target.ll_show_supervise = Utils.findRequiredViewAsType(source, R.id.ll_show_supervise, "field 'll_show_supervise'", LinearLayout.class);
    target.et_industry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'et_industry'", EditText.class);
    target.et_supervise_number = Utils.findRequiredViewAsType(source, R.id.et_supervise_number, "field 'et_supervise_number'", EditText.class);
    // et_supervise_time and et_supervise_time2 are bound as TextView with click handlers time()
    // and time2(), so tapping them runs a method instead of only accepting typed text.
    view = Utils.findRequiredView(source, R.id.et_supervise_time, "field 'et_supervise_time' and method 'time'");
    target.et_supervise_time = Utils.castView(view, R.id.et_supervise_time, "field 'et_supervise_time'", TextView.class);
    etSuperviseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_supervise_time2, "field 'et_supervise_time2' and method 'time2'");
    target.et_supervise_time2 = Utils.castView(view, R.id.et_supervise_time2, "field 'et_supervise_time2'", TextView.class);
    etSuperviseTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time2();
      }
    });
    target.et_supervise_brand = Utils.findRequiredViewAsType(source, R.id.et_supervise_brand, "field 'et_supervise_brand'", EditText.class);
    target.et_supervise_brand_phone = Utils.findRequiredViewAsType(source, R.id.et_supervise_brand_phone, "field 'et_supervise_brand_phone'", EditText.class);
    target.et_supervise_brand_mail = Utils.findRequiredViewAsType(source, R.id.et_supervise_brand_mail, "field 'et_supervise_brand_mail'", EditText.class);
    target.et_supervise_brand_website = Utils.findRequiredViewAsType(source, R.id.et_supervise_brand_website, "field 'et_supervise_brand_website'", EditText.class);
    target.et_supervise_brand_address = Utils.findRequiredViewAsType(source, R.id.et_supervise_brand_address, "field 'et_supervise_brand_address'", EditText.class);
    target.tv_supervise_name = Utils.findRequiredViewAsType(source, R.id.tv_supervise_name, "field 'tv_supervise_name'", TextView.class);
    // fl_back and tv_cancel have no field in the activity. Only their listeners are bound, and
    // both lead to close().
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'close'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_image, "method 'tv_scan_image'");
    tvScanImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_scan_image();
      }
    });
    // tv_sure and tv_right_title both forward to enter(), so either button triggers the same
    // action.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'enter'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supervise_delete, "method 'supervise_delete'");
    tvSuperviseDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.supervise_delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before the check, so the activity's fields can still be cleared
    // after this.target is set to null.
    MyUserDetailSuperviseActivity target = this.target;
    // Guards against a double unbind: the target reference is cleared right after this check, so a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so stale views are not reached through them after
    // teardown.
    target.title = null;
    target.jin_shi_head = null;
    target.tv_right_title = null;
    target.ll_cancel_sure = null;
    target.tv_delete_info = null;
    target.change_institution = null;
    target.et_type = null;
    target.tv_supersive_upload = null;
    target.ll_show_supervise = null;
    target.et_industry = null;
    target.et_supervise_number = null;
    target.et_supervise_time = null;
    target.et_supervise_time2 = null;
    target.et_supervise_brand = null;
    target.et_supervise_brand_phone = null;
    target.et_supervise_brand_mail = null;
    target.et_supervise_brand_website = null;
    target.et_supervise_brand_address = null;
    target.tv_supervise_name = null;

    // Removing each listener breaks the link from these views back to the activity through the
    // anonymous listeners that capture it.
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvDeleteInfoView.setOnClickListener(null);
    tvDeleteInfoView = null;
    changeInstitutionView.setOnClickListener(null);
    changeInstitutionView = null;
    tvSuperviseUploadView.setOnClickListener(null);
    tvSuperviseUploadView = null;
    etSuperviseTimeView.setOnClickListener(null);
    etSuperviseTimeView = null;
    etSuperviseTime2View.setOnClickListener(null);
    etSuperviseTime2View = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvScanImageView.setOnClickListener(null);
    tvScanImageView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvSuperviseDeleteView.setOnClickListener(null);
    tvSuperviseDeleteView = null;
  }
}
