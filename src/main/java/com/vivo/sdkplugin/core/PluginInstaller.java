/*
 * Builds a plugin description from a request's string parameters and installs it synchronously,
 * reporting the result through an optional callback. One shared instance holds the context, so
 * init must be called before install. Until then, install passes a null context to the installer.
 */
package com.vivo.sdkplugin.core;

import android.content.Context;

import com.vivo.unionsdk.dynamic.core.install.SdkInstaller;
import com.vivo.unionsdk.dynamic.plugin.PluginInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

/**
 * Installs the plugin that a request describes.
 */
public class PluginInstaller {

    public interface InstallCallback {
        void onInstallResult(boolean installed);
    }

    private static final PluginInstaller INSTANCE = new PluginInstaller();
    private Context context;

    public static PluginInstaller getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeping the application context lets the singleton hold no activity.
        this.context = context.getApplicationContext();
    }

    public void install(String pkg, PluginRequest request, InstallCallback callback) {
        PluginInfo info = new PluginInfo();
        info.apkPath = request.getParam("apkPath");
        info.packageName = request.getParam("packageName");
        // Type and version arrive as strings and are turned into ints, with 0 given as the second
        // argument.
        info.type = Helpers.stringToInt(request.getParam("type"), 0);
        info.version = Helpers.stringToInt(request.getParam("version"), 0);
        info.digest = request.getParam("digest");
        boolean installed = SdkInstaller.installPlugin(context, info);
        LOG.d("PluginInstaller", "install " + info.packageName + " for " + pkg + ": " + installed);
        // A null callback is allowed; the result is then only logged.
        if (callback != null) {
            callback.onInstallResult(installed);
        }
    }
}
