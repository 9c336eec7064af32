/*
 * Holds one waiting VivoPayCallback and turns each notify call into a result code for it. answer
 * takes the callback and clears it under the lock, then calls it outside the lock, so a second
 * notification for the same pay finds nothing and is dropped.
 */
package com.vivo.unionsdk.dispatch;

import com.vivo.sdkplugin.core.PluginRequest;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

/**
 * Answers the game's waiting pay once: 0 when paid, PAY_CANCEL when cancelled, else the failure
 * code.
 */
public class PayResultDispatcher {

    public static final int PAY_CANCEL = -1;
    public static final int PAY_FAILED = -2;

    private static final PayResultDispatcher INSTANCE = new PayResultDispatcher();
    private VivoPayCallback payCallback;

    public static PayResultDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * The pay now waiting for its answer; null drops it.
     */
    public synchronized void setPayCallback(VivoPayCallback callback) {
        payCallback = callback;
    }

    public void notifySuccess(OrderResultInfo info, boolean recharge) {
        // The recharge flag does not change the code; a success is always reported as 0.
        answer(0, info);
    }

    public void notifyCancel(OrderResultInfo info, boolean recharge, boolean byUser) {
        answer(PAY_CANCEL, info);
    }

    public void notifyFailure(OrderResultInfo info, String resultCode, boolean recharge) {
        // PAY_FAILED is passed to stringToInt as the default for a result code it cannot convert.
        answer(Helpers.stringToInt(resultCode, PAY_FAILED), info);
    }

    public void dispatchPluginRequest(PluginRequest request) {
        LOG.d("PayResultDispatcher", "plugin request " + request.getParam("packageName"));
    }

    private void answer(int code, OrderResultInfo info) {
        VivoPayCallback callback;
        synchronized (this) {
            callback = payCallback;
            payCallback = null;
        }
        // With no callback set, or one already answered, the result goes nowhere.
        if (callback != null) {
            callback.onVivoPayResult(code, info);
        }
    }
}
