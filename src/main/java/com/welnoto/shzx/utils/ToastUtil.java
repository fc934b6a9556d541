package com.welnoto.shzx.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * Toasts in the application's context: showToast shows a new toast each time, showTextToast reuses
 * one toast so that a new text replaces the one on screen.
 */
public class ToastUtil {

    @SuppressLint("StaticFieldLeak")
    private static ToastUtil instance;

    private final Context context;
    private Toast textToast;

    private ToastUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastUtil getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ToastUtil(context);
        }
        return instance;
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showTextToast(String text) {
        if (textToast == null) {
            textToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            textToast.setText(text);
        }
        textToast.show();
    }
}
