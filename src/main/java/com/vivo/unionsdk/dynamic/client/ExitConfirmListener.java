/*
 * Handles the confirm button of the exit dialog. It closes the dialog, tells the game that exit is
 * confirmed and releases the payment manager. It then reports a session-length event.
 */
package com.vivo.unionsdk.dynamic.client;

import android.content.DialogInterface;

import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.open.VivoExitCallback;

import java.util.HashMap;
import java.util.Map;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final UnionSdkClient client;
    final VivoExitCallback callback;

    ExitConfirmListener(UnionSdkClient client, VivoExitCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        callback.onExitConfirm();
        PayManager.getInstance().release();

        // The duration is measured from the startTime stored by initSdk. For example, a start at
        // 1000 ms and a click at 61000 ms gives "60000". The same startTime is sent as in the key
        // "108" event reported at init.
        long duration = System.currentTimeMillis() - client.startTime;
        Map<String, String> params = new HashMap<>();
        params.put("startTime", String.valueOf(client.startTime));
        params.put("key", "109");
        params.put("value", String.valueOf(duration));
        EventReporter.report(params, client.appContext, 1, client.appContext.getPackageName(), null);
    }
}
