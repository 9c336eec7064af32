/*
 * verify starts an ACTION_VIEW intent with an "appunion" URI, and j_type and type are set both as
 * query parameters and as extras, together with the caller's package name. Answers given through a
 * VerifyActionListener then reach the callback of the pending verify.
 */
package com.vivo.sdkplugin.verify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.manager.AuthenticManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    @Test
    public void verifyOpensTheClientOrAnswers() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        AuthenticManager manager = AuthenticManager.getInstance();
        // Only the first started intent is read; codes stays empty until an answer arrives.
        manager.verify(game, codes::add);
        Intent jump = shadowOf(game).getNextStartedActivity();
        Uri uri = jump.getData();
        assertEquals(Intent.ACTION_VIEW, jump.getAction());
        assertEquals("appunion", uri.getScheme());
        assertEquals("1002", uri.getQueryParameter("j_type"));
        assertEquals("2", uri.getQueryParameter("type"));
        assertEquals("1002", jump.getStringExtra("j_type"));
        assertEquals("2", jump.getStringExtra("type"));
        assertEquals(game.getPackageName(), jump.getStringExtra("pkgName"));

        // The test answers as the service app would for a bought game, then for a failure.
        VerifyActionListener answer = new VerifyActionListener(new AuthenticFlow(manager), manager);
        // Answer 0 goes to the first verify's callback. A second verify then waits for the -3
        // answer, so codes holds 0 and -3 in order.
        answer.onVerifyResult(0);
        manager.verify(game, codes::add);
        answer.onVerifyResult(-3);
        assertEquals(Arrays.asList(0, -3), codes);
    }
}
