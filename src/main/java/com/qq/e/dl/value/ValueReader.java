package com.qq.e.dl.value;

import org.json.JSONObject;

/**
 * One template property value read against the data: a string starting with "$" names a field
 * of the data, any other value is used as it is.
 */
public class ValueReader {

    private final Object value;
    private final JSONObject data;

    public ValueReader(Object value, JSONObject data) {
        this.value = value;
        this.data = data;
    }

    /** Null when the named field is missing from the data. */
    public Object readObject() {
        if (value instanceof String && ((String) value).startsWith("$")) {
            // The field name is the text after "$", so "$title" reads field "title"; values read
            // with null data never start with "$".
            return data.opt(((String) value).substring(1));
        }
        return value;
    }

    /** A number or a numeric string; 0 for anything else. */
    public int readInt() {
        Object o = readObject();
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        // Only a Number or a String is read, and the string must hold an int.
        return o instanceof String ? Integer.parseInt((String) o) : 0;
    }
}
