package com.lornevik.utils;

import android.widget.Toast;

import com.welnoto.shzx.App;

public class ToastUtils {

    private static Toast toast;

    /**
     * Shows msg in a short toast, replacing one still on screen.
     */
    public static void show(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.get(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
