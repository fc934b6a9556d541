/*
 * Shows the registration agreement as a web page in a WebView under a titled header whose
 * right-hand title is hidden. The back view just finishes the activity, and onDestroy tears the
 * WebView down before the parent teardown runs.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;

public class RegisterProtocolActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.wb_webView)
    WebView wb_webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_protocol);
        ButterKnife.bind(this);
        tv_title.setText(getString(R.string.register_protocol));
        // INVISIBLE rather than GONE keeps the view's space, so the header layout does not shift.
        tv_right_title.setVisibility(View.INVISIBLE);
        wb_webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先读取缓存，没有缓存时才请求网络
        wb_webView.loadUrl("http://app.example/api/zixun/agree");
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (wb_webView != null) {
            // Blanks the page and clears history, then detaches the view from its parent, because
            // a WebView is expected to be out of the view tree before destroy is called. The field
            // is nulled afterwards so nothing reaches the destroyed instance.
            wb_webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wb_webView.clearHistory();
            ((ViewGroup) wb_webView.getParent()).removeView(wb_webView);
            wb_webView.destroy();
            wb_webView = null;
        }
        super.onDestroy();
    }


}
