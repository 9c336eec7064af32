/*
 * Prepares a downloaded plugin APK for loading. installPlugin checks it with verifyPlugin,
 * extracts its native libraries once into a per-package lib folder and saves the installed flag;
 * createClassLoader copies SDK_MODULE_ metadata and the APK path into the manager's params and
 * builds a SharedClassLoader over the same folder layout; uninstallPlugin deletes that folder and
 * the APK. All three derive the folder from the app's files directory, a fixed update folder name
 * and the package name's hashCode.
 */
package com.vivo.unionsdk.dynamic.core.install;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.core.SdkInitManager;
import com.vivo.unionsdk.dynamic.core.SharedClassLoader;
import com.vivo.unionsdk.dynamic.plugin.PluginInfo;
import com.vivo.unionsdk.dynamic.plugin.PluginStore;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;

public class SdkInstaller {

    public static ClassLoader createClassLoader(Context context, PluginInfo pluginInfo) {
        PackageManager pm = context.getPackageManager();
        // A null result or unparsable APK throws here.
        Bundle metaData = pm.getPackageArchiveInfo(pluginInfo.apkPath, PackageManager.GET_META_DATA).applicationInfo.metaData;
        if (metaData != null) {
            for (String key : metaData.keySet()) {
                // Only keys with the SDK_MODULE_ prefix are copied, each read with getString,
                // which yields null for a value that is not a String.
                if (!TextUtils.isEmpty(key) && key.startsWith("SDK_MODULE_")) {
                    SdkInitManager.getInstance().putParam(key, metaData.getString(key));
                }
            }
        }
        SdkInitManager.getInstance().putParam("apkPath", pluginInfo.apkPath);
        // The package name's hashCode keys the folder, matching installPlugin and uninstallPlugin;
        // a hash of -12 gives .../-12/lib and .../-12/optimizedDir.
        String dynamicDir = context.getFilesDir().getAbsolutePath() + "/vivounionsdk_update/" + pluginInfo.packageName.hashCode();
        String libDir = dynamicDir + "/lib";
        String optDir = dynamicDir + "/optimizedDir";
        new File(optDir).mkdirs();
        // The parent is the loader that defined Context, not the app's loader, so app classes are
        // not reached by parent delegation; the host loader set next supplies the open API
        // classes.
        SharedClassLoader loader = new SharedClassLoader(pluginInfo.apkPath, optDir, libDir, Context.class.getClassLoader());
        loader.setHostClassLoader(SdkInstaller.class.getClassLoader());
        return loader;
    }

    public static boolean installPlugin(Context context, PluginInfo pluginInfo) {
        if (!verifyPlugin(pluginInfo)) {
            return false;
        }
        try {
            // The installed flag makes extraction run once per stored plugin, and it is saved only
            // after the libraries were copied without an exception.
            if (!pluginInfo.installed) {
                NativeLibsInstaller.installNativeLibs(context, pluginInfo.apkPath, context.getFilesDir().getAbsolutePath() + "/vivounionsdk_update/" + pluginInfo.packageName.hashCode() + "/lib");
                pluginInfo.installed = true;
                PluginStore.getInstance(context).save(pluginInfo);
            }
            return true;
        } catch (Exception err) {
            // Exceptions are reported without rethrowing; if extraction throws, installed stays
            // false, so a later call extracts again.
            StabilityMonitor.getInstance().report(err, false);
            return false;
        }
    }

    public static void uninstallPlugin(Context context, PluginInfo pluginInfo) {
        // Deleting the whole per-package folder removes both the libraries and the optimized
        // files; the APK lives at its own path and is deleted separately.
        FileUtils.delete(new File(context.getFilesDir().getAbsolutePath() + "/vivounionsdk_update/" + pluginInfo.packageName.hashCode()));
        FileUtils.delete(new File(pluginInfo.apkPath));
    }

    // checks plugin type and version, then the APK's SHA-256 digest and its signing certificate
    private static boolean verifyPlugin(PluginInfo pluginInfo) {
        if (pluginInfo == null) {
            return false;
        }
        File apkFile = new File(pluginInfo.apkPath);
        // Only type 1 with a version above 4763 goes on to the file checks; any other type, or a
        // version of 4763 or lower, fails with the version log before the file is read.
        if (1 == pluginInfo.type && 4763 < pluginInfo.version) {
            // The digest check runs first, so a file whose contents differ from the stored digest
            // is rejected before the certificate is read.
            String digest = FileUtils.digest(apkFile, "SHA-256");
            if (!TextUtils.equals(digest, pluginInfo.digest)) {
                LOG.e("SdkInstaller", "verify digest error expect=" + pluginInfo.digest + " but actual=" + digest);
                return false;
            }
            String signatureSha256 = Helpers.getSignatureSha256(pluginInfo.apkPath);
            if (!"D18650CDE78C0CE66E1C1AF75DEE8C7772D4B8BB50239FA58A76E8F68EED2A9E".equals(signatureSha256)) {
                LOG.e("SdkInstaller", "sign verify error : " + signatureSha256);
                return false;
            }
            return true;
        }
        LOG.e("SdkInstaller", "verify version error");
        return false;
    }
}
