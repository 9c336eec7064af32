package com.qq.e.dl.h.host;

import android.view.View;

import com.qq.e.dl.view.EventListener;

import org.json.JSONObject;

/** Shows an element tree and passes its events to one listener. */
public interface ElementHost {

    /**
     * One listener takes the events of every element in the tree.
     */
    void setEventListener(EventListener eventListener);

    /** Every element of the tree takes its properties from the data. */
    void parse(JSONObject data);

    /** The view to show. */
    View getRootView();
}
