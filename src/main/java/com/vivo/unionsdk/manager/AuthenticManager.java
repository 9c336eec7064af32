package com.vivo.unionsdk.manager;

import android.app.Activity;

import com.vivo.sdkplugin.VerifyHost;
import com.vivo.sdkplugin.dialog.AuthenticDialogActivity;
import com.vivo.sdkplugin.verify.AuthenticFlow;
import com.vivo.unionsdk.ui.ActivityDelegate;

import java.util.Collections;
import java.util.Map;

/**
 * The paid-game check: the game may run only when the service app says it is bought. The game's
 * callback is answered once, 0 for yes, else the failure code.
 */
public class AuthenticManager implements VerifyHost, VerifyHost.Callback {

    public interface AuthenticCallback {
        void onAuthenticResult(int code);
    }

    private static final AuthenticManager INSTANCE = new AuthenticManager();
    /**
     * These hold the check in progress. A new check replaces them, and the earlier callback is
     * then never answered.
     */
    private Activity activity;
    private AuthenticCallback callback;
    private Map<String, String> payParams;

    public static AuthenticManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the service app for the status; payParams are the order for buying the game.
     */
    public void checkAuthentic(Activity activity, Map<String, String> payParams, AuthenticCallback callback) {
        this.activity = activity;
        this.payParams = payParams;
        this.callback = callback;
        // Returns at once without answering. The callback hears later.
        RemoteServiceManager.getInstance().queryAuthenticStatus(activity);
    }

    public void verify(Activity activity, AuthenticCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The payParams of the last checkAuthentic are kept.
        new AuthenticFlow(this).start();
    }

    /**
     * 0 bought, 1 the service app needs an update, 2 not bought, else a failure.
     */
    void onAuthenticStatus(int status) {
        if (status == 0) {
            notifySuccess();
        } else if (status == 1 || status == 2) {
            // The dialog gets the status as a "type" string, e.g. "2". The callback is not
            // answered here.
            ActivityDelegate.start(activity, AuthenticDialogActivity.class, Collections.singletonMap("type", String.valueOf(status)));
        } else {
            notifyFailed(status);
        }
    }

    public Map<String, String> getPayParams() {
        return payParams;
    }

    public void notifySuccess() {
        answer(0);
    }

    public void notifyFailed(int code) {
        answer(code);
    }

    private void answer(int code) {
        // Cleared before calling, so a second answer, even one given from inside
        // onAuthenticResult, is dropped.
        AuthenticCallback answered = callback;
        callback = null;
        if (answered != null) {
            answered.onAuthenticResult(code);
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onVerifySuccess() {
        notifySuccess();
    }

    @Override
    public Callback getCallback() {
        // This object is both host and callback, so verify results end in notifySuccess or
        // notifyFailed.
        return this;
    }

    @Override
    public void verifyFailed(int code) {
        notifyFailed(code);
    }
}
