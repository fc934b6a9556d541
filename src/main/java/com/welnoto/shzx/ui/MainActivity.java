/*
 * Runs the main screen, a TabView that holds four fragment tabs in the list order 资讯, 微圈, 精选, 我的.
 * A tap on the fourth tab opens LoginActivity instead of switching tabs while no account is logged
 * in. A broadcast receiver, registered in onCreate and unregistered in onDestroy, lets other
 * screens select a tab by position. A back press only exits when it comes within two seconds of
 * the previous one, and activity results are forwarded to UMShareAPI.
 */
package com.welnoto.shzx.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnoto.shzx.App;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.ui.fragment.BookFragment;
import com.welnoto.shzx.ui.fragment.FinanceFragment;
import com.welnoto.shzx.ui.fragment.MicroCircleFragment;
import com.welnoto.shzx.ui.fragment.MyFragment;
import com.welnoto.shzx.utils.PreferencesManager;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.widget.TabView;
import com.welnoto.shzx.widget.TabViewChild;
import com.umeng.socialize.UMShareAPI;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.tabView)
    TabView tabView;
    /**
     * The numbering does not follow tab position: 01, 03, 02 and 04 are added in that order, so
     * tabViewChild02 (精选) sits at index 2.
     */
    TabViewChild tabViewChild01, tabViewChild02, tabViewChild03, tabViewChild04;

    /**
     * The order of this list defines the tab indexes used by the login check (index 3) and by the
     * broadcast's pageNo.
     */
    private List<TabViewChild> tabViewChildList = new ArrayList<>();
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before init(), because init() uses tabView straight away.
        ButterKnife.bind(this);
        init();
        initBroadCast();
    }

    private void test() {
        RetrofitRequest.getInstance().getRetrofit().getBookDetail(1250, 51, 1, 2, 2).enqueue(new BaseCallback<BaseResponse<ResourceModel.ResourceDetail>>() {
            @Override
            public void onSuccess(BaseResponse<ResourceModel.ResourceDetail> response) {

            }

            @Override
            public void onFailed(int code, String message) {
                Log.e("11111", message);
            }
        });
    }

    private void initBroadCast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    if (TextUtils.equals(action, "com.welnoto.shzx.to_jingxuan")) {
                        // A missing pageNo defaults to 0, the first tab. For example, pageNo 2
                        // clicks the 精选 tab, because of the list order set in init().
                        int pageNo = intent.getIntExtra("pageNo", 0);
                        LinearLayout linearLayout = (LinearLayout) tabView.getChildAt(0);
                        // The tab row is taken to be the first child of TabView, and a simulated
                        // tap selects the tab through the tab's own click handling rather than by
                        // swapping fragments here.
                        linearLayout.getChildAt(pageNo).performClick();
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.welnoto.shzx.to_jingxuan");

        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String isInit = intent.getStringExtra("isInit");
        // Only the exact string "1" rebuilds the tabs; a null, empty or other value leaves them as
        // they are. The list is passed again with false, where init() passes true.
        if (!TextUtils.isEmpty(isInit) && isInit.equals("1")) {
            tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager(), false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        tabViewChild01 = new TabViewChild(R.mipmap.welnoto_selected, R.mipmap.welnoto_normal, "资讯", new FinanceFragment());
        tabViewChild03 = new TabViewChild(R.mipmap.micro_circle_selected, R.mipmap.micro_circle_normal, "微圈", new MicroCircleFragment());
        tabViewChild02 = new TabViewChild(R.mipmap.select_selected, R.mipmap.select_normal, "精选", new BookFragment());
        tabViewChild04 = new TabViewChild(R.mipmap.my_selected, R.mipmap.my_normal, "我的", new MyFragment());

        tabViewChildList.add(tabViewChild01);
        tabViewChildList.add(tabViewChild03);
        tabViewChildList.add(tabViewChild02);
        tabViewChildList.add(tabViewChild04);

        tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager(), true);
        tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
            @Override
            public void onTabChildClick(TabViewChild tabViewChild, int index, ImageView edgeImg, TextView edgeTv) {
                // Index 3 is the 我的 tab. While logged out, tapping it starts LoginActivity and
                // leaves the current tab shown; every other tap goes to showOrHide().
                if (!AccountManager.instance().isLogin() && index == 3) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    tabView.showOrHide(tabViewChild, edgeImg, edgeTv);
                }
            }
        });

        // The stored "ignoreNet" flag is reset to false each time this screen is created.
        PreferencesManager.instance().put("ignoreNet", false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 ignores auto-repeats from a held key, and returning
        // true consumes the press so the default back handling does not finish the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Starts at 0, so the first press always takes the toast branch, because the current time
     * minus 0 is far above 2000.
     */
    private long mExitTime; //上次按返回键的时间

    public void exit() {
        // For example, a press at 10000 ms shows the toast and records 10000. A press at 11500
        // gives 1500, which is not above 2000, so the app exits. A press at 12500 instead gives
        // 2500, which shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.getInstance(mContext).showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            App.get().exit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to UMShareAPI, whose share and third-party login flows
        // complete through the activity result.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }
}
