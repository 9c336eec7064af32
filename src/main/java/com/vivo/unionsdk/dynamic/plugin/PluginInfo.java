package com.vivo.unionsdk.dynamic.plugin;

/**
 * A plugin APK: where it is, what it claims to be, and whether it is installed.
 */
public class PluginInfo {
    public String apkPath;
    public String packageName;
    public int type;
    public int version;
    /**
     * Empty when the info was saved without a digest.
     */
    public String digest;
    /**
     * PluginStore.getInstalledPlugin returns only infos with this set.
     */
    public boolean installed;
}
