/*
 * Receives the order details that GameBuyConfirmListener asked for and, when they are present,
 * starts payment with them. A null result ends the flow with failure 105 and cancels the dialog.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;

import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.unionsdk.dynamic.core.DynamicManager;
import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LOG;

class PayQueryCallback implements PayInfoCallback {

    final GameBuyConfirmListener listener;

    PayQueryCallback(GameBuyConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPayInfoResult(VivoPayInfo payInfo) {
        if (payInfo == null) {
            AuthenticManager.getInstance().notifyFailed(105);
            listener.dialog.cancel();
            return;
        }
        // The cast needs the dialog to have been built with an Activity context, which
        // AuthenticDialogActivity supplies.
        Activity activity = (Activity) listener.dialog.getDialogContext();
        LOG.d("Authentic.AuthenticDialogActivity", " queryPayGameOrderInfo success and go cashier tab !");
        DynamicManager.getInstance().getUnionApi().payV2(activity, payInfo,
                new PayResultCallback(this));
    }

}
