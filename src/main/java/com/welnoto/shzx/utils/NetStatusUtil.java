/*
 * Reports connectivity from the ConnectivityManager's active network.
 */
package com.welnoto.shzx.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStatusUtil {

    /**
     * True when some network is connected.
     */
    public static boolean hasNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service the answer is false.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info, hence false; a network that is still connecting also
        // gives false.
        return info != null && info.isConnected();
    }
}
