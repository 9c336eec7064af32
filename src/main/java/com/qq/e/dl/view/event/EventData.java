package com.qq.e.dl.view.event;

import org.json.JSONObject;

/**
 * One event of an element's template: its type (1 general, 2 tap, 3 touch) and the event's JSON.
 */
public class EventData {

    public final int type;
    /**
     * The whole event node from the template, type included.
     */
    public final JSONObject json;

    public EventData(int type, JSONObject json) {
        this.type = type;
        this.json = json;
    }
}
