/*
 * Runs one pay result from SinglePayCallback on the owner's handler. It wraps the transaction
 * number in an OrderResultInfo and reports success, cancel or failure through PayResultDispatcher.
 */
package com.vivo.unionsdk.invoke;

import com.vivo.unionsdk.dispatch.PayResultDispatcher;
import com.vivo.unionsdk.open.OrderResultInfo;

class PayResultTask implements Runnable {
    final String resultCode;
    final boolean success;
    final String transNo;
    final SinglePayCallback owner;

    PayResultTask(SinglePayCallback owner, String transNo, boolean success, String resultCode) {
        this.owner = owner;
        this.transNo = transNo;
        this.success = success;
        this.resultCode = resultCode;
    }


    @Override
    public void run() {
        OrderResultInfo orderInfo = new OrderResultInfo.Builder().transNo(this.transNo).build();
        // Success takes priority over resultCode. A result code of exactly "6001" means cancel,
        // and any other value, including null, is reported as a failure with that code. Comparing
        // from the literal side keeps null safe.
        if (this.success) {
            PayResultDispatcher.getInstance().notifySuccess(orderInfo, false);
        } else if ("6001".equals(this.resultCode)) {
            PayResultDispatcher.getInstance().notifyCancel(orderInfo, false, false);
        } else {
            PayResultDispatcher.getInstance().notifyFailure(orderInfo, this.resultCode, false);
        }
    }
}
