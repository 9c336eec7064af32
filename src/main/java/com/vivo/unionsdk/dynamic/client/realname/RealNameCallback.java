/*
 * Adapts real-name results to the generic SdkCall callback. Each outcome becomes a string map with
 * a "success" flag, plus "isRealName" and "age" on success, and is sent once to the call's
 * callback.
 */
package com.vivo.unionsdk.dynamic.client.realname;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

class RealNameCallback implements VivoRealNameInfoCallback {
    final RealNameAction owner;
    final SdkCall call;

    RealNameCallback(RealNameAction owner, SdkCall call) {
        this.owner = owner;
        this.call = call;
    }

    @Override
    public void onGetRealNameInfoFailed() {
        Map<String, String> extras = new HashMap<>();
        extras.put("success", String.valueOf(false));
        call.getCallback().onSdkResult(extras);
    }

    @Override
    public void onGetRealNameInfoSucc(boolean isRealName, int age) {
        Map<String, String> extras = new HashMap<>();
        extras.put("success", String.valueOf(true));
        extras.put("isRealName", String.valueOf(isRealName));
        // All values go out as strings, so (true, 18) becomes success "true", isRealName "true"
        // and age "18".
        extras.put("age", String.valueOf(age));
        call.getCallback().onSdkResult(extras);
    }
}
