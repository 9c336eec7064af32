package com.vivo.unionsdk.invoke;

import com.vivo.sdkplugin.core.PluginRequest;

/**
 * Takes a plugin that the service app asks this game to install.
 */
public class PluginRequestHandler {
    final SdkToApkInvoker invoker;

    public PluginRequestHandler(SdkToApkInvoker invoker) {
        this.invoker = invoker;
    }

    public void onPluginRequest(PluginRequest request) {
        // Handled on the main thread, in the order the requests arrive.
        invoker.handler.post(new PluginRegisterTask(this, request));
    }
}
