package com.welnoto.shzx.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welnoto.shzx.App;
import com.welnoto.shzx.model.UserModel;

/**
 * The logged-in account, kept in the app's preferences so that it outlives a restart.
 */
public class AccountManager {

    private static final String KEY_ACCOUNT = "account";

    private static AccountManager manager;

    public static synchronized AccountManager instance() {
        if (manager == null) {
            manager = new AccountManager();
        }
        return manager;
    }

    private SharedPreferences preferences() {
        return App.get().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public void saveAccount(UserModel.Account account) {
        preferences().edit().putString(KEY_ACCOUNT, new Gson().toJson(account)).apply();
    }

    /**
     * The stored account; an empty one when logged out.
     */
    public UserModel.Account getAccount() {
        String json = preferences().getString(KEY_ACCOUNT, null);
        return json != null ? new Gson().fromJson(json, UserModel.Account.class) : new UserModel.Account();
    }

    /**
     * The logged-in user's id, 0 when logged out.
     */
    public int getAccountUid() {
        return getAccount().getUid();
    }

    public boolean isLogin() {
        return getAccountUid() != 0;
    }

    public void logout() {
        preferences().edit().remove(KEY_ACCOUNT).apply();
        FinanceCacheManager.instance().delete("user_info_detail_like");
    }
}
