/*
 * Robolectric tests of the link from the SDK to the phone's service app: finding it as an
 * installed package, retrying while it is missing, the init shortcut, pay results coming back
 * through binders, and plugin requests passed on to a handler. The answers list is shared state
 * that both the pay callback and the connection callback append to, so each test asserts the whole
 * sequence in order. idle() runs whatever has been posted to the main looper.
 */
package com.vivo.unionsdk.invoke;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;

import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.core.PluginInstaller;
import com.vivo.sdkplugin.core.PluginRequest;
import com.vivo.unionsdk.SdkPackageRegistry;
import com.vivo.unionsdk.dispatch.PayResultDispatcher;
import com.vivo.unionsdk.dynamic.client.UnionSdkClient;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SdkToApkInvokerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();
    /**
     * Prints '-' when the pay result comes with no info, otherwise the info's trans number.
     */
    private final VivoPayCallback pay = (code, info) -> answers.add(code + " " + (info == null ? "-" : info.getTransNo()));
    private final BaseInvoker.ResultCallback heard = result -> answers.add("heard " + result);

    private void install() {
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = SdkToApkInvoker.SERVICE_PACKAGE;
        serviceApp.versionCode = 4800;
        shadowOf(app.getPackageManager()).installPackage(serviceApp);
    }

    /**
     * Install must come before execute so the first connect attempt finds the package; the tests
     * then expect heard 0 without idling.
     */
    private SdkToApkInvoker connect() {
        install();
        SdkToApkInvoker invoker = new SdkToApkInvoker(app, heard);
        invoker.execute();
        return invoker;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsWhenInstalledAndReleaseDropsIt() {
        SdkToApkInvoker invoker = connect();
        assertEquals(List.of("heard 0"), answers);
        // apkVersion must equal the versionCode of 4800 set in install().
        assertEquals(4800, invoker.apkVersion);
        // A connected invoker is registered under the game's own package name until releaseService
        // removes it.
        assertSame(invoker, SdkPackageRegistry.getInstance().get(app.getPackageName()));
        invoker.releaseService();
        assertNull(SdkPackageRegistry.getInstance().get(app.getPackageName()));
    }

    @Test
    public void retriesThreeTimesThenStopsWhenMissing() {
        new SdkToApkInvoker(app, heard).execute();
        // Ten seconds of fake time runs every posted retry; three initInvoker log lines and no
        // answer mean the invoker gives up after three tries.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(3, retries());
        assertTrue(answers.isEmpty());
        // ShadowLog keeps the first invoker's lines, so the count of 4 below means the second
        // invoker logs only once before the package, installed after execute, lets it connect.
        new SdkToApkInvoker(app, heard).execute();
        install();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(4, retries());
        assertEquals(List.of("heard 0"), answers);
    }

    /**
     * Counts log messages starting with initInvoker across the whole test, not per invoker.
     */
    private static long retries() {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("initInvoker")).count();
    }

    @Test
    public void sdkInitInvokerAnswersZero() {
        // No service app is installed here, yet init must answer 0 straight away without idling.
        new SdkInitInvoker(app, "init", 1, heard).execute();
        assertEquals(List.of("heard 0"), answers);
    }

    @Test
    public void payNowV2EndsUnpaidWithOrOrderNumber() {
        // Each pay is expected back unpaid with code -2; order-1 returns as its trans number, and
        // the null order number shows as '-'.
        connect();
        Activity game = Robolectric.buildActivity(Activity.class).get();
        for (String orderNo : new String[] {"order-1", null}) {
            VivoPayInfo order = new VivoPayInfo.Builder().setCpOrderNo(orderNo).setOrderAmount("100").build();
            new UnionSdkClient().payNowV2(game, order, pay, 1);
            // Idling delivers any posted result before the next pay begins.
            idle();
        }
        assertEquals(List.of("heard 0", "-2 order-1", "-2 -"), answers);
    }

    @Test
    public void serviceAppSuccessOrCancelAnswersTheWaitingPayOnce() throws Exception {
        // There is no connection callback, because this test only drives the callback binders.
        SdkToApkInvoker invoker = new SdkToApkInvoker(app, null);
        IBinder[] binders = {new SinglePayCallback(invoker), new PayCallbackHandler(invoker), new PayCallbackHandler(invoker)};
        String[] transNos = {"t-1", "t-1", null};
        for (int i = 0; i < binders.length; i++) {
            // Wrapping each local binder in the AIDL proxy makes payResult travel through transact
            // and onTransact, as a call from the service app would.
            ISinglePayCallBack serviceApp = new ISinglePayCallBack.Stub.Proxy(binders[i]);
            PayResultDispatcher.getInstance().setPayCallback(pay);
            // A success sent twice must reach the waiting pay only once; the expected list has one
            // 0 answer per binder.
            serviceApp.payResult(transNos[i], true, "9000", null, null);
            serviceApp.payResult(transNos[i], true, "9000", null, null);
            idle();
            // Registering the pay again makes it wait for the next result; the false result with
            // code 6001 must then arrive as PAY_CANCEL.
            PayResultDispatcher.getInstance().setPayCallback(pay);
            serviceApp.payResult(transNos[i], false, "6001", null, null);
            idle();
        }
        int cancel = PayResultDispatcher.PAY_CANCEL;
        // Each binder gives one success, then one cancel; the null trans number of the third
        // binder shows as '-'.
        assertEquals(List.of("0 t-1", cancel + " t-1", "0 t-1", cancel + " t-1", "0 -", cancel + " -"), answers);
    }

    @Test
    public void refusedPluginRequestIsKeptAndDispatched() throws Exception {
        File apk = new File(app.getFilesDir(), "plugin.apk");
        // Three bytes make a file that is no valid apk, and the request carries no digest; the
        // request must still be refused with the file kept and logged by the handler.
        Files.write(apk.toPath(), new byte[] {1, 2, 3});
        Map<String, String> params = new HashMap<>();
        params.put("apkPath", apk.getPath());
        params.put("packageName", "com.example.plugin");
        params.put("type", "1");
        params.put("version", "100");
        PluginInstaller.getInstance().init(app);
        // The handler gets the request as if the service app had sent it; idle() runs any work it
        // left on the main looper.
        new PluginRequestHandler(new SdkToApkInvoker(app, null)).onPluginRequest(new PluginRequest(params));
        idle();
        assertTrue(apk.exists());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("plugin request com.example.plugin")));
    }
}
