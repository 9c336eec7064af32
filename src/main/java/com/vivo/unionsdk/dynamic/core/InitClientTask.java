/*
 * UI-thread task that has the dispatcher initialise the loaded client and stores how long that
 * call took as callCost.
 */
package com.vivo.unionsdk.dynamic.core;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.SafetyTask;

class InitClientTask extends SafetyTask {

    final ClientLoadListener listener;
    final SdkInitCallback initCallback;

    InitClientTask(ClientLoadListener clientLoadListener, SdkInitCallback initCallback) {
        this.listener = clientLoadListener;
        this.initCallback = initCallback;
    }

    @Override
    public void doTask() {
        long start = System.currentTimeMillis();
        // manager.client must already be set by onClientLoaded; the first callback is the
        // InitFinishedCallback that records initCost, the second the host's own callback from the
        // config.
        this.listener.manager.dispatcher.initClient(this.listener.manager.client, this.listener.context, this.listener.sdkName, this.listener.manager.params, this.initCallback, this.listener.initConfig.getInitCallback());
        this.listener.stats.callCost = System.currentTimeMillis() - start;
    }
}
