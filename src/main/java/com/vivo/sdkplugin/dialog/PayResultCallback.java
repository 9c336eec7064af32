/*
 * Ends the purchase flow from the payment result. 0 is reported as success, and any other code is
 * passed on unchanged, so a result of 3 becomes notifyFailed(3). The dialog is cancelled in both
 * cases.
 */
package com.vivo.sdkplugin.dialog;

import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;

class PayResultCallback implements VivoPayCallback {
    final PayQueryCallback queryCallback;

    PayResultCallback(PayQueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
        if (resultCode == 0) {
            AuthenticManager.getInstance().notifySuccess();
        } else {
            AuthenticManager.getInstance().notifyFailed(resultCode);
        }

        queryCallback.listener.dialog.cancel();
    }

}
