// Stand-in for the SDK's statistics service, which can't be had here: each event is written to
// the log and goes nowhere else.
package com.vivo.unionsdk.report;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class EventReporter {

    public static void report(Map params, Context context, int type, String pkg, String extra) {
        Log.i("EventReporter", "event " + params + ", type=" + type + ", pkg=" + pkg);
    }

    public static void report(Context context, String eventId, String... values) {
        Log.i("EventReporter", "event " + eventId + " " + Arrays.toString(values));
    }
}
