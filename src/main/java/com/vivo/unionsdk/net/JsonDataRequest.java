/*
 * Turns a response body into a BaseResult: subclasses parse the JSON object, and parse first
 * rejects a body whose code is missing or not 0.
 */
package com.vivo.unionsdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON answer; unless a request skips it, the answer's "code" must be 0.
 */
public abstract class JsonDataRequest {

    protected abstract BaseResult parseData(JSONObject data) throws JSONException;

    protected boolean ignoreResultCodeCheck() {
        return false;
    }

    BaseResult parse(String body) throws DataLoadError {
        try {
            JSONObject json = new JSONObject(body);
            // A missing code counts as -1, so it fails unless ignoreResultCodeCheck is overridden
            // to return true.
            if (!ignoreResultCodeCheck() && json.optInt("code", -1) != 0) {
                throw new DataLoadError("result code " + json.opt("code"));
            }
            return parseData(json);
        } catch (JSONException e) {
            throw new DataLoadError("bad answer: " + e.getMessage());
        }
    }
}
