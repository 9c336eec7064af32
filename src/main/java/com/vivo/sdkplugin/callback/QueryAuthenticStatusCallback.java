/*
 * Reports an authentication status code to RemoteServiceManager.onAuthenticStatus when the
 * callback succeeds, and does nothing otherwise. The code is authenticResultCode parsed as an int,
 * while authenticOriginCode is only logged.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.manager.RemoteServiceManager;
import com.vivo.unionsdk.utils.LOG;

public class QueryAuthenticStatusCallback extends Callback {

    public QueryAuthenticStatusCallback() {
        super(50202);
    }

    @Override
    protected void doExec(Context context, boolean success) {
        if (success) {
            int code = 103;
            try {
                String origin = getParam("authenticOriginCode");
                String result = getParam("authenticResultCode");
                LOG.d("Authentic.QueryAuthenticStatusCallback", "doExec: origin = " + origin + "; result = " + result);
                // Parses the result, so "3" reports 3. A null or non-numeric value such as "abc"
                // makes Integer.valueOf throw, and the catch reports 104 instead.
                code = Integer.valueOf(result);
            } catch (Exception e) {
                code = 104;
                LOG.e("Authentic.QueryAuthenticStatusCallback", "parser result is error. " + e);
            } finally {
                // Runs on both paths, so a successful callback sends exactly one status.
                RemoteServiceManager.getInstance().onAuthenticStatus(code);
            }
        }

    }
}
