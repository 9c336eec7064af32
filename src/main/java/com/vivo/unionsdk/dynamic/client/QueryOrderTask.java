package com.vivo.unionsdk.dynamic.client;

/**
 * Asks the server for the missed result of one order.
 */
class QueryOrderTask implements Runnable {
    final UnionSdkClient client;
    final String orderId;

    QueryOrderTask(UnionSdkClient client, String orderId) {
        this.client = client;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        // The client's orderResultHandler must be set before this task runs.
        client.orderResultHandler.queryOrders(orderId);
    }
}
