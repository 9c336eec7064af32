package com.vivo.unionsdk.invoke;

import android.text.TextUtils;

import com.vivo.plugin.aidl.ISinglePayCallBack;

/**
 * The service app's other pay answer: with an order number it answers as an order result, without
 * one as a plain result.
 */
class PayCallbackHandler extends ISinglePayCallBack.Stub {
    final SdkToApkInvoker invoker;

    PayCallbackHandler(SdkToApkInvoker invoker) {
        this.invoker = invoker;
    }

    @Override
    public void payResult(String transNo, boolean success, String resultCode, String signature, String signMethod) {
        // Posted to the main looper, so the answer runs on the main thread whatever thread calls
        // it. A null or empty transNo gives a plain result.
        invoker.handler.post(TextUtils.isEmpty(transNo) ? new ResultNotifyTask(this, success, resultCode)
                : new OrderResultTask(this, transNo, success, resultCode));
    }
}
