/*
 * Calls initSdk on the dispatcher's current client with the stored context, package name, params
 * and both callbacks, passing any throwable to the manager's crash handler instead of letting it
 * escape. It calls scheduleNext to start draining queued API calls only when the dispatcher still
 * holds the same client afterwards.
 */
package com.vivo.unionsdk.dynamic.core.dispatch;

import android.content.Context;

import com.vivo.unionsdk.dynamic.core.SdkInitManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.Map;

class InitSdkTask extends SafetyTask {

    final ApiDispatcher dispatcher;
    final Context context;
    final SdkInitCallback initCallback;
    final InitCallback initConfigCallback;
    final String pkgName;
    final Map params;

    InitSdkTask(ApiDispatcher apiDispatcher, Context context, String pkgName, Map params, SdkInitCallback initCallback, InitCallback initConfigCallback) {
        this.dispatcher = apiDispatcher;
        this.context = context;
        this.pkgName = pkgName;
        this.params = params;
        this.initCallback = initCallback;
        this.initConfigCallback = initConfigCallback;
    }

    @Override
    public void doTask() {
        // Captured before the call so the identity check below can compare it.
        ISdkClient client = this.dispatcher.client;
        try {
            LOG.d("ApiDispatcher", "init sdk first");
            // Throwable is caught, so errors from the loaded client's code, such as a missing
            // class or method, also go to the crash handler instead of up the calling thread.
            this.dispatcher.client.initSdk(this.context, this.pkgName, this.params, this.initCallback, this.initConfigCallback);
        } catch (Throwable ex) {
            LOG.e("ApiDispatcher", "init sdk exception");
            SdkInitManager.getInstance().getCrashHandler().onCrash(ex);
        }
        // A client that the crash handler put in this one's place runs the calls after its own init.
        if (this.dispatcher.client == client) {
            this.dispatcher.scheduleNext();
        }
    }
}
