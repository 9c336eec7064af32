/*
 * Handles the cancel button of UpdateVersionDialog. It reports state "1" for event 289, ends the
 * flow with failure 101 and then cancels the dialog, so the failure is sent before the cancel
 * listener runs.
 */
package com.vivo.sdkplugin.dialog;

import android.view.View;

import com.vivo.unionsdk.manager.AuthenticManager;

class UpdateCancelListener implements View.OnClickListener {
    final AuthenticDialogActivity.UpdateVersionDialog dialog;

    UpdateCancelListener(AuthenticDialogActivity.UpdateVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AuthenticDialogActivity.reportEvent(dialog.getContext(), "289", "1");
        AuthenticManager.getInstance().notifyFailed(101);
        dialog.cancel();
    }
}
