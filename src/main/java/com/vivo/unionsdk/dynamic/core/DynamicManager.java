package com.vivo.unionsdk.dynamic.core;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

/**
 * What the SDK's own screens call: the client API, through the same queue as the game's calls.
 */
public class DynamicManager {

    private static final DynamicManager INSTANCE = new DynamicManager();

    public static DynamicManager getInstance() {
        return INSTANCE;
    }

    public ISdkClient getUnionApi() {
        // Null until SdkInitManager.init has run, so getRealNameInfo throws NullPointerException
        // before then.
        return SdkInitManager.getInstance().api;
    }

    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        getUnionApi().invokeSdkCall(activity, new SdkCall(new RealNameCallbackAdapter(callback)));
    }
}
