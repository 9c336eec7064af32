/*
 * Turns each call on a dynamic proxy into a PendingApiCall queued on the manager's dispatcher, so
 * host code can call SDK APIs before the loaded client exists. A call whose method name is in the
 * manager's throttled set is dropped when DoubleCallInterceptor.intercept returns true for the
 * method's generic signature.
 */
package com.vivo.unionsdk.dynamic.core;

import com.vivo.unionsdk.dynamic.core.dispatch.PendingApiCall;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class ApiProxyHandler implements InvocationHandler {

    final SdkInitManager manager;

    ApiProxyHandler(SdkInitManager sdkInitManager) {
        this.manager = sdkInitManager;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] params) {
        // The throttle check runs first, so a dropped repeat is never queued; the key is the full
        // generic signature, so overloads sharing a name give different keys.
        if (SdkInitManager.throttledMethods.contains(method.getName()) && DoubleCallInterceptor.intercept(method.toGenericString())) {
            LOG.e("SdkInitManager", "[Client]Ignored! invoke sdk api more than once in 1S : " + method.toGenericString());
            return null;
        }
        LOG.d("SdkInitManager", "[Client]enqueue sdk api : " + method.toGenericString() + ", is dynamic = " + Helpers.isDynamicEnv());
        PendingApiCall call = new PendingApiCall(method, params);
        this.manager.dispatcher.enqueue(call);
        // A null client only adds a log line; the call stays queued for the dispatcher to run
        // later.
        if (this.manager.client == null) {
            LOG.w("SdkInitManager", "[Client]Delay invoke sdk api because sdk is being init : " + method.toGenericString());
        }
        // Returns null whether the call was dropped or queued, so the caller never receives an API
        // result here.
        return null;
    }
}
