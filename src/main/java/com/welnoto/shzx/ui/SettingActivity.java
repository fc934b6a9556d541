/*
 * Settings screen that shows the app's cache size, clears the cache, and opens the about and
 * feedback screens. Logout signs the account out, starts MainActivity with an isInit extra of "1",
 * and finishes this screen.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.utils.DataCleanUtil;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_setting_cache_num)
    TextView tv_setting_cache_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        title.setText("设置");
        tv_right_title.setVisibility(View.INVISIBLE);

        // The size lookup may throw; if it does, the label keeps its text from the layout.
        try {
            tv_setting_cache_num.setText(DataCleanUtil.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.ll_setting_delete_cache)
    void deleteCache() {
        DataCleanUtil.clearAllCache(mContext);
        // The label is set to a fixed text and not recalculated after clearing.
        tv_setting_cache_num.setText("0.0 B");
    }

    @OnClick(R.id.ll_setting_we)
    void we() {
        startActivity(new Intent(mContext, AboutUsActivity.class));
    }

    @OnClick(R.id.ll_my_setting_help)
    void help() {
        startActivity(new Intent(mContext, FeedbackActivity.class));
    }

    @OnClick(R.id.ll_my_setting_logout)
    void logout() {
        // Signs out before MainActivity starts, so the new screen sees the logged-out account.
        AccountManager.instance().logout();

        Intent intent = new Intent(mContext, MainActivity.class);
        // isInit is passed as the string "1", not as a boolean.
        intent.putExtra("isInit", "1");
        startActivity(intent);
        finish();
    }
}
