/*
 * Opens a fixed page in the browser when the update button is tapped, and leaves the dialog open.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.view.View;

import com.vivo.unionsdk.utils.Helpers;

class UpdateConfirmListener implements View.OnClickListener {
    final AuthenticDialogActivity.UpdateVersionDialog dialog;

    UpdateConfirmListener(AuthenticDialogActivity.UpdateVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Lets only the first tap through until AuthenticDialogActivity.onRestart calls
        // resetClicked.
        if (dialog.clicked) {
            return;
        }
        dialog.clicked = true;
        AuthenticDialogActivity.reportEvent(dialog.getContext(), "289", "0");
        // Needs an Activity context, which AuthenticDialogActivity supplies.
        Activity activity = (Activity) dialog.getDialogContext();
        String url = "https://topic.example/joint/page/index.html";
        Helpers.openByBrowser(activity, url);
    }

}
