package com.vivo.unionsdk.dynamic.client.realname;

import android.app.Activity;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

/**
 * Runs a real-name query for a call that wants its answer as a map.
 */
public class RealNameAction {
    final ISdkClient client;

    public RealNameAction(ISdkClient client) {
        this.client = client;
    }

    public void execute(Activity activity, SdkCall call) {
        // Only the callback carries the call on to the answer.
        client.getRealNameInfo(activity, new RealNameCallback(this, call));
    }
}
