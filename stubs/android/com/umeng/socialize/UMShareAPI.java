// Stand-in for the unserved UMeng share SDK: sign-in that answers with an id kept for this install.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String key = "id_" + platform.name();
        String id = prefs.getString(key, null);
        if (id == null) {
            id = newToken();
            prefs.edit().putString(key, id).apply();
        }
        String tokenKey = "token_" + platform.name();
        String token = prefs.getString(tokenKey, null);
        if (token == null || config.needAuthOnGetUserInfo) {
            token = newToken();
            prefs.edit().putString(tokenKey, token).apply();
        }
        // The data holds only uid, openid (left out for SINA) and accessToken, all made on the
        // device. The SDK signs in through the platform and also returns profile fields such as
        // the user's name.
        final Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        if (platform != SHARE_MEDIA.SINA) {
            data.put("openid", id);
        }
        data.put("accessToken", token);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** Sign-in and sharing finish without leaving the app, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
