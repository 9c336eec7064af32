package com.vivo.unionsdk.invoke;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.vivo.unionsdk.SdkPackageRegistry;
import com.vivo.unionsdk.remote.ServiceApp;

import java.util.Map;

/**
 * The connection to the phone's service app: found through the package manager, retried while
 * the app is missing, then used for sign-in and pay.
 */
public class SdkToApkInvoker extends BaseInvoker {

    public static final String SERVICE_PACKAGE = "com.vivo.sdkplugin";

    /**
     * Main looper, so retries and pay answers run on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays -1 until the service app is found.
     */
    int apkVersion = -1;
    int retryCount;

    public SdkToApkInvoker(Context context, ResultCallback callback) {
        super(context, "SdkToApkInvoker", 0, callback);
    }

    @Override
    public void execute() {
        if (!tryInit()) {
            // Service app not installed: try again in 1000 ms.
            scheduleRetry();
        }
    }

    boolean tryInit() {
        try {
            apkVersion = context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // Registered only once the app is found, so AccountManager finds no connection before
        // that.
        ServiceApp.connect(context.getPackageName(), new PluginRequestHandler(this));
        SdkPackageRegistry.getInstance().register(context.getPackageName(), this);
        if (callback != null) {
            // The callback hears only on success. While the app is missing the invoker keeps
            // retrying without telling it.
            callback.onResult(0);
        }
        return true;
    }

    void scheduleRetry() {
        retryCount++;
        handler.postDelayed(new InitRetryTask(this), 1000);
    }

    /**
     * Asks the service app who is signed in; empty when nobody is.
     */
    public Map<String, String> login(String appKey, String url, int mode) {
        return ServiceApp.login(context.getPackageName(), appKey, url, mode);
    }

    /**
     * A pay whose answer comes back through a SinglePayCallback.
     */
    public void pay(Map<String, String> params) {
        ServiceApp.pay(context.getPackageName(), params, new SinglePayCallback(this).asBinder());
    }

    /**
     * A pay whose answer comes back through a PayCallbackHandler.
     */
    public void payNow(Map<String, String> params) {
        ServiceApp.pay(context.getPackageName(), params, new PayCallbackHandler(this).asBinder());
    }
}
