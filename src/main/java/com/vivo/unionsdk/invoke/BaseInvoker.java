/*
 * Holds the shared state for an invoker: the application context, a name, an integer code and a
 * result callback. Subclasses implement execute(), and releaseService() frees the registry entry
 * for the host package.
 */
package com.vivo.unionsdk.invoke;

import android.content.Context;

import com.vivo.unionsdk.SdkPackageRegistry;

public abstract class BaseInvoker {
    protected Context context;
    protected ResultCallback callback;
    protected String name;
    protected int code;

    public interface ResultCallback {
        void onResult(int result);
    }


    public BaseInvoker(Context context, String name, int code, ResultCallback callback) {
        // The context must be non-null. Keeping the application context means the invoker does not
        // hold on to a shorter-lived context that was passed in.
        this.context = context.getApplicationContext();
        this.name = name;
        this.code = code;
        this.callback = callback;
    }


    public abstract void execute();

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
    public void releaseService() {
        // The registry entry is keyed by the host app's package name.
        SdkPackageRegistry.getInstance().release(context.getPackageName());
    }


}
