/*
 * Base for the app's activities. On creation it sets the status bar flags, keeps itself as
 * mContext and registers with the App's activity list. It also offers one reusable input dialog
 * and the current account's user id.
 */
package com.welnoto.shzx.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welnoto.shzx.App;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.utils.DialogTool;

/**
 * 描述: activity基类
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    protected DialogTool dialogTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR makes the
        // status bar icons dark for a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        mContext = this;
        App.get().addActivity(this);
    }
    protected int getIUserId(){
       return AccountManager.instance().getAccountUid();
    }
    /**
     * Creates the DialogTool on first use and reuses it afterwards; each call replaces the submit
     * listener, so only the latest caller's listener receives submissions.
     */
    public DialogTool showInputDialog(DialogTool.OnSubmitListener listener) {
        if (dialogTool == null) {
            dialogTool = new DialogTool();
        }
        dialogTool.setOnSubmitListener(listener);
        dialogTool.show(this);
        return dialogTool;
    }

    public void dismissInputDialog() {
        if (dialogTool != null) {
            dialogTool.dismiss();
        }
    }
}
