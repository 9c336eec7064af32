/*
 * load picks the client for one init and hands it to the callback. With no installed plugin it
 * builds the built-in client at once. Otherwise it loads the plugin's client on a worker thread
 * while a give-up task waits 5000 ms on the UI thread, and a success, a failure or the give-up
 * decides what is delivered. deliver clears the callback, so only the first result reaches it.
 * classLoader tracks the loader of the last client built, which the init manager reads.
 */
package com.vivo.unionsdk.dynamic.core;

import android.content.Context;

import com.vivo.unionsdk.dynamic.client.SubAccountClient;
import com.vivo.unionsdk.dynamic.client.UnionSdkClient;
import com.vivo.unionsdk.dynamic.core.install.SdkInstaller;
import com.vivo.unionsdk.dynamic.plugin.PluginInfo;
import com.vivo.unionsdk.dynamic.plugin.PluginStore;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Loads the client from the installed plugin, or uses the built-in one when there is no plugin,
 * when it fails, or when it takes too long.
 */
public class ClientLoader {

    /**
     * These values reach the callback as loadType; FAILED_PLUGIN means the built-in client stands
     * in for a plugin load that threw.
     */
    static final int TYPE_BUILT_IN = 0;
    static final int TYPE_PLUGIN = 1;
    static final int FAILED_PLUGIN = 2;
    private static final long LOAD_TIMEOUT = 5000;

    interface ClientLoadCallback {
        void onClientLoaded(ISdkClient client, int loadType);
    }

    ClientLoadCallback callback;
    private final boolean subAccount;
    private ClassLoader classLoader = ClientLoader.class.getClassLoader();

    ClientLoader(boolean subAccount) {
        this.subAccount = subAccount;
    }

    void load(final Context context, ClientLoadCallback callback) {
        this.callback = callback;
        if (PluginStore.getInstance(context).getInstalledPlugin() == null) {
            deliver(loadClient(context, TYPE_BUILT_IN), TYPE_BUILT_IN);
            return;
        }
        final SafetyTask giveUp = new LoadFailedTask(this, context, TYPE_BUILT_IN);
        ThreadUtils.runOnUiThread(giveUp, LOAD_TIMEOUT);
        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                try {
                    final ISdkClient client = loadClient(context, TYPE_PLUGIN);
                    ThreadUtils.runOnUiThread(new SafetyTask() {
                        @Override
                        public void doTask() {
                            // Cancels the give-up task so it cannot replace a plugin client that
                            // arrived in time; if that task already ran, deliver finds no
                            // callback.
                            ThreadUtils.removeFromUiThread(giveUp);
                            deliver(client, TYPE_PLUGIN);
                        }
                    });
                } catch (Throwable e) {
                    LOG.e("ClientLoader", "load plugin client failed: " + e);
                    // Any throwable, including the IllegalStateException from loadClient, ends the
                    // plugin attempt here and hands a DegradeTask with FAILED_PLUGIN to the UI
                    // thread.
                    ThreadUtils.runOnUiThread(new DegradeTask(ClientLoader.this, context, FAILED_PLUGIN, giveUp));
                }
            }
        });
    }

    ISdkClient loadClient(Context context, int loadType) {
        if (loadType == TYPE_PLUGIN) {
            PluginInfo plugin = PluginStore.getInstance(context).getInstalledPlugin();
            classLoader = SdkInstaller.createClassLoader(context, plugin);
            try {
                // The same class name is loaded through the plugin's loader, so the plugin's copy
                // of the client is built rather than the one bundled here.
                return (ISdkClient) classLoader.loadClass((subAccount ? SubAccountClient.class : UnionSdkClient.class).getName()).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        classLoader = ClientLoader.class.getClassLoader();
        return subAccount ? new SubAccountClient() : new UnionSdkClient();
    }

    /**
     * The plugin client failed to load: the built-in one takes its place.
     */
    void degradeLoad(Context context, int failedCode) {
        LOG.e("ClientLoader", "degrade to the built-in client, code=" + failedCode);
        deliver(loadClient(context, TYPE_BUILT_IN), failedCode);
    }

    private void deliver(ISdkClient client, int loadType) {
        if (callback != null) {
            callback.onClientLoaded(client, loadType);
            callback = null;
        }
    }

    ClassLoader getClassLoader() {
        return classLoader;
    }
}
