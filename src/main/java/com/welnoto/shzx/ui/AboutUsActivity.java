/*
 * Shows a fixed title, the app name from resources and the installed version name, with a back
 * button that closes the screen.
 */
package com.welnoto.shzx.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welnoto.shzx.R;

/**
 * 关于我们: the app's name and version. Opened from SettingActivity.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        // INVISIBLE rather than GONE keeps the right title's space in the bar.
        findViewById(R.id.tv_right_title).setVisibility(View.INVISIBLE);
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_about_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + versionName());
    }

    /**
     * Reads versionName from this package's info. When the name is missing or empty, or the
     * package lookup throws, "1.0" is used instead, so the screen shows "版本 1.0".
     */
    private String versionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1.0";
    }
}
