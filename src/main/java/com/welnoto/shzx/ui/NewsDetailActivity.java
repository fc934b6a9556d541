/*
 * Shows one article in a scrollable WebView loaded from an intent URL, and falls back to HTML text
 * from the intent when offline or when the page has not finished loading within ten seconds. The
 * page and the activity talk both ways: the page calls the "android" bridge to hand over author
 * and collection data, open comment or reply dialogs, or ask for login, and the activity calls
 * page functions such as login, goWebComment and deleteComment through javascript: URLs. Fields
 * such as submitType, isReplay, comName and isStartLogin carry state from a bridge call or button,
 * through the dialog it opens, to the later JavaScript call. Collect toggles run on an IO thread
 * with results applied on the main thread, and sharing first asks for runtime permissions.
 */
package com.welnoto.shzx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.NewsDetailUserModel;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.NetStatusUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.utils.HiddenSoftInputUtil;
import com.welnoto.shzx.widget.MyTextWatcher;
import com.welnoto.shzx.widget.RoundImageView;
import com.welnoto.shzx.widget.ScrollWebView;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 文章详情界面
 */
public class NewsDetailActivity extends BaseActivity {
    private String TAG = NewsDetailActivity.class.getSimpleName();
    /**
     * Replaced in onCreate by the webView_url extra, which getStringExtra returns as null when the
     * extra is missing; later used both to load the page and to build the share link.
     */
    private String url = "";
    /**
     * Set to null in onDestroy, so code that can run after destruction (loadContent) checks it
     * first.
     */
    @BindView(R.id.wb_webView)
    ScrollWebView webView;
    @BindView(R.id.re_answer_detail)
    LinearLayout re_answer_detail;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_content_img_head_1)
    RoundImageView tv_content_img_head_1;
    @BindView(R.id.img_comment)
    ImageView img_comment;
    @BindView(R.id.img_notCollect)
    ImageView img_notCollect;
    /**
     * Works as a click target through the inputContent binding rather than a typing field; visible
     * only when webView_type is 1.
     */
    @BindView(R.id.ed_input_content)
    EditText ed_input_content;      //输入框
    /**
     * Hidden as a whole when the news_type extra is 22.
     */
    @BindView(R.id.ll_bottom_detail)
    LinearLayout ll_bottom_detail;  //底部表示按钮

    private String title;
    private Dialog dialog;
    //文章标识id
    private int news_id;
    /**
     * Comes from the news_type extra, -1 when absent; only compared against 22 to hide the bottom
     * bar.
     */
    private int data_type;
    // 详细用户 信息
    private NewsDetailUserModel detailUserModel;

    /**
     * Recreated by every createDialog call, so this always refers to the latest input dialog; the
     * layout listener in onCreate dismisses it when the keyboard closes.
     */
    private Dialog inputDialog;
    private volatile boolean isClickSubmit = false;
    /**
     * Set when the page reports a login need through whetherLogin, so onResume knows to pass the
     * new uid back to the page after the login screen returns.
     */
    private boolean isStartLogin = false;
    /**
     * Chooses the reply hint in createDialog; cleared on cancel, on submit and again 100 ms after
     * the input dialog is dismissed.
     */
    private boolean isReplay = false;
    //1 : 文章回答   2：简评评回答
    private int submitType = 0;
    private Dialog replayDialog;
    //自身1 他人2
    private String oneself;
    /**
     * Name of the comment being answered, from goAndroidComment; shown as "回复 name :" in the input
     * hint when isReplay is true.
     */
    private String comName;
    /**
     * Fallback article body from the content extra; wrapped into a full HTML page by loadContent
     * when there is no network or the page load times out.
     */
    private String content = "";
    /**
     * False from onPageStarted until onPageFinished; loadContent does nothing once it is true, so
     * a page that finished in time is never replaced by the fallback.
     */
    private boolean isloaded = false;
    /**
     * One timer per page load; onPageStarted cancels the previous one so only the newest load can
     * trigger the fallback.
     */
    private Timer timer;

    /**
     * Built on the main thread, so messages run there; the timer thread uses it to reach the
     * WebView, and the delete button uses it too. What 101 means: delete a comment, 102 means the
     * load timed out.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sent by the delete button of the reply dialog: close that dialog, then let the page
            // delete the comment.
            if (msg.what == 101) {
                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }
                //加载删除内容
                webView.loadUrl("javascript:deleteComment()");
            } else if (msg.what == 102) {
                // Sent by the timer after 10 s; the timer is cancelled again here before the
                // fallback is tried, and loadContent itself skips the fallback if the page has
                // finished meanwhile.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                loadContent(content);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        // Title and avatar stay hidden until the page is scrolled past 1000 px (see the scroll
        // listener in initView).
        tv_right_title.setVisibility(View.GONE);
        tv_content_img_head_1.setVisibility(View.GONE);
        // All extras are read before initView, because initView uses url for the request and
        // content for the offline fallback.
        url = getIntent().getStringExtra("webView_url");
        int webViewType = getIntent().getIntExtra("webView_type", -1);
        news_id = getIntent().getIntExtra("news_id", -1);
        data_type = getIntent().getIntExtra("news_type", -1);
        title = getIntent().getStringExtra("webView_title");
        content = getIntent().getStringExtra("content");
        // Only type 1 shows the comment entry; any other value, including -1 for a missing extra,
        // makes it INVISIBLE so it still keeps its space in the bar.
        if (webViewType == 1) {
            ed_input_content.setVisibility(View.VISIBLE);
            img_comment.setVisibility(View.VISIBLE);
        } else {
            ed_input_content.setVisibility(View.INVISIBLE);
            img_comment.setVisibility(View.INVISIBLE);
        }
        if (data_type == (22)) {
            ll_bottom_detail.setVisibility(View.GONE);
        } else {
            ll_bottom_detail.setVisibility(View.VISIBLE);
        }
        Log.d(TAG, "文章详情连接---" + url);
        initView();
        // Watches the decor view's layout to notice when the soft keyboard goes away and then
        // closes the comment dialog.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 判断窗口可见区域大小
                Rect rect = new Rect();
                // The visible display frame shrinks while the keyboard covers the screen.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Zero bottoms on the first layout pass are skipped. Example: view bottom 1920 and
                // visible bottom 1920 give 0, so the dialog closes; with the keyboard up the
                // visible bottom might be 1100, giving 820 > 0, so the dialog stays.
                if (bottom != 0 && oldBottom != 0 && bottom - rect.bottom <= 0) {
                    //隐藏输入框
                    if (inputDialog != null && inputDialog.isShowing()) {
                        inputDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after whetherLogin opened the login screen; if the uid is still 0 the user did
        // not log in, the flag stays set and the check repeats on the next resume.
        if (isStartLogin) {
            int uid = AccountManager.instance().getAccountUid();
            if (uid != 0) {
                // Calls the page's login function with the uid as a quoted string, e.g.
                // javascript:login('42').
                webView.loadUrl("javascript:login('" + uid + "')");
                isStartLogin = false;
            }
        }
    }

    /**
     * Sets up the WebView, its client and the scroll listener, then loads either the remote page
     * or the local fallback.
     */
    private void initView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is needed for both the "android" bridge and every javascript: call this
        // activity makes.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        //自适应
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        //根据网络来设置缓存
        if (NetStatusUtil.hasNetWork(getApplicationContext())) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        settings.setDomStorageEnabled(false);
        settings.setDatabaseEnabled(false);
        settings.setAppCacheEnabled(false);
        // Exposes InitDetail to the page as window.android; only its @JavascriptInterface methods
        // can be called from the page.
        webView.addJavascriptInterface(new InitDetail(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //页面开始加载时开启定时器，超时后加载本地内容
                isloaded = false;
                // A new load replaces the previous timeout, so an older page's timer cannot load
                // the fallback over a newer page.
                if (timer != null) {
                    timer.cancel();
                }
                // Kept in a local so the task cancels the timer it was scheduled on, even if the
                // field has meanwhile been replaced.
                final Timer pageTimer = new Timer();
                timer = pageTimer;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        //结束定时器发送消息
                        pageTimer.cancel();
                        pageTimer.purge();
                        handler.sendEmptyMessage(102);
                    }
                };
                // 10000 ms: if onPageFinished has not set isloaded by then, message 102 loads the
                // fallback content.
                timer.schedule(task, 10000);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("advert")) {
                    String[] urls = url.split("advert=");
                    if (urls.length > 1 && !TextUtils.isEmpty(urls[1])) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("webView_url", urls[1]);
                        startActivity(intent);
                    }
                } else {
                    // Other links load in this same WebView, which starts onPageStarted and a new
                    // timeout.
                    view.loadUrl(url);
                }
                // True for every link, so navigation is always decided by the branches above and
                // never by the WebView's default handling.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set before updateInfo so the fallback cannot overwrite the page after this
                // point; updateInfo shows whatever getCollection delivered during the load.
                isloaded = true;
                updateInfo();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // Null lets the WebView fetch every resource itself.
                return null;
            }
        });

        //当用户登录了获取用户那个ID
        String requestUrl;
        // The uid is appended with "&", which expects url to already carry a query string, e.g.
        // ".../detail?id=5" becomes ".../detail?id=5&uid=42".
        if (AccountManager.instance().isLogin()) {
            requestUrl = url + "&uid=" + AccountManager.instance().getAccountUid();
        } else {
            requestUrl = url;
        }
        Log.d(TAG, "请求地址 ： " + requestUrl);
        webView.setListener(new ScrollWebView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Past 1000 px the avatar and author name appear in the title bar; the slide
                // animation plays only on the switch from GONE, not on every scroll event.
                if (scrollY > 1000) {
                    tv_content_img_head_1.setVisibility(View.VISIBLE);
                    if (tv_right_title.getVisibility() == View.GONE) {
                        tv_right_title.setVisibility(View.VISIBLE);
                        // Slides the title 60 px to the left and keeps it there (ifGoneAfter
                        // false).
                        moveViewWithAnimation(tv_right_title, 0, -60, false);
                    }
                } else {
                    tv_right_title.setVisibility(View.GONE);
                    tv_content_img_head_1.setVisibility(View.GONE);
                }
            }
        });
        // With no network the fallback is loaded at once; isloaded is still false here, so it
        // loads if content is non-empty.
        if (NetStatusUtil.hasNetWork(mContext)) {
            webView.loadUrl(requestUrl);
        } else {
            loadContent(content);
        }
    }

    private void loadContent(String content) {
        // Null or empty content, or a page that already finished, leaves the WebView as it is.
        if (!TextUtils.isEmpty(content) && !isloaded) {
            StringBuilder builder = new StringBuilder();
            builder.append("<html>");
            builder.append("<head>");
            // The viewport and CSS make the bare article body fit the screen: device width, no
            // zoom range, 20 px side padding and images no wider than the page.
            builder.append("<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0\"/>");
            builder.append("<style type=\"text/css\">" +
                    "body {padding:0 20px;font-size: 16px;}" +
                    "*{padding:0;margin:0;}" +
                    "img{max-width:100%;}" +
                    "</style>");
            builder.append("</head>");
            builder.append("<body>");
            builder.append(content);
            builder.append("</body>");
            builder.append("</html>");
            Log.d(TAG, "请求内容 ： " + builder.toString());
            if (webView != null) {
                // No base URL, so the content cannot resolve relative links; webView is null once
                // onDestroy has run.
                webView.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so share flows that open other apps can
        // report back to the callback in share().
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies the model delivered by getCollection to the collect icon, title text and avatar;
     * does nothing before the page has sent it.
     */
    private void updateInfo() {
        if (detailUserModel != null) {
            Log.d("lisx", "文章收藏状态===" + detailUserModel.getIs_collection());
            // "2" means not collected, anything else collected; requestCollect uses and updates
            // the same codes.
            if (detailUserModel.getIs_collection().equals("2")) {
                img_notCollect.setBackground(getResources().getDrawable(R.drawable.not_collect));
            } else {
                img_notCollect.setBackground(getResources().getDrawable(R.drawable.collected));
            }
            // The nickname becomes the title-bar text that the scroll listener reveals.
            tv_right_title.setText(detailUserModel.getNickName());
            // 加载头像
            Glide.with(mContext).load(detailUserModel.getHeaderUrl()).
                    dontAnimate().error(R.drawable.default_head).into(tv_content_img_head_1);
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * 弹出评论填写表单
     */
    public Dialog createDialog() {
        // Builds a new bottom-anchored, full-width dialog on every call, dimming the screen behind
        // it by half.
        inputDialog = new Dialog(mContext, R.style.inputDialog);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_input, null);
        inputDialog.setContentView(view);
        inputDialog.setCanceledOnTouchOutside(true);
        Window window = inputDialog.getWindow();
        // 设置显示位置和背景变暗
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.alpha = 1.0f;
        wl.dimAmount = 0.5f;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tv_left_cancel = (TextView) view.findViewById(R.id.tv_left_cancel);
        final EditText et_submit_content = (EditText) view.findViewById(R.id.et_submit_content);
        // In reply mode with a known name the hint names the person being answered; otherwise it
        // invites a comment.
        if (isReplay && !TextUtils.isEmpty(comName)) {
            et_submit_content.setHint("回复 " + comName + " :");
        } else {
            et_submit_content.setHint("有何见解，展开聊聊...");
        }
        //字体长度
        final TextView id_editor_detail_font_count = (TextView) view.findViewById(R.id.id_editor_detail_font_count);
        TextView tv_right_submit = (TextView) view.findViewById(R.id.tv_right_submit);
        tv_left_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消对话框
                if (inputDialog != null && inputDialog.isShowing())
                    inputDialog.dismiss();
                // Clearing isReplay here means the next dialog opened from the bottom bar shows
                // the plain comment hint.
                isReplay = false;
            }
        });
        tv_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                isReplay = false;
                // The dialog is closed before the text is sent; doAnswer ignores text that is
                // empty after trimming.
                isClickSubmit = true;
                //提交回答
                doAnswer(et_submit_content.getText().toString().trim());
            }
        });
        et_submit_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                //文本框长度
                int length = s.toString().length();
                // Over 120 characters only a toast appears and the counter keeps its last value,
                // e.g. typing the 121st character leaves "120/120"; input is not cut off here.
                if (length > 120) {
                    ToastUtil.getInstance(mContext).showToast("最多输入120个字符");
                    return;
                }
                id_editor_detail_font_count.setText(length + "/120");
            }
        });
        et_submit_content.setFocusable(true);
        et_submit_content.setFocusableInTouchMode(true);
        et_submit_content.requestFocus();
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs 100 ms after dismissal: clears reply mode and hides the keyboard.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplay = false;
                        HiddenSoftInputUtil.hideSoftInput(mContext);
                    }
                }, 100);
            }
        });
        return inputDialog;
    }

    // 回复dialog
    private Dialog createRepalyDialog() {
        // Dialog for the user's own comment, offering reply, delete and cancel; built fresh each
        // time, like createDialog.
        replayDialog = new Dialog(mContext, R.style.replayDialog);
        replayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_input2, null);
        replayDialog.setContentView(view);
        replayDialog.setCanceledOnTouchOutside(true);
        Window window = replayDialog.getWindow();
        // 设置显示位置和背景变暗
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.alpha = 1.0f;
        wl.dimAmount = 0.5f;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tv_detail_replay = (TextView) view.findViewById(R.id.tv_detail_replay);
        TextView tv_detail_delete = (TextView) view.findViewById(R.id.tv_detail_delete);
        TextView tv_detail_cancel = (TextView) view.findViewById(R.id.tv_detail_cancel);
        tv_detail_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }
                //回复
                submitType = 2;
                // Reply mode and the input dialog start 200 ms later, after this dialog's own
                // dismiss listener has hidden the keyboard at 100 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplay = true;
                        createDialog().show();
                    }
                }, 200);
            }
        });
        // Deletion goes through handler message 101, which closes this dialog and calls
        // deleteComment on the page.
        tv_detail_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                handler.sendEmptyMessage(101);
            }
        });
        tv_detail_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }
            }
        });
        replayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HiddenSoftInputUtil.hideSoftInput(mContext);
                    }
                }, 100);
            }
        });
        return replayDialog;
    }

    //提交回答
    private void doAnswer(String content) {
        // Called with trimmed text, so whitespace-only input sends nothing.
        if (TextUtils.isEmpty(content)) return;
        try {
            JSONObject object = new JSONObject();
            // submitType is 1 for a comment on the article and 2 for a reply, e.g.
            // {"initiativeCom":"2","commentStr":"ok"}.
            object.put("initiativeCom", String.valueOf(submitType));
            object.put("commentStr", content);
            final String param = object.toString();
            Log.d(TAG, "param========" + param);
            // 转义后放入单引号的 JS 字符串中
            final String jsParam = param.replace("\\", "\\\\").replace("'", "\\'");
            // loadUrl has to run on the main thread; if the caller is already there the runnable
            // runs at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "javascript:goWebComment::" + param);
                    webView.loadUrl("javascript:goWebComment('" + jsParam + "')");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.img_notCollect)
    void requestCollect() {
        // Not logged in opens the login screen without setting isStartLogin, so onResume does not
        // push a uid for this path.
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            if (detailUserModel == null) {
                ToastUtil.getInstance(mContext).showToast("收藏失败");
                return;
            }
            // Without the page's model there is no collection state or data type to send, so the
            // request is refused with a toast.
            int user_id = AccountManager.instance().getAccountUid();
            //2 收藏，1 取消收藏
            int isCollect = "2".equals(detailUserModel.getIs_collection()) ? 2 : 1;
            Log.d("lisx", "收藏成功===" + detailUserModel.toString());
            Log.d("lisx", "news_id===" + news_id);
            // "2" (not collected) sends 2 to collect; anything else sends 1 to cancel. The final
            // copy lets the callback know which way it went.
            final int collectType = isCollect;
            WebFactory.getInstance().click_collect(user_id, detailUserModel.getData_type(), news_id, isCollect)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Model>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Model content) {
                            // Code 1 is success: after collecting, the icon and model become "1"
                            // (collected); after cancelling they become "2", so the next tap sends
                            // the opposite request.
                            if (content != null && content.getCode() ==(1)) {
                                if (collectType == 2) {
                                    img_notCollect.setBackground(getResources().getDrawable(R.drawable.collected));
                                    detailUserModel.setIs_collection("1");
                                } else {
                                    img_notCollect.setBackground(getResources().getDrawable(R.drawable.not_collect));
                                    detailUserModel.setIs_collection("2");
                                }
                            } else {
                                ToastUtil.getInstance(mContext).showToast(content.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            closeDialog();
                            ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                        }

                        @Override
                        public void onComplete() {
                            closeDialog();
                        }
                    });
        }
    }

    //输入评论
    @OnClick({R.id.ed_input_content, R.id.img_comment})
    void inputContent() {
        // Logged in users open the dialog as an article comment (submitType 1); reply paths set 2
        // instead.
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            //评论
            submitType = 1;
            createDialog().show();
        }
    }

    @OnClick(R.id.img_share)
    void share() {
        // All listed permissions must be granted through Acp before the share sheet opens; refusal
        // only shows a toast.
        String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.WRITE_APN_SETTINGS};
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(mPermissionList).build(), new AcpListener() {
            @Override
            public void onGranted() {
                // Without the page's model there is no thumbnail, so the share is silently
                // skipped.
                if (detailUserModel == null) {
                    return;
                } else {
                    UMWeb web;
                    // Uses the intent url, not the request URL with the appended uid. When it
                    // contains "uid", everything from the last "&" is cut: ".../d?id=5&uid=42"
                    // becomes ".../d?id=5&type=share".
                    if (url.contains("uid")) {
                        int index = url.lastIndexOf("&");
                        String shareUrl = index >= 0 ? url.substring(0, index) : url;
                        web = new UMWeb(shareUrl + "&type=share");
                    } else {
                        web = new UMWeb(url + "&type=share");
                    }
                    // The article title serves as both title and description of the shared link.
                    web.setTitle(title);
                    Log.d(TAG, "缩略图地址---" + detailUserModel.getShare_img());
                    web.setThumb(new UMImage(mContext, detailUserModel.getShare_img()));
                    web.setDescription(title);
                    //单独显示各个有不同缩略图的平台
                    new ShareAction(NewsDetailActivity.this).withText(title).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                    SHARE_MEDIA.WEIXIN_FAVORITE)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtil.getInstance(mContext).showToast("分享成功");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    throwable.printStackTrace();
                                    Log.d(TAG, String.valueOf(throwable.getMessage()));
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            }).open();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Names the refused permissions in the toast.
                ToastUtil.getInstance(mContext).showTextToast(permissions.toString() + "权限拒绝");
            }
        });
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Back first walks the WebView history and only closes the activity when there is no earlier
     * page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键的时候
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 彻底释放webView
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is emptied, stripped of history and detached from its parent before
            // destroy; nulling the field makes the null checks elsewhere skip it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Methods the page calls as window.android.name(...); each runs only when the page's script
     * calls it.
     */
    private class InitDetail {

        @JavascriptInterface
        public void getCollection(String content) {
            //接收网页传来的收藏状态等信息
            Log.d(TAG, "是否收藏：" + content);
            // Empty input keeps the previous model; a new JSON replaces it entirely, and the icons
            // follow only on the next updateInfo or collect tap.
            if (TextUtils.isEmpty(content)) return;
            Gson gson = new Gson();
            detailUserModel = gson.fromJson(content, NewsDetailUserModel.class);
        }

        //自身1 他人2
        @JavascriptInterface
        public void goAndroidComment(String content) {
            // Expects JSON such as {"oneself":"1","comName":"A"}; a missing key throws
            // JSONException and a non-string value ClassCastException, both caught here, and no
            // dialog opens.
            try {
                JSONObject object = new JSONObject(content);
                oneself = (String) object.get("oneself");
                comName = (String) object.get("comName");
                Log.d(TAG, "oneself====" + oneself);
                // "1" means the user's own comment, which gets the reply-or-delete dialog;
                // anything else opens the input dialog directly as a reply.
                if (oneself.equals("1")) {
                    //回复或者删除(自身)
                    createRepalyDialog().show();
                } else {
                    //回复(他人)
                    submitType = 2;
                    createDialog().show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void whetherLogin(String content) {
            // The argument is only logged; the flag makes onResume send the uid to the page after
            // login.
            Log.d(TAG, "点赞 关注是否登录：" + content);
            isStartLogin = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void headerClick() {
            //跳转到微博作者详情
            if (detailUserModel != null && !TextUtils.isEmpty(detailUserModel.getAuth_id())) {
                // Needs the author id from the page's model; Integer.valueOf throws
                // NumberFormatException for a non-numeric id.
                Intent intent = new Intent(mContext, MicroUserDetailActivity2.class);
                Log.d(TAG, "点击文章作者头像id：" + detailUserModel.getAuth_id());
                intent.putExtra("micro_auth_user_id", Integer.valueOf(detailUserModel.getAuth_id()));
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void clickCommentHeader(String id) {
            //跳转到微博作者详情
            if (!TextUtils.isEmpty(id)) {
                // The id from the page goes through Integer.valueOf as well, so it must be
                // numeric.
                Log.d(TAG, "点击文章评论者头像id：" + id);
                Intent intent = new Intent(mContext, MicroUserDetailActivity2.class);
                intent.putExtra("micro_auth_user_id", Integer.valueOf(id));
                startActivity(intent);
            }
        }
    }

    /**
     * Slides a view horizontally from xFormDeltaDistance to xToDeltaDistance px with an overshoot,
     * over 500 ms after a 50 ms delay.
     */
    public static void moveViewWithAnimation(final View view, float xFormDeltaDistance, final float xToDeltaDistance, final boolean ifGoneAfter) {
        /**
         * 平移动画
         */
        TranslateAnimation animation = new TranslateAnimation(xFormDeltaDistance, xToDeltaDistance, 0,
                0);
        /**
         * 设置插补器
         */
        animation.setInterpolator(new OvershootInterpolator());
        /**
         * 动画播放时间
         */
        animation.setDuration(500);
        // The view starts moving 50 ms after startAnimation.
        animation.setStartOffset(50);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            //回调结束后执行的方法
            @Override
            public void onAnimationEnd(Animation animation) {
                //不重新布局的话动画播完后视图会返回一开始的位置
                int dx = (int) (xToDeltaDistance - xFormDeltaDistance);
                // right and bottom hold width and height here, not edges. Example: 0 to -60 gives
                // dx -60, so a view at left 300 is laid out from 240 to 240 plus its width.
                int left = view.getLeft();
                int top = view.getTop();
                int right = view.getWidth();
                int bottom = view.getHeight();
                // Clearing the animation before layout keeps the final translation from being
                // applied on top of the new position.
                view.clearAnimation();
                // With ifGoneAfter true the view is laid out again at its first position instead
                // of being moved.
                if (!ifGoneAfter) {
                    view.layout(left + dx, top, left + dx + right, top + bottom);
                } else {
                    view.layout(left, top, right + left, top + bottom);
                }
            }
        });
        view.startAnimation(animation);
    }
}
