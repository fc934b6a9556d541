/*
 * Connects AddMobilityActivity's @BindView fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target; four views also get a debouncing click listener that forwards to
 * onViewClicked. Those four views are kept in fields so unbind can detach their listeners after
 * nulling every target field. unbind may run only once.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class AddMobilityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as released.
   */
  private AddMobilityActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove them; backView and submitView
   * have no matching field on the target.
   */
  private View rightTitleView;

  private View regulatorView;

  private View backView;

  private View submitView;

  @UiThread
  public AddMobilityActivity_ViewBinding(AddMobilityActivity target) {
    // Uses the window's decor view, so lookups cover the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMobilityActivity_ViewBinding(final AddMobilityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Looked up once and used both for the field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onViewClicked'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    rightTitleView = view;
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'mEtTitle'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCbBank = Utils.findRequiredViewAsType(source, R.id.cbBank, "field 'mCbBank'", CheckBox.class);
    target.mCbTraders = Utils.findRequiredViewAsType(source, R.id.cbTraders, "field 'mCbTraders'", CheckBox.class);
    target.mCbIquidation = Utils.findRequiredViewAsType(source, R.id.cbIquidation, "field 'mCbIquidation'", CheckBox.class);
    target.mCbBrokers = Utils.findRequiredViewAsType(source, R.id.cbBrokers, "field 'mCbBrokers'", CheckBox.class);
    target.mCbOther = Utils.findRequiredViewAsType(source, R.id.cbOther, "field 'mCbOther'", CheckBox.class);
    target.mEtQuotation = Utils.findRequiredViewAsType(source, R.id.etQuotation, "field 'mEtQuotation'", EditText.class);
    target.mEtServiceContent = Utils.findRequiredViewAsType(source, R.id.etServiceContent, "field 'mEtServiceContent'", EditText.class);
    target.mEtWebsite = Utils.findRequiredViewAsType(source, R.id.etWebsite, "field 'mEtWebsite'", EditText.class);
    target.mEtIntro = Utils.findRequiredViewAsType(source, R.id.etIntro, "field 'mEtIntro'", EditText.class);
    target.mEtDeposit = Utils.findRequiredViewAsType(source, R.id.etDeposit, "field 'mEtDeposit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRegulator, "field 'mTvRegulator' and method 'onViewClicked'");
    target.mTvRegulator = Utils.castView(view, R.id.tvRegulator, "field 'mTvRegulator'", TextView.class);
    regulatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtLicenseType = Utils.findRequiredViewAsType(source, R.id.etLicenseType, "field 'mEtLicenseType'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.etWechat, "field 'mEtWechat'", EditText.class);
    target.mEtQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'mEtQQ'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    // Only the click method is bound here, as the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    submitView = view;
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
    AddMobilityActivity target = this.target;
    // A second call fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mEtTitle = null;
    target.mRecyclerView = null;
    target.mCbBank = null;
    target.mCbTraders = null;
    target.mCbIquidation = null;
    target.mCbBrokers = null;
    target.mCbOther = null;
    target.mEtQuotation = null;
    target.mEtServiceContent = null;
    target.mEtWebsite = null;
    target.mEtIntro = null;
    target.mEtDeposit = null;
    target.mTvRegulator = null;
    target.mEtLicenseType = null;
    target.mEtPhone = null;
    target.mEtWechat = null;
    target.mEtQQ = null;
    target.mEtEmail = null;

    // Listeners are removed so the views no longer call into the activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    regulatorView.setOnClickListener(null);
    regulatorView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
