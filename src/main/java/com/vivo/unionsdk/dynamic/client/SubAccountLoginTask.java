/*
 * Worker task that starts the sub-account login through a fixed web page, using the owner's
 * context, then reports event "196" with value "1".
 */
package com.vivo.unionsdk.dynamic.client;

import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.utils.SafetyTask;

class SubAccountLoginTask extends SafetyTask {
    final SubAccountClient owner;

    SubAccountLoginTask(SubAccountClient owner) {
        this.owner = owner;
    }

    @Override
    public void doTask() {
        AccountManager.getInstance().loginWithUrl(owner.data.context, "https://joint.gamesdk.example/game-subaccount-login", 0);
        EventReporter.report(owner.data.context, "196", "1");
    }
}
