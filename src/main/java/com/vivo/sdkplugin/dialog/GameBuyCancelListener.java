/*
 * Handles the cancel button of GameBuyDialog. It reports state "1" for event 291, cancels the
 * dialog (which runs its cancel listener) and ends the flow with failure 106.
 */
package com.vivo.sdkplugin.dialog;

import android.view.View;

import com.vivo.unionsdk.manager.AuthenticManager;

class GameBuyCancelListener implements View.OnClickListener {
    final AuthenticDialogActivity.GameBuyDialog dialog;

    GameBuyCancelListener(AuthenticDialogActivity.GameBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AuthenticDialogActivity.reportEvent(dialog.getContext(), "291", "1");
        dialog.cancel();
        AuthenticManager.getInstance().notifyFailed(106);
    }

}
