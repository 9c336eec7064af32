/*
 * Handles a plugin request. It first installs the plugin under the host package name, then passes
 * the same request on to PayResultDispatcher.
 */
package com.vivo.unionsdk.invoke;

import com.vivo.sdkplugin.core.PluginInstaller;
import com.vivo.sdkplugin.core.PluginRequest;
import com.vivo.unionsdk.dispatch.PayResultDispatcher;

class PluginRegisterTask implements Runnable {
    final PluginRequestHandler owner;
    final PluginRequest request;

    PluginRegisterTask(PluginRequestHandler owner, PluginRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        // The install step runs first, so the dispatcher only sees the request after install() has
        // returned. The host package name is taken from the owner's invoker context.
        PluginInstaller.getInstance().install(this.owner.invoker.context.getPackageName(), this.request, null);
        PayResultDispatcher.getInstance().dispatchPluginRequest(this.request);
    }
}
