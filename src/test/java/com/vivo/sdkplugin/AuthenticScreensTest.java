/*
 * Drives the purchase-check flow. checkAuthentic starts a DelegateActivity screen whose dialog
 * offers a purchase or an update, and each test checks the result codes that buttons, back presses
 * and replayed statuses send to the callback. Tests share the codes list, the game activity that
 * records started activities, and the screen controller set by show, so show must run before
 * screen is read.
 */
package com.vivo.sdkplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.vivo.sdkplugin.dialog.AntiAddictionActivity;
import com.vivo.sdkplugin.dialog.AuthenticDialog;
import com.vivo.sdkplugin.dialog.AuthenticDialogActivity;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.dynamic.core.SdkInitManager;
import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.ui.DelegateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AuthenticScreensTest {

    /**
     * The caller for every check; its shadow records the intents the flow starts.
     */
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Holds the most recent screen built by show; the tests read its finishing state.
     */
    private ActivityController<DelegateActivity> screen;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the check (the service app says "not bought"); a status, if given, is replayed as 50202. */
    private Intent check(String status) {
        // Each call appends the callback's result codes to codes, so the lists asserted later
        // cover every check made in the test.
        AuthenticManager.getInstance().checkAuthentic(game, Collections.singletonMap("cpOrderNumber", "buy-1"), codes::add);
        if (status != null) {
            Callback.dispatch(game, 50202, Collections.singletonMap("authenticResultCode", status), true);
        }
        // Takes the latest started intent and clears the rest, so the next check reads only its
        // own.
        Intent last = shadowOf(game).getNextStartedActivity();
        shadowOf(game).clearNextStartedActivities();
        return last;
    }

    private AuthenticDialog show(Intent intent) {
        // Full setup makes the delegate show its dialog, which is then taken as the latest dialog.
        screen = Robolectric.buildActivity(DelegateActivity.class, intent).setup();
        return (AuthenticDialog) ShadowDialog.getLatestDialog();
    }

    private Intent screenOf(Class<?> delegate, String key, String value) {
        // The delegate is named by its full class name; when value is null the extra is left off
        // so the screen's default is used.
        Intent intent = new Intent(game, DelegateActivity.class).putExtra("delegate", delegate.getName());
        return value == null ? intent : intent.putExtra(key, value);
    }

    @Test
    public void notBoughtOffersThePurchase() throws Exception {
        // With no status replayed, the screen is of type "2". Its negative button and a back press
        // on a second screen each report 106.
        Intent intent = check(null);
        assertEquals(DelegateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("type"));
        show(intent).contentView.getNegativeButton().performClick();
        idle();
        assertTrue(screen.get().isFinishing());
        show(check(null)).onBackPressed();
        assertEquals(Arrays.asList(106, 106), codes);

        codes.clear();
        // With a package of the service app's name installed and the SDK initialised, the positive
        // button takes the purchase path, which here reports -2 and closes both the dialog and the
        // screen.
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = "com.vivo.sdkplugin";
        shadowOf(game.getPackageManager()).installPackage(serviceApp);
        SdkInitManager.getInstance().init(game, "game-app-id", new VivoConfigInfo());
        idle();
        // A payV2 within 1s of another test's is dropped: the clock restarts with every test.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        AuthenticDialog buy = show(check(null));
        buy.contentView.getPositiveButton().performClick();
        // Polls up to 100 times at 20 ms until a code arrives, idling the main looper so posted
        // work runs.
        for (int i = 0; i < 100 && codes.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
        assertEquals(Collections.singletonList(-2), codes);
        assertFalse(buy.isShowing());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void updateOpensThePageOnce() {
        // A replayed status of "1" leads to the update dialog, whose positive button starts a
        // single ACTION_VIEW page with an https address.
        show(check("1")).contentView.getPositiveButton().performClick();
        AuthenticDialog update = (AuthenticDialog) ShadowDialog.getLatestDialog();
        update.contentView.getPositiveButton().performClick();
        Intent page = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://"));
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        // Leaving and returning to the screen after the page opened finishes it. A further click
        // on the same dialog still starts the same page.
        screen.pause().stop().restart();
        assertTrue(screen.get().isFinishing());
        update.contentView.getPositiveButton().performClick();
        assertEquals(page.getData(), shadowOf(screen.get()).getNextStartedActivity().getData());

        // Across the three update screens in this test the callback gets 102 and then 101 twice.
        // The reporter must also have logged the expected click line.
        show(check("1")).contentView.getNegativeButton().performClick();
        show(check("1")).onBackPressed();
        assertTrue(ShadowLog.getLogsForTag("DataReporter").stream().anyMatch(l -> l.msg.equals("click 289 state=2")));
        assertEquals(Arrays.asList(102, 101, 101), codes);
    }

    @Test
    public void unknownTypeFails() {
        // check registers the callback and starts a screen that is discarded. A screen of unknown
        // type "9" then finishes at once and reports 107.
        check(null);
        show(screenOf(AuthenticDialogActivity.class, "type", "9"));
        assertTrue(screen.get().isFinishing());
        assertEquals(Collections.singletonList(107), codes);
    }

    @Test
    public void statusReplyCodes() {
        // A numeric status is passed through as the code, so "0" gives 0 and "7" gives 7, while a
        // non-numeric "x" gives 104.
        check("0");
        check("7");
        check("x");
        assertEquals(Arrays.asList(0, 7, 104), codes);
    }

    @Test
    public void antiAddictionPromptEndsTheTask() {
        // Without a prompt extra the dialog shows its built-in text; with one it shows that text.
        show(screenOf(AntiAddictionActivity.class, "prompt", null));
        AuthenticDialog prompt = (AuthenticDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.getMessageView()).getText().toString().contains("未成年人保护模式"));
        show(screenOf(AntiAddictionActivity.class, "prompt", "play later"));
        prompt = (AuthenticDialog) ShadowDialog.getLatestDialog();
        assertEquals("play later", ((TextView) prompt.getMessageView()).getText().toString());
        // Back presses on the dialog or on the screen are ignored; only the positive button closes
        // the prompt and finishes the screen.
        prompt.onBackPressed();
        screen.get().onBackPressed();
        assertTrue(prompt.isShowing());
        assertFalse(screen.get().isFinishing());
        prompt.contentView.getPositiveButton().performClick();
        assertFalse(prompt.isShowing());
        assertTrue(screen.get().isFinishing());
    }
}
