package com.vivo.sdkplugin.request;

import java.util.Map;

/**
 * Asks the service app for the order that buys the game.
 */
public class PayOrderRequest {
    /**
     * The map is stored as given, and is null until setParams is called.
     */
    private Map<String, String> params;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
