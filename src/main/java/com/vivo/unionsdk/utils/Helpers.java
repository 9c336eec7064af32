/*
 * Small static helpers: opening a url in a browser, spotting a plugin class loader, lenient
 * parsing of strings to boolean and int, hashing an archive's signing certificate, and hex
 * formatting that FileUtils also uses.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.dynamic.core.SharedClassLoader;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class Helpers {

    public static void openByBrowser(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK starts the viewer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * True when this code runs from a plugin loaded by SharedClassLoader.
     */
    public static boolean isDynamicEnv() {
        return Helpers.class.getClassLoader() instanceof SharedClassLoader;
    }

    public static boolean stringToBoolean(String value, boolean defaultValue) {
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        // Case is ignored, so TRUE and False both parse; any other text, including null, gives the
        // default.
        return "false".equalsIgnoreCase(value) ? false : defaultValue;
    }

    public static int stringToInt(String value, int defaultValue) {
        try {
            // Null, empty, decimal or out-of-range text all fall back to the default, because
            // parseInt throws for each of them.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Upper-case hex SHA-256 of the archive's first signing certificate, or null when it has none.
     */
    public static String getSignatureSha256(String apkPath) {
        // Opening with verify set to true makes JarFile check signatures as the entries are read.
        try (JarFile jar = new JarFile(apkPath, true)) {
            byte[] buf = new byte[8192];
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                // Entries under META-INF are the signature files themselves and are not signed
                // entries.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // Certificates are known only once the entry has been read through.
                try (InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buf) != -1) {
                        // read to the end
                    }
                }
                Certificate[] certs = entry.getCertificates();
                if (certs != null && certs.length > 0) {
                    // Only the first certificate of the first signed entry counts; unsigned
                    // entries are passed over.
                    return toHex(MessageDigest.getInstance("SHA-256").digest(certs[0].getEncoded()));
                }
            }
        } catch (Exception e) {
            LOG.e("Helpers", "read signature failed: " + e);
        }
        return null;
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two upper-case digits, so negative bytes print as 80 to FF with no
            // sign.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
