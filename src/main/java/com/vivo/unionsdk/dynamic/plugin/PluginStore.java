/*
 * Stores one PluginInfo as a JSON string under a single preferences key, replaced on each save.
 * getInstance builds a new store on each call, and every copy reads the same preferences file.
 * getInstalledPlugin returns null when nothing was saved, when the saved info is not marked
 * installed, or when a required field is missing.
 */
package com.vivo.unionsdk.dynamic.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the client plugin's info in the app's preferences.
 */
public class PluginStore {

    private final SharedPreferences prefs;

    private PluginStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("client_plugin", Context.MODE_PRIVATE);
    }

    public static PluginStore getInstance(Context context) {
        return new PluginStore(context);
    }

    public void save(PluginInfo info) {
        try {
            JSONObject json = new JSONObject().put("apkPath", info.apkPath).put("packageName", info.packageName)
                    .put("type", info.type).put("version", info.version).put("digest", info.digest)
                    .put("installed", info.installed);
            // apply writes to disk in the background, but a read in the same process right after
            // it already sees the new value.
            prefs.edit().putString("plugin", json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The plugin saved as installed, or null.
     */
    public PluginInfo getInstalledPlugin() {
        try {
            JSONObject json = new JSONObject(prefs.getString("plugin", "{}"));
            if (!json.optBoolean("installed")) {
                return null;
            }
            PluginInfo info = new PluginInfo();
            info.apkPath = json.getString("apkPath");
            info.packageName = json.getString("packageName");
            info.type = json.getInt("type");
            info.version = json.getInt("version");
            // Only the digest may be missing; the other fields use getString or getInt, which
            // throw, and the method then returns null.
            info.digest = json.optString("digest");
            info.installed = true;
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
