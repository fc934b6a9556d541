/*
 * Binds NewsDetailActivity's fields and click handlers to the views in its layout. Each required
 * view is found by id, checked for type and stored on the activity. Clickable views also get a
 * debouncing listener that calls the activity's handler. Both the comment input box and the
 * comment icon call inputContent, so either one starts the same action. unbind nulls the fields,
 * detaches the five listeners and throws if it is called twice.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.welnoto.shzx.widget.RoundImageView;
import com.welnoto.shzx.widget.ScrollWebView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The check at the start of unbind relies on this.
   */
  private NewsDetailActivity target;

  private View edInputContentView;
  private View imgCommentView;
  private View imgNotCollectView;
  private View imgShareView;
  private View closeView;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are found and cast in one step, so no extra reference is kept
    // for unbind.
    target.re_answer_detail = Utils.findRequiredViewAsType(source, R.id.re_answer_detail, "field 're_answer_detail'", LinearLayout.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.tv_content_img_head_1 = Utils.findRequiredViewAsType(source, R.id.tv_content_img_head_1, "field 'tv_content_img_head_1'", RoundImageView.class);
    // The field name webView differs from the id wb_webView. The description string uses the field
    // name, so a lookup error names the Java field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_webView, "field 'webView'", ScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.ed_input_content, "field 'ed_input_content' and method 'inputContent'");
    target.ed_input_content = Utils.castView(view, R.id.ed_input_content, "field 'ed_input_content'", EditText.class);
    edInputContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputContent();
      }
    });
    // A second binding to inputContent, so tapping the icon behaves like tapping the input field.
    view = Utils.findRequiredView(source, R.id.img_comment, "field 'img_comment' and method 'inputContent'");
    target.img_comment = Utils.castView(view, R.id.img_comment, "field 'img_comment'", ImageView.class);
    imgCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputContent();
      }
    });
    // The collect icon only triggers requestCollect. Any change to the icon after that is up to
    // the activity.
    view = Utils.findRequiredView(source, R.id.img_notCollect, "field 'img_notCollect' and method 'requestCollect'");
    target.img_notCollect = Utils.castView(view, R.id.img_notCollect, "field 'img_notCollect'", ImageView.class);
    imgNotCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'share'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.ll_bottom_detail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'll_bottom_detail'", LinearLayout.class);
    // fl_back is only a click target here. The activity has no field for it.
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
    NewsDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.re_answer_detail = null;
    target.tv_right_title = null;
    target.tv_content_img_head_1 = null;
    target.webView = null;
    target.ed_input_content = null;
    target.img_comment = null;
    target.img_notCollect = null;
    target.img_share = null;
    target.ll_bottom_detail = null;

    // Each listener is removed so the views no longer hold the anonymous classes that capture the
    // activity.
    edInputContentView.setOnClickListener(null);
    edInputContentView = null;
    imgCommentView.setOnClickListener(null);
    imgCommentView = null;
    imgNotCollectView.setOnClickListener(null);
    imgNotCollectView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
