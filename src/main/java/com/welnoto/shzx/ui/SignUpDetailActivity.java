/*
 * Shows the web page of one sign-up activity, taking its title and link from the intent's "data"
 * object. onCreate reads that object, fills the title bar and sets up a WebView that keeps http
 * and https links inside itself and drops every other scheme. withUser adds the user parameter to
 * the address only when an account is logged in. Back steps through the page history before
 * closing the screen, and onDestroy tears the WebView down.
 */
package com.welnoto.shzx.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.ActivitiesModel;
import com.welnoto.shzx.utils.AESUtil;

/**
 * 活动详情: the page of one sign-up activity, opened from a SignUpActivity row.
 * Extra "data" (ActivitiesModel.Activities).
 * The page gets user_msg (the encoded uid) like the shared link, so the page knows who signs up.
 * The right label shares through SignUpActivity, which listens for Event.ApplyContent.
 */
public class SignUpDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.wb_webView)
    WebView webView;

    private ActivitiesModel.Activities activities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_detail);
        ButterKnife.bind(this);

        // Precondition: the caller must pass "data". The following lines use the object without a
        // null check.
        activities = (ActivitiesModel.Activities) getIntent().getSerializableExtra("data");
        title.setText(activities.getTitle());
        tv_right_title.setText("分享");
        tv_right_title.setVisibility(View.VISIBLE);
        tv_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the same object the screen was opened with. This screen does not share
                // anything itself.
                RxBus.get().post(new Event.ApplyContent(activities));
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null url gives a null scheme, which matches neither check below.
                String scheme = url == null ? null : Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                // Returning true for every link means the WebView never follows a link on its own.
                // Web links are loaded here, and any other scheme is ignored.
                return true;
            }
        });
        String url = activities.getHerf_url();
        // With no link, the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(withUser(url));
        }
    }

    private String withUser(String url) {
        if (!AccountManager.instance().isLogin()) {
            return url;
        }
        String user = "user_msg=" + AESUtil.AESEncode(String.valueOf(AccountManager.instance().getAccountUid()));
        // Picks "?" or "&" depending on whether a query string is already there. Example: a.html
        // becomes a.html?user_msg=<encoded uid>, and a.html?x=1 becomes
        // a.html?x=1&user_msg=<encoded uid>.
        return url + (url.contains("?") ? "&" : "?") + user;
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page, clears its history and detaches the view from its parent before
            // destroy(). Setting the field to null makes the null check in onBackPressed skip the
            // view afterwards.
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
