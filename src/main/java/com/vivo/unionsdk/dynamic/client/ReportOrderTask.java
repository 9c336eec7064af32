package com.vivo.unionsdk.dynamic.client;

import java.util.List;

/**
 * Posts the orders that the game completed back to the server.
 */
class ReportOrderTask implements Runnable {
    final UnionSdkClient client;
    final List<String> orders;

    ReportOrderTask(UnionSdkClient client, List<String> orders) {
        this.client = client;
        this.orders = orders;
    }

    @Override
    public void run() {
        // A null or empty list sends nothing.
        client.orderResultHandler.postOrders(orders);
    }
}
