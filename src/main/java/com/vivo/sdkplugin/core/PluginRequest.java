package com.vivo.sdkplugin.core;

import java.util.Map;

/**
 * What the service app sends: a signed-in user's openid and token, or a plugin to install.
 */
public class PluginRequest {
    /**
     * Held as given; a missing key reads as null.
     */
    private final Map<String, String> params;

    public PluginRequest(Map<String, String> params) {
        this.params = params;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public String getOpenId() {
        return params.get("openid");
    }

    public String getVivoToken() {
        return params.get("vivotoken");
    }
}
