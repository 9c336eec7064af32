/*
 * Holds a pay order as a string map: each Builder setter stores its value under a fixed key,
 * appendExtParams stores under any key, and build copies the map so later builder calls leave a
 * built order unchanged. getParams also hands out a copy, so callers such as PayManager can add
 * entries without touching the order.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/**
 * A pay order; its fields go to the service app under the names of the order info reply.
 */
public class VivoPayInfo {
    private final Map<String, String> params;

    VivoPayInfo(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return new HashMap<>(params);
    }

    /**
     * Reads the key that setCpOrderNo writes, and gives null when it was never set.
     */
    public String getCpOrderNo() {
        return params.get("cpOrderNumber");
    }

    public static class Builder {
        private final Map<String, String> params = new HashMap<>();

        /**
         * A later put with the same key overwrites the earlier value, and this includes extra
         * params that reuse a fixed key such as appId.
         */
        private Builder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder setAppId(String appId) {
            return put("appId", appId);
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            return put("cpOrderNumber", cpOrderNo);
        }

        public Builder setProductName(String productName) {
            return put("productName", productName);
        }

        public Builder setProductDesc(String productDesc) {
            return put("productDesc", productDesc);
        }

        public Builder setOrderAmount(String orderAmount) {
            return put("orderAmount", orderAmount);
        }

        public Builder setVivoSignature(String vivoSignature) {
            return put("vivoSignature", vivoSignature);
        }

        public Builder setExtUid(String extUid) {
            // The key is the lower-case extuid, which differs from the method name.
            return put("extuid", extUid);
        }

        public Builder setNotifyUrl(String notifyUrl) {
            return put("notifyUrl", notifyUrl);
        }

        public Builder setExpireTime(String expireTime) {
            return put("expireTime", expireTime);
        }

        public Builder setExtInfo(String extInfo) {
            return put("extInfo", extInfo);
        }

        public Builder appendExtParams(String key, String value) {
            return put(key, value);
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(new HashMap<>(params));
        }
    }
}
