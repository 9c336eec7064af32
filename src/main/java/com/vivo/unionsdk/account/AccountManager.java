/*
 * init stores the app key and starts an SdkToApkInvoker, which registers itself under the game's
 * package once the service app is found. loginWithUrl looks that invoker up and asks it for the
 * signed-in user on the calling thread. On the UI thread it then turns the answer into userInfo
 * and tells the callback set through setAccountCallback.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.core.PluginRequest;
import com.vivo.unionsdk.SdkPackageRegistry;
import com.vivo.unionsdk.invoke.SdkToApkInvoker;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;

/**
 * Signs the player in through the service app and tells the game's account callback.
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();
    private String appKey;
    private VivoAccountCallback callback;
    private PluginRequest userInfo;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Connects to the service app.
     */
    public void init(Context context, String appKey) {
        this.appKey = appKey;
        new SdkToApkInvoker(context, null).execute();
    }

    public void setAccountCallback(Activity activity, VivoAccountCallback callback) {
        this.callback = callback;
    }

    public PluginRequest getUserInfo() {
        return userInfo;
    }

    public void login(Activity activity) {
        loginWithUrl(activity, null, 0);
    }

    /**
     * Runs off the main thread; the account callback hears on it.
     */
    public void loginWithUrl(Context context, String url, int mode) {
        SdkToApkInvoker invoker = SdkPackageRegistry.getInstance().get(context.getPackageName());
        // With no invoker registered yet, or an empty answer, the user is null and the callback
        // hears a cancel.
        final Map<String, String> user = invoker == null ? null : invoker.login(appKey, url, mode);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // userInfo is replaced on every login, so a cancelled login clears the user of an
                // earlier one even when no callback is set.
                userInfo = user == null || user.isEmpty() ? null : new PluginRequest(user);
                if (callback == null) {
                    return;
                }
                if (userInfo == null) {
                    callback.onVivoAccountLoginCancel();
                } else {
                    callback.onVivoAccountLogin(userInfo.getParam("name"), userInfo.getOpenId(), userInfo.getVivoToken());
                }
            }
        });
    }
}
