package com.vivo.sdkplugin;

import android.app.Activity;

/**
 * Who runs a verify and hears its result.
 */
public interface VerifyHost {

    interface Callback {
        void verifyFailed(int code);
    }

    Activity getActivity();

    void onVerifySuccess();

    Callback getCallback();
}
