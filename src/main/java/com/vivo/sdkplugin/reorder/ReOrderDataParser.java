/*
 * Parses a reorder response by passing its data array, turned back into JSON text, to the
 * OrderResultHandler given at construction.
 */
package com.vivo.sdkplugin.reorder;

import com.vivo.unionsdk.net.BaseResult;
import com.vivo.unionsdk.net.JsonDataRequest;
import com.vivo.unionsdk.utils.LOG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReOrderDataParser extends JsonDataRequest {

    final OrderResultHandler handler;

    ReOrderDataParser(OrderResultHandler handler) {
        this.handler = handler;
    }

    @Override
    protected BaseResult parseData(JSONObject result) throws JSONException {
        // A missing or non-array data key makes getJSONArray throw JSONException, which leaves
        // through the throws clause.
        JSONArray data = result.getJSONArray("data");
        if (data == null) {
            LOG.e("ReOrderHelper", "no data response.");
            return null;
        }
        handler.handleOrderData(data.toString());
        // Always returns null. Results travel through the handler, not the request result.
        return null;
    }
}
