/*
 * Exercises UnionSdkClient under Robolectric. Some calls give fixed answers without a network;
 * others reach a local HttpServer whose base URL is passed in the "unionsdk.server" system
 * property. got collects callback results in order, starting with "init"; asked records request
 * URIs; answers maps a request path to its JSON body. The event helper reads the EventReporter
 * log, and waitFor pumps the main looper until enough results arrive.
 */
package com.vivo.unionsdk.dynamic.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.unionsdk.dispatch.PayResultDispatcher;
import com.vivo.unionsdk.open.*;
import com.vivo.unionsdk.server.GameServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.InetSocketAddress;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class UnionSdkClientTest {
    final List<String> got = new ArrayList<>();
    final Map<String, String> answers = new HashMap<>();
    final List<String> asked = new ArrayList<>();
    Activity game;
    HttpServer server;

    /**
     * Clears the server property and stops any server so that one test's base URL does not carry
     * into the next.
     */
    @After
    public void stopServer() {
        System.clearProperty("unionsdk.server");
        if (server != null) server.stop(0);
    }

    <T extends UnionSdkClient> T init(T client) {
        // Each init uses a fresh activity and installs a package named like the service app before
        // initSdk. Its callback adds "init", so got always starts with it.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = "com.vivo.sdkplugin";
        shadowOf(game.getPackageManager()).installPackage(serviceApp);
        client.initSdk(game, "app-1", Map.of("appKey", "key-1"), () -> got.add("init"), null);
        return client;
    }

    void serve() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            asked.add(ex.getRequestURI().toString());
            // Each request is recorded, then answered with status 200, the stored body for its
            // path and the body's exact byte length.
            byte[] body = answers.get(ex.getRequestURI().getPath()).getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("unionsdk.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Polls up to 500 times at 10 ms for got to reach the given size, idling the main looper so
     * posted callbacks run. On timeout it returns quietly, and the following assertion reports the
     * shortfall.
     */
    void waitFor(int answers) throws InterruptedException {
        for (int i = 0; i < 500 && got.size() < answers; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first EventReporter message containing part, or null when none does.
     */
    static String event(String part) {
        return ShadowLog.getLogsForTag("EventReporter").stream().map(i -> i.msg)
                .filter(m -> m.contains(part)).findFirst().orElse(null);
    }

    final VivoExitCallback exit = new VivoExitCallback() {
        public void onExitCancel() { got.add("cancel"); }
        public void onExitConfirm() { got.add("confirm"); }
    };

    @Test
    public void initThenExitDialog() {
        UnionSdkClient client = init(new UnionSdkClient());
        assertEquals(List.of("init"), got);
        assertNotNull(event("key=108"));

        // A null activity or a null callback shows no dialog.
        client.exit(null, exit);
        client.exit(game, null);
        assertNull(ShadowDialog.getLatestDialog());

        // The final got list has no "pay" entry, so the failure notice sent after the exit is
        // confirmed does not reach this pay callback.
        PayResultDispatcher.getInstance().setPayCallback((code, info) -> got.add("pay " + code));
        client.exit(game, exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(event("key=109"));
        client.exit(game, exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PayResultDispatcher.getInstance().notifyFailure(null, null, false);
        assertEquals(List.of("init", "cancel", "confirm"), got);
        // The number after "value=" in the 109 event must lie in [0, 60000).
        long session = Long.parseLong(event("key=109").replaceAll(".*value=(\\d+).*", "$1"));
        assertTrue(session >= 0 && session < 60000);
    }

    @Test
    public void fixedAnswers() {
        UnionSdkClient client = init(new UnionSdkClient());
        // With no server, each call answers at once with a fixed result, in call order.
        // jumpTo(null) shows the toast read below.
        client.recharge(game, new VivoRechargeInfo(), (code, info) -> got.add("recharge " + code));
        client.requestCommunityInfo((ok, title, url) -> got.add("community " + ok + title + url));
        client.queryVibrateStatus(status -> got.add("vibrate " + status));
        client.registerSecretaryHandler(game, (on, code) -> got.add("secretary " + on + code));
        client.fillRealNameInfo(game, status -> got.add("real name " + status));
        client.jumpTo(null);
        assertEquals(List.of("init", "recharge -11", "community false", "vibrate 3",
                "secretary false4", "real name 5"), got);
        assertNotNull(event("236 [5]"));
        assertEquals("非Acme手机暂不支持此功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missedOrders() throws Exception {
        // Records each missed order as transNo/cpOrderNumber, so the served order reads "t1/c1".
        MissOrderEventHandler handler = orders -> orders.forEach(o -> got.add(o.getTransNo() + "/" + o.getCpOrderNumber()));
        UnionSdkClient client = init(new UnionSdkClient());
        // Before any handler or server exists, the t0 report leaves no event and queryOrderResult
        // throws.
        client.reportOrderComplete(List.of("t0"), false);
        assertThrows(RuntimeException.class, () -> client.queryOrderResult("c1"));

        serve();
        answers.put("/order/reportOrderComplete", "{\"code\":0,\"data\":[]}");
        answers.put("/order/queryMissOrder", "{\"code\":0,\"data\":[{\"transNo\":\"t1\",\"cpOrderNumber\":\"c1\"}]}");
        client.registerOrderResultEventHandler(game, handler);
        // The two ids are joined with a comma, which appears URL-encoded as %2C in the first
        // request.
        client.reportOrderComplete(List.of("a", "b"), false);
        client.queryOrderResult("c1");
        // Waits for "init" plus the missed order "t1/c1" delivered through the handler.
        waitFor(2);
        assertNull(event("t0"));
        assertNotNull(event("9030 [1, a,b]"));
        assertNotNull(event("9028 [1]"));
        assertTrue(asked.get(0).contains("transNos=a%2Cb"));
        assertTrue(asked.get(1).contains("cpOrderNumber=c1"));
        assertEquals(List.of("init", "t1/c1"), got);
    }

    @Test
    public void realNameQuery() throws Exception {
        UnionSdkClient client = init(new UnionSdkClient());
        VivoRealNameInfoCallback callback = new VivoRealNameInfoCallback() {
            public void onGetRealNameInfoSucc(boolean realName, int age) { got.add(realName + " " + age); }
            public void onGetRealNameInfoFailed() { got.add("failed"); }
        };
        // The first two requests, one while the GameServer runs and one after it stops, must both
        // report failure. Only the local answer with stat 200 and age 20 gives success.
        GameServer gameServer = new GameServer();
        System.setProperty("unionsdk.server", gameServer.url());
        client.getRealNameInfo(game, callback);
        waitFor(2);
        gameServer.stop();
        client.getRealNameInfo(game, callback);
        waitFor(3);

        serve();
        answers.put("/realNameAuth/isAuthed", "{\"stat\":200,\"age\":20}");
        client.getRealNameInfo(game, callback);
        waitFor(4);
        assertEquals(List.of("init", "failed", "failed", "true 20"), got);
    }

    @Test
    public void subAccountLogin() throws Exception {
        // Logging in with no account reports a cancel, "nobody", and logs the "196 [1]" event.
        SubAccountClient client = init(new SubAccountClient());
        client.registerAccountCallback(game, new VivoAccountCallback() {
            public void onVivoAccountLogin(String name, String openId, String token) { got.add("signed in"); }
            public void onVivoAccountLoginCancel() { got.add("nobody"); }
        });
        client.login(game);
        waitFor(2);
        assertEquals(List.of("init", "nobody"), got);
        assertNotNull(event("196 [1]"));
    }
}
