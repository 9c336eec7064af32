/*
 * initSdk records the app key and whether the code runs outside the app's main process, then
 * publishes the application context through SdkEnv. When an init callback is given, it is told
 * right away that init finished. invokeSdkCall runs every call it gets as a real-name query on
 * this client.
 */
package com.vivo.unionsdk.dynamic.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.SdkEnv;
import com.vivo.unionsdk.dynamic.client.realname.RealNameAction;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.Map;

/**
 * What every client does on init, and the entry for calls answered as maps.
 */
public abstract class BaseClient implements ISdkClient {

    protected String appKey;
    protected boolean isOtherProcess;

    @Override
    public void initSdk(Context context, String cpId, Map<String, String> cpInfo, SdkInitCallback initCallback, InitCallback callback) {
        appKey = cpInfo == null ? null : cpInfo.get("appKey");
        // Compares the current process name with the app's default process name; any mismatch,
        // such as a separate service process, counts as another process.
        isOtherProcess = !TextUtils.equals(Application.getProcessName(), context.getApplicationInfo().processName);
        SdkEnv.context = context.getApplicationContext();
        if (initCallback != null) {
            initCallback.onInitFinished();
        }
    }

    @Override
    public void invokeSdkCall(Activity activity, SdkCall call) {
        new RealNameAction(this).execute(activity, call);
    }
}
