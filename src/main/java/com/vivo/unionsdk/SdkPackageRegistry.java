/*
 * Maps a package name to the SdkToApkInvoker registered for it, in one shared instance.
 * Registering the same package again replaces the earlier invoker, and get returns null for a
 * package never registered or already released.
 */
package com.vivo.unionsdk;

import com.vivo.unionsdk.invoke.SdkToApkInvoker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service app connection of each game package.
 */
public class SdkPackageRegistry {

    private static final SdkPackageRegistry INSTANCE = new SdkPackageRegistry();
    private final Map<String, SdkToApkInvoker> connections = new ConcurrentHashMap<>();

    public static SdkPackageRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String pkg, SdkToApkInvoker invoker) {
        connections.put(pkg, invoker);
    }

    public SdkToApkInvoker get(String pkg) {
        return connections.get(pkg);
    }

    public void release(String pkg) {
        connections.remove(pkg);
    }
}
