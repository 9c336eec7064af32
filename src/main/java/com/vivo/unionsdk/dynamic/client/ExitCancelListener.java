/*
 * Handles the Cancel button of the exit dialog: it closes the dialog, then tells the game through
 * its exit callback that leaving was cancelled.
 */
package com.vivo.unionsdk.dynamic.client;

import android.content.DialogInterface;

import com.vivo.unionsdk.open.VivoExitCallback;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final UnionSdkClient client;
    final VivoExitCallback callback;

    ExitCancelListener(UnionSdkClient client, VivoExitCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        callback.onExitCancel();
    }
}
