/*
 * Routes a verification result code to the host. 0 calls onVerifySuccess, -500 jumps to a client
 * activity, and any other code goes to the host callback's verifyFailed.
 */
package com.vivo.sdkplugin.verify;

import android.app.Activity;

import com.vivo.sdkplugin.VerifyHost;
import com.vivo.sdkplugin.callback.VerifyCallback;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

class VerifyActionListener implements VerifyCallback {

    final AuthenticFlow flow;
    final VerifyHost host;
    VerifyActionListener(AuthenticFlow flow, VerifyHost host) {
        this.flow = flow;
        this.host = host;
    }

    @Override
    public void onVerifyResult(int resultCode) {
        if (resultCode == 0) {
            host.onVerifySuccess();
        } else if (resultCode == -500) {
            Activity activity = host.getActivity();
            HashMap<String, String> params = new HashMap<>();
            params.put("j_type", String.valueOf(1002));
            params.put("type", "2");
            String uri = UrlHelpers.appendParams("appunion://union.example/openjump", params);
            JumpUtils.jumpToClientActivity(activity, uri, activity.getPackageName(), params);
        } else {
            host.getCallback().verifyFailed(resultCode);
        }
    }
}
