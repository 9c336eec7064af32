package com.vivo.unionsdk.invoke;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * Sets up SDK-to-SDK logging and reports result 0 to the callback straight away, if a callback was
 * given.
 */
public class SdkInitInvoker extends BaseInvoker {
    public SdkInitInvoker(Context context, String name, int code, ResultCallback callback) {
        super(context, name, code, callback);
    }

    @Override
    public void releaseService() {
        super.releaseService();
    }

    @Override
    public void execute() {
        // The logging prefix is set before the callback check, so logging is set up even when no
        // callback is registered.
        LOG.init(LOG.LogPrefix.SDKTOSDK);
        if (this.callback == null) {
            return;
        }
        this.callback.onResult(0);
    }

}
