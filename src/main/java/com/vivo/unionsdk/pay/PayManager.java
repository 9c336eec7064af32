package com.vivo.unionsdk.pay;

import android.app.Activity;

import com.vivo.unionsdk.SdkPackageRegistry;
import com.vivo.unionsdk.dispatch.PayResultDispatcher;
import com.vivo.unionsdk.invoke.SdkToApkInvoker;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.Map;

/**
 * Hands the game's pays to the service app; the answer reaches the game through
 * PayResultDispatcher.
 */
public class PayManager {

    private static final PayManager INSTANCE = new PayManager();
    /**
     * False until set. Every pay sends it as the string true or false.
     */
    private boolean orderResultEnabled;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        SdkToApkInvoker invoker = start(activity, callback);
        if (invoker != null) {
            invoker.pay(params(payInfo));
        }
    }

    public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int backFlag) {
        SdkToApkInvoker invoker = start(activity, callback);
        if (invoker != null) {
            Map<String, String> params = params(payInfo);
            // For example, backFlag 2 goes as backFlag=2, next to the order's fields.
            params.put("backFlag", String.valueOf(backFlag));
            invoker.payNow(params);
        }
    }

    /**
     * Makes the pay wait for its answer; without a connection to the service app it fails at once.
     */
    private SdkToApkInvoker start(Activity activity, VivoPayCallback callback) {
        // The callback is set before the lookup, so the immediate failure below reaches it too. A
        // second pay replaces the first pay's callback.
        PayResultDispatcher.getInstance().setPayCallback(callback);
        SdkToApkInvoker invoker = SdkPackageRegistry.getInstance().get(activity.getPackageName());
        if (invoker == null) {
            PayResultDispatcher.getInstance().notifyFailure(null, null, false);
        }
        return invoker;
    }

    private Map<String, String> params(VivoPayInfo payInfo) {
        Map<String, String> params = payInfo.getParams();
        // The key goes into a copy, so the game's VivoPayInfo is left as it was.
        params.put("orderResultEnabled", String.valueOf(orderResultEnabled));
        return params;
    }

    /**
     * Drops the pay still waiting, so a late answer reaches nobody.
     */
    public void release() {
        PayResultDispatcher.getInstance().setPayCallback(null);
    }

    public void setOrderResultEnabled(boolean enabled) {
        orderResultEnabled = enabled;
    }
}
