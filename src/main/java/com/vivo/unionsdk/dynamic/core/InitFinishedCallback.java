/*
 * Runs when client init finishes: forwards to the manager's initCallback if one is set, then
 * stores initCost in the stats and logs them.
 */
package com.vivo.unionsdk.dynamic.core;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

class InitFinishedCallback implements SdkInitCallback {

    final ClientLoadListener listener;
    final long initStartTime;

    InitFinishedCallback(ClientLoadListener clientLoadListener, long initStartTime) {
        this.listener = clientLoadListener;
        this.initStartTime = initStartTime;
    }

    @Override
    public void onInitFinished() {
        if (this.listener.manager.initCallback != null) {
            this.listener.manager.initCallback.onInitFinished();
        }
        // Measured from the start time taken in onClientLoaded, so it spans the UI-thread hop and
        // the client's own init.
        this.listener.stats.initCost = System.currentTimeMillis() - this.initStartTime;
        LOG.d("SdkInitManager", "init total cost time=" + this.listener.stats);
    }
}
