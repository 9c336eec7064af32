/*
 * Turns the map returned by the SDK into calls on a real-name callback: success with the real-name
 * flag and age, or failure.
 */
package com.vivo.unionsdk.dynamic.core;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

final class RealNameCallbackAdapter implements SdkCallback {
    final VivoRealNameInfoCallback callback;

    RealNameCallbackAdapter(VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        this.callback = vivoRealNameInfoCallback;
    }

    @Override
    public void onSdkResult(Map response) {
        // Each value is read as a String and parsed with a default, so a missing "success" counts
        // as false and leads to onGetRealNameInfoFailed, and a missing age gives 0.
        boolean success = Helpers.stringToBoolean((String) response.get("success"), false);
        if (success) {
            boolean realname = Helpers.stringToBoolean((String) response.get("isRealName"), false);
            int age = Helpers.stringToInt((String) response.get("age"), 0);
            this.callback.onGetRealNameInfoSucc(realname, age);
            return;
        }
        this.callback.onGetRealNameInfoFailed();
    }
}
