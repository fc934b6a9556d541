/*
 * Shows the help-and-feedback page inside a WebView under a fixed title bar with a back button.
 * onCreate inflates the layout, binds the views and calls init. init configures the WebView, picks
 * a cache mode from current connectivity and loads the feedback page. Link clicks stay in the same
 * WebView and are limited to http and https. The back key walks the WebView history before closing
 * the page, and onDestroy tears the WebView down when the activity ends.
 */
package com.welnoto.shzx.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.utils.NetStatusUtil;

/*帮助与反馈页面*/
public class FeedbackActivity extends Activity {
    @BindView(R.id.wb_webView)
    WebView wb_webView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status-bar icons are drawn dark; the keyboard starts hidden and the window resizes
        // around it when it is shown.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        tv_title.setText("帮助与反馈");
        // INVISIBLE rather than GONE, so the empty right-hand slot still keeps its space in the
        // title bar.
        tv_right_title.setVisibility(View.INVISIBLE);
        init();
    }

    /*初始化webView*/
    private void init() {
        WebSettings webSettings = wb_webView.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //调整图片至适合webview的大小
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //设置webview支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // This mode is replaced below by the connectivity check, so only that branch's choice
        // takes effect.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Online, LOAD_DEFAULT follows normal HTTP caching; offline, cached copies are used even
        // when stale, with the network only as a fallback.
        if (NetStatusUtil.hasNetWork(getApplicationContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Returning true for every URL means the WebView never navigates on its own. http and
        // https links are loaded again into this same view, and any other scheme, such as tel: or
        // mailto:, is dropped without effect.
        wb_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        wb_webView.loadUrl("http://v2.feedback-host.example/api/zixun/opinion_feeckback");

    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }


    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    //返回键优先在WebView内后退，否则关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, back steps the WebView back and consumes the key. Without history, finish
        // is called and the key is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && wb_webView.canGoBack()) {
                wb_webView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Loading empty content and clearing history stop the current page first. The view leaves
        // its parent before destroy, and the field is nulled so this null check makes a second
        // pass do nothing.
        if (wb_webView != null) {
            wb_webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wb_webView.clearHistory();

            ((ViewGroup) wb_webView.getParent()).removeView(wb_webView);
            wb_webView.destroy();
            wb_webView = null;
        }
        super.onDestroy();
    }
}
