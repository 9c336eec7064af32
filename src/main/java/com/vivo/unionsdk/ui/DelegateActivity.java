/*
 * Activity that uses reflection to build the ActivityDelegate class named by its delegate extra,
 * passing itself and every string extra as params. It then forwards the restart, destroy and
 * back-key events to that delegate.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts the ActivityDelegate that its intent names, given the intent's extras as params.
 */
public class DelegateActivity extends Activity {

    static final String EXTRA_DELEGATE = "delegate";

    private ActivityDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Map<String, String> params = new HashMap<>();
        // The delegate class name goes into params as well, under the delegate key.
        for (String key : extras.keySet()) {
            params.put(key, extras.getString(key));
        }
        try {
            // The class needs a public constructor that takes exactly an Activity and a Map;
            // without one, NoSuchMethodException is thrown and the activity finishes at once.
            delegate = (ActivityDelegate) Class.forName(params.get(EXTRA_DELEGATE))
                    .getConstructor(Activity.class, Map.class).newInstance(this, params);
        } catch (ReflectiveOperationException e) {
            LOG.e("DelegateActivity", "no screen " + params.get(EXTRA_DELEGATE) + ": " + e);
            finish();
            return;
        }
        setRequestedOrientation(delegate.getOrientation());
        delegate.onCreate();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (delegate != null) {
            delegate.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back action runs only when there is no delegate or the delegate did not take
        // the key.
        if (delegate == null || !delegate.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
