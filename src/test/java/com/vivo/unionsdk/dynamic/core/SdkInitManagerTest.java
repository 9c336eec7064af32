/*
 * Tests the startup path of SdkInitManager and DynamicManager. Calls made on the union API before
 * init finishes are queued and run after it in order, and a repeated exit is dropped by
 * DoubleCallInterceptor unless at least a second has passed. A crashing init callback is logged by
 * StabilityMonitor, and a failing plugin client is replaced. Other tests cover the hostname
 * blacklist, the real-name failure and class loading between host and plugin. seen collects
 * callback results in order.
 */
package com.vivo.unionsdk.dynamic.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.*;
import android.os.Looper;
import com.vivo.unionsdk.dynamic.plugin.*;
import com.vivo.unionsdk.open.*;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.server.GameServer;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import java.io.File;
import java.net.*;
import java.time.Duration;
import java.util.*;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SdkInitManagerTest {
    private final List<String> seen = new ArrayList<>();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Puts the callback into a fresh config and initialises with app id "app"; a null callback is
     * allowed.
     */
    private void init(InitCallback callback) {
        VivoConfigInfo config = new VivoConfigInfo();
        config.setInitCallback(callback);
        SdkInitManager.getInstance().init(game, "app", config);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs both before and after each test, so an exit recorded by one test cannot make another
     * test's exit look like a repeat.
     */
    @Before
    @After
    public void forgetCalls() { // the clock restarts for each test, the interceptor's map doesn't
        ((Map<?, ?>) ReflectionHelpers.getStaticField(DoubleCallInterceptor.class, "LAST_CALLS")).clear();
    }

    @Test
    public void callsMadeDuringInitRunAfterItInOrderAndRepeatedExitIsDropped() {
        // The first init is idled before the second. The second is not, yet its callback still
        // comes before the queued calls.
        init(() -> seen.add("init"));
        idle();
        init(() -> seen.add("init again")); // the new client's init comes before the calls too
        ISdkClient sdk = DynamicManager.getInstance().getUnionApi();
        VivoExitCallback exit = new VivoExitCallback() {
            public void onExitCancel() {}
            public void onExitConfirm() {}
        };
        sdk.queryVibrateStatus(s -> seen.add("vibrate " + s));
        // Both exits happen at the same clock time, so the second is dropped and only one dialog
        // is shown.
        sdk.exit(game, exit);
        sdk.exit(game, exit);
        sdk.requestCommunityInfo((ok, title, url) -> seen.add("community " + ok));
        sdk.recharge(game, null, (code, info) -> seen.add("recharge " + code));
        idle();
        assertEquals(Arrays.asList("init", "init again", "vibrate 3", "community false", "recharge -11"), seen);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Moving the clock one second ahead lets a third exit through, giving a second dialog.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        sdk.exit(game, exit);
        idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void initThatThrowsReachesCrashHandler() {
        // The thrown exception does not escape idle; its message shows up in the first
        // StabilityMonitor log entry.
        init(() -> { throw new IllegalStateException("game init failed"); });
        idle();
        assertTrue(ShadowLog.getLogsForTag("StabilityMonitor").get(0).msg.contains("game init failed"));
    }

    @Test
    public void pluginClientThatFailsInitIsReplacedBeforeWaitingCallsRun() throws Exception {
        // Saves an installed plugin record whose archive info holds only an empty ApplicationInfo.
        // Per the checks below, the calls queued behind the failed init still get the built-in
        // answers, and a crash report is logged.
        PluginInfo plugin = new PluginInfo();
        plugin.apkPath = new File(game.getFilesDir(), "plugin.apk").getPath();
        plugin.packageName = "com.plugin";
        plugin.installed = true;
        PluginStore.getInstance(game).save(plugin);
        PackageInfo archive = new PackageInfo();
        archive.applicationInfo = new ApplicationInfo();
        shadowOf(game.getPackageManager()).setPackageArchiveInfo(plugin.apkPath, archive);
        init(() -> { throw new IllegalStateException("game init failed"); });
        ISdkClient sdk = DynamicManager.getInstance().getUnionApi();
        sdk.registerOrderResultEventHandler(game, orders -> {});
        sdk.queryVibrateStatus(s -> seen.add("vibrate " + s));
        sdk.requestCommunityInfo((ok, title, url) -> seen.add("community " + ok));
        // Polls up to 200 times at 20 ms until both answers arrive.
        for (int i = 0; i < 200 && seen.size() < 2; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(Arrays.asList("vibrate 3", "community false"), seen);
        assertTrue(ShadowLog.getLogsForTag("StabilityMonitor").get(0).msg.startsWith("report crash=true"));
        // No ApiDispatcher entry mentions "failed", so none of the waiting calls failed.
        assertTrue(ShadowLog.getLogsForTag("ApiDispatcher").stream().noneMatch(l -> l.msg.contains("failed")));
    }

    @Test
    public void blacklistedHostIsRefusedOthersGoToWrappedVerifier() {
        // The original default verifier records each host it is asked about.
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> seen.add(host));
        SdkInitManager.getInstance().putParam("blacklist", "evil.example");
        // Init runs twice, yet "good.example" reaches the original verifier exactly once and the
        // blacklisted host never does.
        init(null);
        init(null);
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        assertFalse(verifier.verify("evil.example", null));
        assertTrue(verifier.verify("good.example", null));
        assertEquals(Arrays.asList("good.example"), seen);
    }

    @Test
    public void realNameInfoOfPlayerNotAuthedFails() throws Exception {
        // A GameServer provides the base URL; the finally block clears the property and stops the
        // server even if the assertion fails.
        GameServer server = new GameServer();
        System.setProperty("unionsdk.server", server.url());
        try {
            init(null);
            DynamicManager.getInstance().getRealNameInfo(game, new VivoRealNameInfoCallback() {
                public void onGetRealNameInfoSucc(boolean realName, int age) { seen.add("authed"); }
                public void onGetRealNameInfoFailed() { seen.add("not authed"); }
            });
            for (int i = 0; i < 200 && seen.isEmpty(); i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals(Arrays.asList("not authed"), seen);
        } finally {
            System.clearProperty("unionsdk.server");
            server.stop();
        }
    }

    @Test
    public void pluginLoaderTakesOpenApiClassesFromHost() throws Exception {
        // A null parent makes this loader read only its own copy of target/classes, with no
        // delegation to the test's loader.
        ClassLoader plugin = new URLClassLoader(new URL[]{new File("target/classes").toURI().toURL()}, null);
        SharedClassLoader loader = new SharedClassLoader("none.apk", null, null, plugin);
        // Before a host loader is set, a class found in neither loader raises
        // ClassNotFoundException.
        assertThrows(ClassNotFoundException.class, () -> loader.loadClass("com.example.Missing"));
        loader.setHostClassLoader(getClass().getClassLoader());
        // Once the host is set, open-API classes resolve to the host's own class objects, while
        // the plugin package's classes still come from the plugin loader.
        assertSame(InitCallback.class, loader.loadClass("com.vivo.unionsdk.open.InitCallback"));
        assertSame(plugin, loader.loadClass("com.vivo.unionsdk.dynamic.plugin.PluginInfo").getClassLoader());
    }
}
