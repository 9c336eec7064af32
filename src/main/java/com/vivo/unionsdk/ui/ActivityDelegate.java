package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import java.util.Map;

/**
 * A screen of the SDK, run inside DelegateActivity.
 */
public abstract class ActivityDelegate {

    protected final Activity activity;
    /**
     * These are the host intent's extras as strings, including the delegate's own class name under
     * "delegate".
     */
    protected final Map params;

    /**
     * DelegateActivity builds each subclass by reflection through exactly this (Activity, Map)
     * constructor, so every screen must keep it.
     */
    public ActivityDelegate(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    /**
     * Shows the screen, with the params as its intent's extras.
     */
    public static void start(Context context, Class<? extends ActivityDelegate> screen, Map<String, String> params) {
        Intent intent = new Intent(context, DelegateActivity.class);
        intent.putExtra(DelegateActivity.EXTRA_DELEGATE, screen.getName());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startActivity(intent);
    }

    protected void onCreate() {
    }

    protected void onRestart() {
    }

    protected void onDestroy() {
    }

    /**
     * True when the screen took the back key.
     */
    public boolean onBackPressed() {
        return false;
    }

    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * Closing the screen finishes the host activity.
     */
    public void closeDialog() {
        activity.finish();
    }
}
