/*
 * Binds WebViewActivity's title, right title and web view, and sends fl_back clicks to close
 * through a debounced listener. tv_right_title gets no listener here, unlike in UserAuthActivity's
 * binding. unbind nulls the three fields and detaches the back listener, and it throws if called
 * twice.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View view2131230987;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Lookups start from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This is a field binding only, so clicks on the right title do nothing here.
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_webView, "field 'webView'", WebView.class);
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
    WebViewActivity target = this.target;
    // Once target is null, unbind has already run and a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right_title = null;
    target.webView = null;

    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
