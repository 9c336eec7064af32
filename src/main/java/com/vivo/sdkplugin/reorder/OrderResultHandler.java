/*
 * Sends two kinds of request through HttpRequester, each with the account's general params added:
 * a query for one order number, and a report that joins many transaction numbers into one param.
 * handleOrderData turns a JSON array of orders into OrderResultInfo objects and, when there is at
 * least one, hands the whole list to the game's MissOrderEventHandler on the UI thread.
 */
package com.vivo.sdkplugin.reorder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Queries the orders whose results the game missed, hands them to the game's handler, and posts
 * the orders that the game completed.
 */
public class OrderResultHandler {

    private static final String QUERY_URL = "https://joint.gamesdk.example/order/queryMissOrder";
    private static final String REPORT_URL = "https://joint.gamesdk.example/order/reportOrderComplete";

    final Context context;
    final MissOrderEventHandler handler;

    public OrderResultHandler(Context context, MissOrderEventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void queryOrders(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("cpOrderNumber", orderId);
        UrlHelpers.appendAccountGeneralParams(context, params);
        // The answer goes to a new callback and a new parser that both hold this handler; nothing
        // is returned here.
        HttpRequester.request(QUERY_URL, params, new ReOrderQueryCallback(this), new ReOrderDataParser(this));
    }

    /**
     * Whether there are orders to report.
     */
    public boolean reportOrders(List<String> orders) {
        return orders != null && !orders.isEmpty();
    }

    public void postOrders(List<String> orders) {
        if (!reportOrders(orders)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Joins with commas in list order, so orders T1 and T2 are sent as "T1,T2"; a null or
        // empty list never gets here because of the check above.
        params.put("transNos", TextUtils.join(",", orders));
        UrlHelpers.appendAccountGeneralParams(context, params);
        HttpRequester.request(REPORT_URL, params, new ReOrderPostCallback(this), new ReOrderDataParser(this));
    }

    /**
     * Turns the "data" array of an answer into the game's missed orders.
     */
    void handleOrderData(String data) throws JSONException {
        JSONArray array = new JSONArray(data);
        final List<OrderResultInfo> orders = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject order = array.getJSONObject(i);
            // optString does not throw when a field is missing, but getJSONObject throws
            // JSONException on an element that is not an object, and that exception leaves the
            // method before any order reaches the handler.
            orders.add(new OrderResultInfo.Builder().transNo(order.optString("transNo"))
                    .cpOrderNumber(order.optString("cpOrderNumber")).build());
        }
        LOG.d("ReOrderHelper", "missed orders: " + orders.size());
        // An empty array reaches the log but never the game's handler.
        if (!orders.isEmpty()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handler.process(orders);
                }
            });
        }
    }
}
