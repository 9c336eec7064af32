/*
 * Each subclass instance is shared: dispatch keeps one per command code, sets its params from the
 * reply and then calls doExec, all under the class lock, so replies are handled one at a time.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.sdkplugin.callback.GameOrderInfoCallback;
import com.vivo.sdkplugin.callback.QueryAuthenticStatusCallback;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/**
 * A reply from the service app, run by the callback registered under its command code.
 */
public abstract class Callback {

    private static Map<Integer, Callback> registry;

    private final int code;
    private Map<String, String> params = new HashMap<>();

    public Callback(int code) {
        this.code = code;
    }

    protected String getParam(String key) {
        return params.get(key);
    }

    protected abstract void doExec(Context context, boolean success);

    public static synchronized void dispatch(Context context, int code, Map<String, String> params, boolean success) {
        // The registry is built on the first dispatch; two callbacks with the same code would
        // leave only the later one.
        if (registry == null) {
            registry = new HashMap<>();
            for (Callback callback : new Callback[]{new QueryAuthenticStatusCallback(), new GameOrderInfoCallback()}) {
                registry.put(callback.code, callback);
            }
        }
        Callback callback = registry.get(code);
        if (callback == null) {
            // A reply with an unregistered code is logged and dropped.
            LOG.e("Callback", "no callback for command " + code);
            return;
        }
        callback.params = params;
        callback.doExec(context, success);
    }
}
