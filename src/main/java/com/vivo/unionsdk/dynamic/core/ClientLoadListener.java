/*
 * Receives the loaded client from ClientLoader, stores it and its class loader on SdkInitManager,
 * records load statistics, then posts an InitClientTask to the UI thread whose
 * InitFinishedCallback completes the timing. InitClientTask and InitFinishedCallback read this
 * object's fields directly, which is how the context, name, config and stats record reach them.
 */
package com.vivo.unionsdk.dynamic.core;

import android.content.Context;

import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.dynamic.stability.LoadStatistics;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

class ClientLoadListener implements ClientLoader.ClientLoadCallback {

    final SdkInitManager manager;
    final Context context;
    final VivoConfigInfo initConfig;
    final ClientLoader loader;
    final String sdkName;
    final long startTime;
    final LoadStatistics.LoadRecord stats;

    ClientLoadListener(SdkInitManager sdkInitManager, ClientLoader clientLoader, LoadStatistics.LoadRecord loadRecord, long startTime, Context context, String sdkName, VivoConfigInfo config) {
        this.manager = sdkInitManager;
        this.loader = clientLoader;
        this.stats = loadRecord;
        this.startTime = startTime;
        this.context = context;
        this.sdkName = sdkName;
        this.initConfig = config;
    }

    @Override
    public void onClientLoaded(ISdkClient client, int loadType) {
        LOG.d("SdkInitManager", "client load success, loader=" + client.getClass().getClassLoader());
        // The client and class loader are stored before init is posted, because InitClientTask
        // reads manager.client when it runs.
        this.manager.client = client;
        this.manager.classLoader = this.loader.getClassLoader();
        // loadCost runs from the startTime given at construction to this callback; initStartTime
        // is taken before recordLoad, so the later initCost also covers recording and the wait for
        // the UI thread.
        this.stats.loadCost = System.currentTimeMillis() - this.startTime;
        long initStartTime = System.currentTimeMillis();
        LoadStatistics.recordLoad(this.context, loadType, this.stats);
        ThreadUtils.runOnUiThread(new InitClientTask(this, new InitFinishedCallback(this, initStartTime)));
    }
}
