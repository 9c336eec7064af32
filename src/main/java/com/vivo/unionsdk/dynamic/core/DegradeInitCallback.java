/*
 * Init callback for the degraded client that only logs when that client's init has finished.
 */
package com.vivo.unionsdk.dynamic.core;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

class DegradeInitCallback implements SdkInitCallback {

    final SdkInitManager manager;

    DegradeInitCallback(SdkInitManager sdkInitManager) {
        this.manager = sdkInitManager;
    }

    @Override
    public void onInitFinished() {
        LOG.i("SdkInitManager", "doDegrade, degrade client init ok!");
    }
}
