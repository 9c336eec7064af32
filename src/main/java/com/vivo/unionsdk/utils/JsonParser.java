package com.vivo.unionsdk.utils;

import org.json.JSONObject;

public class JsonParser {

    /**
     * The field as an int, or -1 when it is missing or not a number.
     */
    public static int getInt(JSONObject json, String name) {
        // A null object also gives -1, so -1 cannot be told apart from a stored -1.
        return json == null ? -1 : json.optInt(name, -1);
    }
}
