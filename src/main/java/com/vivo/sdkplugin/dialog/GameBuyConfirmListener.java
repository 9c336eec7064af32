/*
 * Handles the buy button of GameBuyDialog by asking the remote service for order details. The
 * answer comes back in PayQueryCallback.
 */
package com.vivo.sdkplugin.dialog;

import android.view.View;

import com.vivo.sdkplugin.request.PayOrderRequest;
import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.manager.RemoteServiceManager;

class GameBuyConfirmListener implements View.OnClickListener {

    final AuthenticDialogActivity.GameBuyDialog dialog;

    GameBuyConfirmListener(AuthenticDialogActivity.GameBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AuthenticDialogActivity.reportEvent(dialog.getContext(), "291", "0");
        // Uses dismiss rather than cancel, so the cancel listener does not run yet.
        // PayQueryCallback and PayResultCallback cancel the dialog once the outcome is known.
        dialog.dismiss();

        final PayOrderRequest payRequest = new PayOrderRequest();
        payRequest.setParams(AuthenticManager.getInstance().getPayParams());

        RemoteServiceManager.getInstance().queryPayGameOrderInfo(payRequest, new PayQueryCallback(this), dialog.getContext().getPackageName());
    }

}
