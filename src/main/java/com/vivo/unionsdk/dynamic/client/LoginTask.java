package com.vivo.unionsdk.dynamic.client;

import android.app.Activity;

import com.vivo.unionsdk.account.AccountManager;

/**
 * Signs in through the service app, off the main thread.
 */
class LoginTask implements Runnable {
    final UnionSdkClient client;
    final Activity activity;

    LoginTask(UnionSdkClient client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sign-in must run off the main thread, which is why it is done in this task.
        AccountManager.getInstance().login(activity);
    }
}
