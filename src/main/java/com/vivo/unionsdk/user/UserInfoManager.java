package com.vivo.unionsdk.user;

import android.content.Context;

import com.vivo.sdkplugin.core.PluginRequest;
import com.vivo.unionsdk.account.AccountManager;

import java.util.HashMap;

public class UserInfoManager {

    /**
     * The signed-in user; an empty one when nobody is signed in.
     */
    public static PluginRequest getUserInfo(Context context) {
        PluginRequest user = AccountManager.getInstance().getUserInfo();
        // Never returns null, so callers can read the result without a check.
        return user != null ? user : new PluginRequest(new HashMap<String, String>());
    }
}
