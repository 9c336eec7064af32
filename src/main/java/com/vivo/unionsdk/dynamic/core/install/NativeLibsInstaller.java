/*
 * Extracts native libraries from a plugin APK into a target directory for one ABI. The candidate
 * ABIs come from the host app's own APK: the folders under lib/ that the device also supports, in
 * device order, or "armeabi" when none match. copyLibsForAbi tries each candidate against the
 * plugin APK and stops at the first one copyAbiLibs accepts.
 */
package com.vivo.unionsdk.dynamic.core.install;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class NativeLibsInstaller {
    public static void installNativeLibs(Context context, String apkFilePath, String targetDir) throws IOException {
        File targetDirFile = new File(targetDir);
        targetDirFile.mkdirs();
        // The host app's APK decides the ABI list, while the plugin APK supplies the files.
        copyLibsForAbi(apkFilePath, targetDirFile, listAvailableAbis(context));
    }

    private static void copyLibsForAbi(String apkFilePath, File targetDir, List<String> abis) throws IOException {
        // The ZipFile is closed in finally even when a copy throws; an IOException ends the loop
        // and propagates, and if no candidate is accepted nothing is copied and the method returns
        // normally.
        ZipFile apkFile = new ZipFile(apkFilePath);
        try {
            for (String abi : abis) {
                if (copyAbiLibs(apkFile, abi, targetDir)) {
                    LOG.d("NativeLibsInstaller", "use abi=" + abi);
                    break;
                }
            }
        } finally {
            apkFile.close();
        }
    }

    private static List<String> listAvailableAbis(Context context) throws IOException {
        List<String> abi = new ArrayList<>();
        ZipFile apkFile = new ZipFile(context.getApplicationInfo().sourceDir);
        try {
            Enumeration<? extends ZipEntry> entries = apkFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                if (entryName.startsWith("lib/") && entryName.endsWith(".so")) {
                    String[] parts = entryName.split("/");
                    if (parts.length == 3 && !abi.contains(parts[1])) {
                        abi.add(parts[1]);
                    }
                }
            }
        } finally {
            apkFile.close();
        }
        LOG.d("NativeLibsInstaller", "app abi=" + abi);
        List<String> deviceAbi = new ArrayList<>();
        deviceAbi.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        LOG.d("NativeLibsInstaller", "device abi=" + deviceAbi);
        List<String> availableAbis = new ArrayList<>();
        // Looping over the device list keeps its order, so the device's preferred ABI is tried
        // first: device [arm64-v8a, armeabi-v7a, armeabi] with app [armeabi-v7a, arm64-v8a] gives
        // [arm64-v8a, armeabi-v7a].
        for (String localAbi : deviceAbi) {
            if (abi.contains(localAbi)) {
                availableAbis.add(localAbi);
            }
        }
        // An app with no matching libraries still yields one candidate, so copyLibsForAbi has at
        // least one ABI to try.
        if (availableAbis.isEmpty()) {
            availableAbis.add("armeabi");
        }
        LOG.d("NativeLibsInstaller", "available abi=" + availableAbis);
        return availableAbis;
    }

    /**
     * Scans every entry of the plugin APK on each call, once per candidate ABI.
     */
    private static boolean copyAbiLibs(ZipFile apkFile, String abi, File targetDir) throws IOException {
        LOG.d("NativeLibsInstaller", "Try to copy plugin's cup arch: " + abi);
        String prefix = "lib/" + abi + "/";
        Enumeration<? extends ZipEntry> entries = apkFile.entries();
        // hasLibs records that the plugin APK has at least one lib/ entry of any ABI; foundLib
        // records that a .so under this ABI's prefix was copied.
        boolean hasLibs = false;
        boolean foundLib = false;
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String entryName = entry.getName();
            // Only names starting with 'l' can be lib/ entries; every other entry is skipped
            if (entryName.charAt(0) >= 'l') {
                if (entryName.charAt(0) > 'l') {
                    continue;
                }
                // Once a lib/ entry has been seen, later entries starting with 'l' skip the lib/
                // test, but the prefix check below still requires lib/<abi>/.
                if (hasLibs || entryName.startsWith("lib/")) {
                    // With abi "armeabi-v7a" the prefix is "lib/armeabi-v7a/", so
                    // "lib/armeabi-v7a/a.so" is copied and "lib/arm64-v8a/a.so" only sets hasLibs.
                    if (entryName.endsWith(".so") && entryName.startsWith(prefix)) {
                        if (!foundLib) {
                            LOG.d("NativeLibsInstaller", "Found plugin's cup arch dir: " + abi);
                            foundLib = true;
                        }
                        // Paths are flattened to the file name after the last '/', so
                        // "lib/x86/a.so" becomes "a.so".
                        String destName = entryName.substring(entryName.lastIndexOf('/') + 1);
                        // Nested entries share the flat name, so "lib/armeabi-v7a/sub/a.so" and
                        // "lib/armeabi-v7a/a.so" both target "a.so".
                        File targetFile = new File(targetDir, destName);
                        LOG.d("NativeLibsInstaller", "copy so " + entry.getName() + " of " + abi);
                        FileUtils.copyToFile(apkFile.getInputStream(entry), targetFile, true);
                    }
                    hasLibs = true;
                }
            }
        }
        // A plugin APK with no lib/ entries reports success, so the caller stops at the first
        // candidate with nothing copied; with lib/ entries but none for this ABI it returns false
        // and the next candidate is tried.
        if (!hasLibs) {
            LOG.d("NativeLibsInstaller", "Fast skip all!");
            return true;
        }
        return foundLib;
    }
}
