/*
 * Shows any web address passed in the intent. The title comes from the caller, or from the page
 * when the caller gave none. onCreate reads the extras and sets up the WebView so that only http
 * and https links load inside it; the chrome client fills the title when it is empty. Leaving by
 * the title bar, or by back once the page history is used up, goes through close(), which first
 * starts MainActivity when isBack is set. onDestroy releases the WebView.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;

/**
 * 描述: 通用网页界面
 * Extras: webView_title (title bar text; the page's own title when absent), webView_url, and
 * isBack (true when opened from the start-up advert: leaving goes on to MainActivity).
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.wb_webView)
    WebView webView;

    /**
     * Read once in onCreate and used by close().
     */
    private boolean isBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Declared final so the chrome client below can test it.
        final String title = intent.getStringExtra("webView_title");
        String url = intent.getStringExtra("webView_url");
        isBack = intent.getBooleanExtra("isBack", false);

        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);
        // INVISIBLE, unlike GONE, keeps the label's space in the title bar.
        tv_right_title.setVisibility(View.INVISIBLE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                // Returning true for every link means the WebView never follows a link itself. Web
                // links are loaded here, and any other scheme is dropped.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Only a caller that gave no title gets the page's own.
                if (TextUtils.isEmpty(title) && tv_title != null && pageTitle != null) {
                    tv_title.setText(pageTitle);
                }
            }
        });
        // With no url the page stays blank, and the title stays empty unless the caller gave one.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private static boolean isWebUrl(String url) {
        // Uri.parse throws on null, so null is rejected first.
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // The comparison ignores case, so "HTTPS" passes too. A relative link has no scheme and
        // fails.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @OnClick(R.id.fl_back)
    void close() {
        if (isBack) {
            // Opened from the start-up advert, whose own jump was dropped in its onStop.
            startActivity(new Intent(mContext, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page's history first, then leaves like the title bar's back.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // Going through close() means back also respects isBack.
            close();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Same teardown order as elsewhere: blank the page, clear the history, detach the
            // view, destroy it, then set the field to null.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
