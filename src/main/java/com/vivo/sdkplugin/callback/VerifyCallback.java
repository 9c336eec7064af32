/*
 * Receives the result of a verify as one int code.
 */
package com.vivo.sdkplugin.callback;

public interface VerifyCallback {
    void onVerifyResult(int resultCode);
}
