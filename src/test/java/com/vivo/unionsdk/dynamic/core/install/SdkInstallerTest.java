/*
 * Robolectric tests of the plugin installer and the native library copier, run against zip files
 * built in the app's files dir. The refusal helper sends one install request with a chosen type,
 * version and digest. It checks that the request was turned down and that both the plugin apk and
 * an existing library were left in place. It then returns the installer's last log message, so
 * each test can check the reason given.
 */
package com.vivo.unionsdk.dynamic.core.install;

import static org.junit.Assert.*;

import android.app.Application;
import com.vivo.sdkplugin.core.PluginInstaller;
import com.vivo.sdkplugin.core.PluginRequest;
import com.vivo.unionsdk.dynamic.plugin.PluginStore;
import java.io.*;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.*;
import java.util.zip.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkInstallerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each entry's content is its own name, so the files are tiny but valid zips; a second call
     * with the same name overwrites the file.
     */
    private File zip(String name, String... entries) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(entry.getBytes());
            }
        }
        return file;
    }

    private String refusal(String type, String version, String digest) throws Exception {
        File apk = zip("plugin.apk", "classes.dex");
        // The plugin's update folder is keyed by the String hashCode of its package name; the
        // old.so placed there shows that a refused install leaves earlier libraries alone.
        File dir = new File(app.getFilesDir(), "vivounionsdk_update/" + "com.plugin".hashCode() + "/lib");
        dir.mkdirs();
        new File(dir, "old.so").createNewFile();
        if (digest == null) {
            // With no digest given, the real SHA-256 of the apk is used as 64 upper-case hex
            // digits. BigInteger(1, ...) reads the hash as positive, and %064X puts back the
            // leading zeros, so a hash starting with byte 0x0A prints as 0A... rather than A....
            digest = String.format("%064X", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(apk.toPath()))));
        }
        Map<String, String> params = Map.of("apkPath", apk.getPath(), "packageName", "com.plugin",
                "type", type, "version", version, "digest", digest);
        // A one-slot array lets the lambda record the answer; it stays false if the callback never
        // runs.
        boolean[] result = new boolean[1];
        PluginInstaller.getInstance().install("game", new PluginRequest(params), installed -> result[0] = installed);
        assertFalse(result[0]);
        assertTrue(apk.exists() && new File(dir, "old.so").exists());
        // Picks the last log line whose tag ends in SdkInstaller; get() throws if the installer
        // logged nothing.
        return ShadowLog.getLogs().stream().filter(l -> l.tag.endsWith("SdkInstaller")).reduce((a, b) -> b).get().msg;
    }

    @Test
    public void pluginNotMatchingIsRefusedAndKept() throws Exception {
        PluginInstaller.getInstance().init(app);
        app.getApplicationInfo().sourceDir = zip("host.apk", "classes.dex").getPath();
        // Type 2 must be refused over the version, a digest of 00 over the digest, and a correct
        // digest over the signature.
        assertTrue(refusal("2", "4764", null).contains("version"));
        assertTrue(refusal("1", "4764", "00").contains("digest"));
        assertTrue(refusal("1", "4764", null).contains("sign")); // unsigned
        // After three refusals, no plugin may be recorded as installed.
        assertNull(PluginStore.getInstance(app).getInstalledPlugin());
    }

    @Test
    public void nativeLibsOfFirstAbiThatFitsAreCopied() throws Exception {
        ShadowBuild.setSupportedAbis(new String[]{"x86_64", "arm64-v8a", "armeabi-v7a"});
        app.getApplicationInfo().sourceDir = zip("host.apk", "lib/arm64-v8a/h.so", "lib/armeabi-v7a/h.so").getPath();
        File plugin = zip("p.apk", "AndroidManifest.xml", "res/a.xml", "classes.dex", "lib/x86_64/x.so", "lib/armeabi-v7a/v7.so");
        File lib = new File(app.getFilesDir(), "lib");
        NativeLibsInstaller.installNativeLibs(app, plugin.getPath(), lib.getPath());
        // Of the three ABIs, x86_64 is only in the plugin and arm64-v8a only in the host, so
        // armeabi-v7a is the first both carry; v7.so alone is expected, and x.so must not be
        // copied.
        assertArrayEquals(new String[]{"v7.so"}, lib.list());
        // A target path that is an existing file, not a directory, must make the copy fail with
        // IOException.
        assertThrows(IOException.class, () -> NativeLibsInstaller.installNativeLibs(app, plugin.getPath(), plugin.getPath()));
    }
}
