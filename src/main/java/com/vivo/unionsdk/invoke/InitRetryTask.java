/*
 * Retries invoker initialisation on its owner: it calls tryInit(), logs the outcome and schedules
 * another attempt after a failure.
 */
package com.vivo.unionsdk.invoke;

import com.vivo.unionsdk.utils.LOG;

class InitRetryTask implements Runnable {
    final SdkToApkInvoker owner;

    InitRetryTask(SdkToApkInvoker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean result = this.owner.tryInit();
        LOG.i("SdkToApkInvoker", "initInvoker, mApkVersion = " + this.owner.apkVersion + ", result=" + result);
        // A new attempt is scheduled only when tryInit() failed and the owner's retryCount is
        // still below 3.
        if (!result && this.owner.retryCount < 3) {
            this.owner.scheduleRetry();
        }

    }
}
