// Stand-in for the SDK's crash statistics service, which can't be had here: each report is
// written to the log and goes nowhere else.
package com.vivo.unionsdk.dynamic.stability;

import android.util.Log;

public class StabilityMonitor {
    private static final StabilityMonitor INSTANCE = new StabilityMonitor();

    public static StabilityMonitor getInstance() {
        return INSTANCE;
    }

    public void report(Throwable error, boolean crash) {
        Log.e("StabilityMonitor", "report crash=" + crash + ": " + error);
    }
}
