/*
 * Holds a reflected ISdkClient method and its arguments, then invokes them on whichever client the
 * dispatcher passes in.
 */
package com.vivo.unionsdk.dynamic.core.dispatch;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * A call that the game made, kept until the client can run it.
 */
public class PendingApiCall {
    final Method method;
    final Object[] args;

    public PendingApiCall(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    void execute(ISdkClient client) {
        try {
            method.invoke(client, args);
        } catch (Throwable e) {
            // Reflection wraps the client's own exception, so its cause is logged; nothing is
            // thrown back to the caller.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            LOG.e("ApiDispatcher", method.getName() + Arrays.toString(args) + " failed: " + cause);
        }
    }
}
