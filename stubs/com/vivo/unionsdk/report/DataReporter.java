// Stand-in for the paid-game screens' statistics service, which can't be had here: each event
// is written to the log and goes nowhere else.
package com.vivo.unionsdk.report;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class DataReporter {

    public static void reportEvent(Context context, String eventId, String[] values) {
        Log.i("DataReporter", "event " + eventId + " " + Arrays.toString(values));
    }

    public static void reportClick(Context context, String eventId, String state) {
        Log.i("DataReporter", "click " + eventId + " state=" + state);
    }
}
