/*
 * Sends paid-game queries to the service app through ServiceApp and routes the replies: an order
 * info reply goes to the callback stored by the latest order query, and an authentic status reply
 * goes on to AuthenticManager. One shared instance holds that pending callback, so a second order
 * query made before the reply replaces the first one's callback.
 */
package com.vivo.unionsdk.manager;

import android.content.Context;

import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.callback.VerifyCallback;
import com.vivo.sdkplugin.request.PayOrderRequest;
import com.vivo.unionsdk.SdkEnv;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.remote.ServiceApp;

/**
 * The paid-game queries to the service app, and their replies.
 */
public class RemoteServiceManager {

    private static final RemoteServiceManager INSTANCE = new RemoteServiceManager();
    private PayInfoCallback payInfoCallback;

    public static RemoteServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * The status comes back as command 50202.
     */
    public void queryAuthenticStatus(Context context) {
        ServiceApp.queryAuthenticStatus(context, context.getPackageName());
    }

    /**
     * The order comes back as command 50203, to the callback.
     */
    public void queryPayGameOrderInfo(PayOrderRequest request, PayInfoCallback callback, String pkg) {
        payInfoCallback = callback;
        ServiceApp.queryPayGameOrderInfo(SdkEnv.context, pkg, request.getParams());
    }

    public void onPayGameOrderInfo(VivoPayInfo payInfo) {
        // The callback is taken and cleared before it is called, so a repeated reply finds null
        // and calls nothing.
        PayInfoCallback callback = payInfoCallback;
        payInfoCallback = null;
        if (callback != null) {
            callback.onPayInfoResult(payInfo);
        }
    }

    public void onAuthenticStatus(int code) {
        AuthenticManager.getInstance().onAuthenticStatus(code);
    }

    public void verify(String pkg, VerifyCallback callback) {
        ServiceApp.verify(pkg, callback);
    }
}
