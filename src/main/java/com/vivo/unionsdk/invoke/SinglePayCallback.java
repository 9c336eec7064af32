package com.vivo.unionsdk.invoke;

import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.utils.LOG;

/**
 * Binder stub that receives a single pay result. It posts the result to the owner's handler, where
 * PayResultTask sends it on to the dispatcher.
 */
class SinglePayCallback extends ISinglePayCallBack.Stub {
    final SdkToApkInvoker owner;

    SinglePayCallback(SdkToApkInvoker owner) {
        this.owner = owner;
    }

    @Override
    public void payResult(final String transNo, final boolean success, final String resultCode, String signature, String signMethod) {
        LOG.i("SdkToApkInvoker", "Compat Signle Pay Callback: payResult, t = " + transNo + ", result_code = " + resultCode);
        // Posting moves the dispatch off the calling binder thread and onto the thread of the
        // owner's handler.
        this.owner.handler.post(new PayResultTask(this, transNo, success, resultCode));
    }
}
