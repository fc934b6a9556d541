/*
 * Connects CreateFlashActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each view by id under a root view, stores it in the activity's field, and
 * installs click listeners that call the matching activity method. The four clickable views are
 * also kept here so that unbind can remove their listeners and clear every field it set.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class CreateFlashActivity_ViewBinding implements Unbinder {
  private CreateFlashActivity target;

  private View tvLabelTypeView;
  private View tvLabelType2View;

  private View flBackView;
  private View tvEnterView;

  @UiThread
  public CreateFlashActivity_ViewBinding(CreateFlashActivity target) {
    // When only the activity is given, its window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFlashActivity_ViewBinding(final CreateFlashActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field when the id is missing or has the
    // wrong type, rather than leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.img_RecyclerView = Utils.findRequiredViewAsType(source, R.id.img_RecyclerView, "field 'img_RecyclerView'", RecyclerView.class);
    View view;
    // A view that is both a field and a click target is found once and then cast, so the stored
    // view is the same one that gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_label_type, "field 'tv_label_type' and method 'tv_label_type'");
    target.tv_label_type = Utils.castView(view, R.id.tv_label_type, "field 'tv_label_type'", TextView.class);
    tvLabelTypeView = view;
    // The debouncing listener filters a quick repeat tap, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_label_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_type2, "field 'tv_label_type2' and method 'tv_label_type2'");
    target.tv_label_type2 = Utils.castView(view, R.id.tv_label_type2, "field 'tv_label_type2'", TextView.class);
    tvLabelType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_label_type2();
      }
    });
    target.et_article_title = Utils.findRequiredViewAsType(source, R.id.et_article_title, "field 'et_article_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_link = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'et_link'", EditText.class);
    // fl_back and tv_enter are only click targets and not fields, so they are found but not cast.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'tv_enter'");
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_enter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFlashActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img_RecyclerView = null;
    target.tv_label_type = null;
    target.tv_label_type2 = null;
    target.et_article_title = null;
    target.et_content = null;
    target.et_link = null;

    // Listeners are removed so that these views no longer reach the activity through them.
    tvLabelTypeView.setOnClickListener(null);
    tvLabelTypeView = null;
    tvLabelType2View.setOnClickListener(null);
    tvLabelType2View = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
  }
}
