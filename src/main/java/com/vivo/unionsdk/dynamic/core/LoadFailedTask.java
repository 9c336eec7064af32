/*
 * Hands a client from ClientLoader.loadClient to the loader's pending callback with load type 3.
 */
package com.vivo.unionsdk.dynamic.core;

import android.content.Context;

import com.vivo.unionsdk.utils.SafetyTask;

class LoadFailedTask extends SafetyTask {

    final ClientLoader clientLoader;
    final Context context;
    final int loadType;

    LoadFailedTask(ClientLoader clientLoader, Context context, int loadType) {
        this.clientLoader = clientLoader;
        this.context = context;
        this.loadType = loadType;
    }

    @Override
    public void doTask() {
        if (this.clientLoader.callback != null) {
            this.clientLoader.callback.onClientLoaded(this.clientLoader.loadClient(this.context, this.loadType), 3);
            // Clearing the callback makes this one-shot; a later run finds it null and does
            // nothing.
            this.clientLoader.callback = null;
        }
    }
}
