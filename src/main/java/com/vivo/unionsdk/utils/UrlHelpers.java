/*
 * Builds query strings with UTF-8 form encoding, and adds the app's package name and version code
 * to a parameter map.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.net.URLEncoder;
import java.util.Map;

public class UrlHelpers {

    public static String appendParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        // When the url already has a query, new pairs join with an ampersand: a url ending in ?a=1
        // plus b=2 gives ?a=1&b=2, while one with no query gives ?b=2.
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return sb.toString();
    }

    /**
     * Adds the app's package name and version code.
     */
    public static void appendAccountGeneralParams(Context context, Map<String, String> params) {
        params.put("pkgName", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // If the lookup fails, pkgName is still set but versionCode is left out.
            params.put("versionCode", String.valueOf(info.versionCode));
        } catch (Exception e) {
            LOG.e("UrlHelpers", "no package info: " + e);
        }
    }

    private static String encode(String value) {
        try {
            // Null values become empty text, so a null b yields b=, and spaces encode as a plus
            // sign.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
