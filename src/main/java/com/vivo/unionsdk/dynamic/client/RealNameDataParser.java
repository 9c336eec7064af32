/*
 * Defines the request for the real-name query. It turns the JSON response into a RealNameResult
 * holding the integer "stat" and "age" fields, which RealNameLoadListener then reads.
 */
package com.vivo.unionsdk.dynamic.client;

import com.vivo.unionsdk.net.BaseResult;
import com.vivo.unionsdk.net.JsonDataRequest;
import com.vivo.unionsdk.utils.JsonParser;

import org.json.JSONObject;

class RealNameDataParser extends JsonDataRequest {
    final UnionSdkClient client;

    RealNameDataParser(UnionSdkClient client) {
        this.client = client;
    }

    @Override
    protected boolean ignoreResultCodeCheck() {
        // Overrides the base hook so that it answers true for every response.
        return true;
    }

    @Override
    protected BaseResult parseData(JSONObject data) {
        UnionSdkClient.RealNameResult retResult = new UnionSdkClient.RealNameResult();
        retResult.setStat(JsonParser.getInt(data, "stat"));
        retResult.setAge(JsonParser.getInt(data, "age"));
        return retResult;
    }
}
