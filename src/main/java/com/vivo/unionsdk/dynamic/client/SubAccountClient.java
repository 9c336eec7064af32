/*
 * Differs from UnionSdkClient in two ways: it keeps the application context in data before the
 * base init runs, and login hands the work to a SubAccountLoginTask on a worker thread instead of
 * running the inherited login.
 */
package com.vivo.unionsdk.dynamic.client;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;

/**
 * The client for games that sign in with sub-accounts.
 */
public class SubAccountClient extends UnionSdkClient {

    final Data data = new Data();

    static class Data {
        Context context;
    }

    @Override
    public void initSdk(Context context, String cpId, Map<String, String> cpInfo, SdkInitCallback initCallback, InitCallback callback) {
        data.context = context.getApplicationContext();
        super.initSdk(context, cpId, cpInfo, initCallback, callback);
    }

    @Override
    public void login(Activity activity) {
        ThreadUtils.runOnWorkerThread(new SubAccountLoginTask(this));
    }
}
