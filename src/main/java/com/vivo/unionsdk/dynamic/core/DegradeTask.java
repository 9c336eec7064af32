/*
 * Runs ClientLoader.degradeLoad with the stored failure code and then asks ThreadUtils to remove
 * the other SafetyTask it was given from the UI thread, in that order.
 */
package com.vivo.unionsdk.dynamic.core;

import android.content.Context;

import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

class DegradeTask extends SafetyTask {

    final ClientLoader clientLoader;
    final Context context;
    final int failedCode;
    final SafetyTask task;

    DegradeTask(ClientLoader clientLoader, Context context, int failedCode, SafetyTask safetyTask) {
        this.clientLoader = clientLoader;
        this.context = context;
        this.failedCode = failedCode;
        this.task = safetyTask;
    }

    @Override
    public void doTask() {
        this.clientLoader.degradeLoad(this.context, this.failedCode);
        ThreadUtils.removeFromUiThread(this.task);
    }
}
