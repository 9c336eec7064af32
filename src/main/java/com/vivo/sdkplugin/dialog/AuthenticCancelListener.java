/*
 * Holds the dialog activity it was made with and calls that activity's closeDialog each time the
 * dialog is cancelled.
 */
package com.vivo.sdkplugin.dialog;

import android.content.DialogInterface;

/**
 * A cancelled dialog closes its screen.
 */
class AuthenticCancelListener implements DialogInterface.OnCancelListener {
    final AuthenticDialogActivity screen;

    AuthenticCancelListener(AuthenticDialogActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        screen.closeDialog();
    }
}
