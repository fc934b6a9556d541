/*
 * Opens a share panel with fixed text and the app's icon image on four platforms. It reports
 * through one static listener that only logs errors. TAG is also used by ShareTool for its log
 * lines.
 */
package com.welnoto.shzx.utils;

import android.app.Activity;
import android.util.Log;

import com.welnoto.shzx.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtil {
    public static final String TAG = "ShareUtil";
    /**
     * Every call shares the same fixed text and R.drawable.icon image, and the panel offers only
     * the four listed platforms.
     */
    public static void share(Activity activity, String title){
        UMImage image = new UMImage(activity, R.drawable.icon);
        new ShareAction(activity)
                .withText("示例资讯")
                .withMedias(image)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(listener).open();
    }

    /**
     * One listener is shared by all calls to share. Start, success and cancel are ignored, and
     * errors are printed and logged under TAG.
     */
    static UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            throwable.printStackTrace();
            Log.d(TAG,String.valueOf(throwable.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
