/*
 * A single end-to-end run of the SDK's public calls on a phone that has the service app installed,
 * with every callback writing a line to the answers list. Init and the early vibrate query are
 * settled by one idle of the main looper. Login, pay and exit then get a polling loop that
 * alternates short real sleeps with idling until four answers arrive. The exit dialog is confirmed
 * by clicking its positive button, and the asserts pin which answers come first, which must appear
 * somewhere, and which comes last.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vivo.unionsdk.dynamic.core.DynamicManager;
import com.vivo.unionsdk.dynamic.core.SdkInitManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's use of the SDK: init, a call made before the client is ready, login, pay and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExampleTest {

    private final List<String> answers = new ArrayList<>();

    /**
     * Prints as well as records each answer, so a failing run shows in the test output how far the
     * game got.
     */
    private void answer(String text) {
        System.out.println("game: " + text);
        answers.add(text);
    }

    @Test
    public void gameUsesTheSdk() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The phone has the service app.
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = "com.vivo.sdkplugin";
        // Only a package name is set; the SDK must treat this as the service app being present.
        shadowOf(game.getPackageManager()).installPackage(serviceApp);

        VivoConfigInfo config = new VivoConfigInfo();
        config.setInitCallback(new InitCallback() {
            @Override
            public void onInitFinished() {
                answer("init finished");
            }
        });
        SdkInitManager.getInstance().init(game, "game-app-id", config);
        ISdkClient sdk = DynamicManager.getInstance().getUnionApi();
        // Made before the client is ready: it runs once init finishes.
        sdk.queryVibrateStatus(new VibrateStatusCallback() {
            @Override
            public void onReceivedVibrateStatus(int status) {
                answer("vibrate status " + status);
            }
        });
        // Idling runs what init posted to the main looper; the vibrate answer must still come
        // after init finished.
        shadowOf(Looper.getMainLooper()).idle();

        sdk.registerAccountCallback(game, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                answer("signed in as " + userName);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                answer("nobody signed in");
            }
        });
        // The service app signs nobody in, so login is expected to end in
        // onVivoAccountLoginCancel.
        sdk.login(game);
        VivoPayInfo order = new VivoPayInfo.Builder().setAppId("game-app-id").setCpOrderNo("order-1")
                .setProductName("coins").setOrderAmount("100").build();
        // The pay is expected back unpaid, with code -2 and order-1 as its trans number.
        sdk.payV2(game, order, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                answer("pay " + info.getTransNo() + " ended with " + resultCode);
            }
        });
        sdk.exit(game, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                answer("exit cancelled");
            }

            @Override
            public void onExitConfirm() {
                answer("exit confirmed");
            }
        });
        // Waits at most 250 rounds of 20 ms sleep, about five seconds, for four answers; exit is
        // answered only after the click below, so the loop stops at four. If fewer arrive, the
        // loop just ends and the asserts fail.
        for (int i = 0; i < 250 && answers.size() < 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The exit call is expected to have shown an AlertDialog; the cast fails if the latest
        // dialog is of another kind.
        AlertDialog exitDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("init finished", answers.get(0));
        assertEquals("vibrate status 3", answers.get(1));
        assertTrue(answers.contains("nobody signed in"));
        assertTrue(answers.contains("pay order-1 ended with -2"));
        // Exit must be answered last, after the loop's four answers.
        assertEquals("exit confirmed", answers.get(answers.size() - 1));
    }
}
