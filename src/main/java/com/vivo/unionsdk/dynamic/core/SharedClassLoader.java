/*
 * A dex class loader that hands classes under the open API package to a separate host loader, and
 * looks up every other class through the normal DexClassLoader path first, falling back to the
 * host loader when that fails.
 */
package com.vivo.unionsdk.dynamic.core;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

public class SharedClassLoader extends DexClassLoader {
    private ClassLoader hostLoader;

    public SharedClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    /**
     * Until this is called, every lookup uses only the dex path and the parent chain, with no host
     * fallback.
     */
    public void setHostClassLoader(ClassLoader classLoader) {
        this.hostLoader = classLoader;
    }

    // open API classes always come from the host so both sides share the same types
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // With no host loader set, a failed lookup throws ClassNotFoundException.
        if (this.hostLoader == null || TextUtils.isEmpty(name) || !name.startsWith("com.vivo.unionsdk.open")) {
            // Names outside the open prefix, empty names or an unset host loader take this branch;
            // a plugin class resolves through the parent chain and this dex, and only on failure
            // is the host asked.
            try {
                return super.loadClass(name, resolve);
            } catch (Throwable e) {
                LOG.d("SharedClassLoader", "loadClass, not found use origin class loader, class = " + name);
                if (this.hostLoader == null) {
                    throw new ClassNotFoundException(name, e);
                }
                // The host lookup ignores resolve, and a ClassNotFoundException it throws
                // propagates to the caller.
                return this.hostLoader.loadClass(name);
            }
        } else {
            return this.hostLoader.loadClass(name);
        }
    }
}
