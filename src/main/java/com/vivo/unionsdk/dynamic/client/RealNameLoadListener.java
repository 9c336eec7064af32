/*
 * Receives the outcome of the real-name HTTP request and maps it onto the game's callback. It
 * reports success only when the parsed result is authed. Otherwise, and on any load error, the
 * failure callback fires.
 */
package com.vivo.unionsdk.dynamic.client;

import com.vivo.unionsdk.net.BaseResult;
import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

class RealNameLoadListener implements DataLoadListener {
    final UnionSdkClient client;
    final VivoRealNameInfoCallback callback;

    RealNameLoadListener(UnionSdkClient client, VivoRealNameInfoCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onDataLoadSucceeded(BaseResult result) {
        UnionSdkClient.RealNameResult retResult = (UnionSdkClient.RealNameResult) result;
        int age = retResult.getAge();
        // For example, stat 200 with age 18 reports (true, 18). Stat 200 with age -1, or any other
        // stat, reports failure.
        if (retResult.isAuthed()) {
            callback.onGetRealNameInfoSucc(true, age);
        } else {
            callback.onGetRealNameInfoFailed();
        }
    }

    @Override
    public void onDataLoadFailed(DataLoadError error) {
        callback.onGetRealNameInfoFailed();
    }
}
