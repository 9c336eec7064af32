package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.view.View;

/**
 * Confirming the play-time prompt closes it and ends the game's task.
 */
class PromptConfirmListener implements View.OnClickListener {
    final AntiAddictionActivity.PromptDialog dialog;

    PromptConfirmListener(AntiAddictionActivity.PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first; then the dialog's context, which must be an Activity, ends together
        // with its task.
        dialog.dismiss();
        ((Activity) dialog.getDialogContext()).finishAndRemoveTask();
    }
}
