// Stand-in for the unserved DialogUI library: a loading dialog built from Android's ProgressDialog.
package com.dou361.dialogui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUIUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Builds a loading dialog; call show() on the result to display it. */
    public static BuildBean showLoading(Context context, String msg, boolean isVertical,
                                        boolean cancelable, boolean outsideTouchable, boolean isWhiteBg) {
        ProgressDialog dialog = new ProgressDialog(context != null ? context : appContext);
        dialog.setIndeterminate(true);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return new BuildBean(dialog);
    }

    public static class BuildBean {
        private final Dialog dialog;

        BuildBean(Dialog dialog) {
            this.dialog = dialog;
        }

        public Dialog show() {
            dialog.show();
            return dialog;
        }
    }
}
