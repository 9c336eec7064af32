// Stand-in for the phone's service app (sign-in, cashier, paid-game queries), a separate program
// these machines lack. It answers from what it is asked, through the SDK's own callbacks and
// commands: nobody is signed in, every pay ends unpaid, and the game is not bought.
package com.vivo.unionsdk.remote;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.callback.VerifyCallback;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.invoke.PluginRequestHandler;

import java.util.HashMap;
import java.util.Map;

public class ServiceApp {

    /**
     * The code of an unpaid pay.
     */
    static final String UNPAID = "-2";

    public static void connect(String pkg, PluginRequestHandler pluginRequestHandler) {
        Log.i("ServiceApp", pkg + " connected");
    }

    /**
     * Nobody is signed in: no user.
     */
    public static Map<String, String> login(String pkg, String appKey, String url, int mode) {
        return new HashMap<>();
    }

    /**
     * The pay ends unpaid: its order number and the unpaid code go back through its binder.
     */
    public static void pay(String pkg, Map<String, String> params, IBinder callback) {
        try {
            new ISinglePayCallBack.Stub.Proxy(callback).payResult(params.get("cpOrderNumber"), false, UNPAID, null, null);
        } catch (RemoteException e) {
            Log.e("ServiceApp", "pay answer failed: " + e);
        }
    }

    /**
     * The game is not bought: status 2, as command 50202.
     */
    public static void queryAuthenticStatus(Context context, String pkg) {
        Map<String, String> reply = new HashMap<>();
        reply.put("authenticOriginCode", "2");
        reply.put("authenticResultCode", "2");
        Callback.dispatch(context, 50202, reply, true);
    }

    /**
     * The order for buying the game, built from the pay params, as command 50203.
     */
    public static void queryPayGameOrderInfo(Context context, String pkg, Map<String, String> payParams) {
        Map<String, String> reply = new HashMap<>(payParams);
        reply.put("resultCode", "0");
        Callback.dispatch(context, 50203, reply, true);
    }

    /**
     * The game is not bought: -500.
     */
    public static void verify(String pkg, VerifyCallback callback) {
        callback.onVerifyResult(-500);
    }
}
