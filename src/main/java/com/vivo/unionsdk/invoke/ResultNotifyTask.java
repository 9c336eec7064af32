/*
 * Reports a pay result that has no order details. It calls notifySuccess, notifyCancel or
 * notifyFailure on PayResultDispatcher with a null order info.
 */
package com.vivo.unionsdk.invoke;

import com.vivo.unionsdk.dispatch.PayResultDispatcher;

class ResultNotifyTask implements Runnable {
    final String resultCode;
    final boolean success;
    final PayCallbackHandler owner;


    /**
     * Instantiates a new Result notify task.
     *
     * @param resultCode the result code
     * @param success    the success
     */
    ResultNotifyTask(PayCallbackHandler owner, boolean success, String resultCode) {
        this.owner = owner;
        this.success = success;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // A true success flag overrides the code. When it is false, only "6001" is treated as a
        // cancel, and every other code, null included, becomes a failure.
        if (this.success) {
            PayResultDispatcher.getInstance().notifySuccess(null, false);
        } else if ("6001".equals(this.resultCode)) {
            PayResultDispatcher.getInstance().notifyCancel(null, false, false);
        } else {
            PayResultDispatcher.getInstance().notifyFailure(null, this.resultCode, false);
        }
    }
}
