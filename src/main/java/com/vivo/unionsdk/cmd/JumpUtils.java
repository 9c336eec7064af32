package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public class JumpUtils {

    /**
     * Starts the client page that the uri names, with the params as extras and the asking
     * package under "pkgName".
     */
    public static void jumpToClientActivity(Activity activity, String uri, String pkg, Map<String, String> params) {
        // Throws ActivityNotFoundException when no activity handles the uri. params must not be
        // null.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // Put after the params, so a "pkgName" entry in params is overwritten.
        intent.putExtra("pkgName", pkg);
        activity.startActivity(intent);
    }
}
