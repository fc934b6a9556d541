/*
 * Maps the active network reported by ConnectivityManager to one of the NETWORK_* codes and
 * answers whether any network is connected; both public methods go through activeInfo, which turns
 * a null context or an absent ConnectivityManager into no network.
 */
package com.lornevik.netState;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    /** Mobile data, 2G. */
    public static final int NETWORK_MOBILE_2G = 2;
    /** Mobile data, 3G or faster. */
    public static final int NETWORK_MOBILE = 3;
    /** Ethernet, Bluetooth and the like. */
    public static final int NETWORK_OTHER = 4;

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is not connected yet counts as NETWORK_NONE, the same as
        // having none at all.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NETWORK_MOBILE_2G;
                    // Every mobile subtype not listed above, unknown ones included, is reported as
                    // NETWORK_MOBILE.
                    default:
                        return NETWORK_MOBILE;
                }
            default:
                return NETWORK_OTHER;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
