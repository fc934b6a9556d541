/*
 * Shares a web link through the social share library after requesting a set of runtime
 * permissions. In the granted callback it builds a link card with a title, thumbnail and
 * description, then opens a panel limited to four platforms. The denied callback shows a toast
 * naming the refused permissions.
 */
package com.welnoto.shzx.utils;

import android.Manifest;
import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class ShareTool {
    public static void share(Activity activity, String title, String des, String url,String imgUrl){
        final String[] permissions= {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.WRITE_APN_SETTINGS
        };
        Acp.getInstance(activity).request(
                new AcpOptions.Builder()
                        .setPermissions(permissions)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        UMWeb web;
                        // A URL containing uid loses everything from its last & onward before
                        // &type=share is added. For example, a?uid=9&x=1 becomes
                        // a?uid=9&type=share. A URL such as a?uid=9 has no &, so it stays whole
                        // and becomes a?uid=9&type=share.
                        if (url.contains("uid")){
                            // 去掉最后一个"&"起的参数
                            int last = url.lastIndexOf("&");
                            String replaceUrl = last >= 0 ? url.substring(0, last) : url;
                            web = new UMWeb(replaceUrl + "&type=share");
                        }else {
                            // Other URLs get &type=share appended as they are. For example, a?id=1
                            // becomes a?id=1&type=share.
                            web = new UMWeb(url + "&type=share");
                        }
                        web.setTitle(title);//标题
                        // Logs under ShareUtil.TAG, the tag both share classes use.
                        Log.d(ShareUtil.TAG,"缩略图地址---"+imgUrl);
                        web.setThumb(new UMImage(activity, imgUrl));  //缩略图
                        web.setDescription(des);//描述
                        // The text and the web card go into one action, and only the four listed
                        // platforms appear in the panel.
                        new ShareAction(activity).withText(title).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        // A toast appears only on onResult. The start and cancel
                                        // callbacks do nothing.
                                        ToastUtil.getInstance(activity).showToast("分享成功");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        throwable.printStackTrace();
                                        // String.valueOf turns a null message into the text "null"
                                        // before it is logged.
                                        Log.d(ShareUtil.TAG,String.valueOf(throwable.getMessage()));
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).open();
                    }
                    @Override
                    public void onDenied(List<String> permissions) {
                        // Shows the denied list's toString, such as
                        // [android.permission.READ_PHONE_STATE], followed by the refusal text.
                        Toast.makeText(activity,permissions.toString()+"权限拒绝",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
