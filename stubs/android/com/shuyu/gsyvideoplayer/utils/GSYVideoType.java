// Stand-in for the unserved GSYVideoPlayer library: the process-wide video scaling setting.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType;

    /** Kept for the process; the platform VideoView scales the picture itself. */
    public static void setShowType(int type) {
        showType = type;
    }
}
