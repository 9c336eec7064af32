// Stand-in for the SDK's load statistics service, which can't be had here: each record is
// written to the log and goes nowhere else.
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;
import android.util.Log;

public class LoadStatistics {

    public static class LoadRecord {
        public long loadCost;
        public long callCost;
        public long initCost;

        @Override
        public String toString() {
            return "load=" + loadCost + ", call=" + callCost + ", init=" + initCost;
        }
    }

    public static void recordLoad(Context context, int loadType, LoadRecord record) {
        Log.i("LoadStatistics", "loadType=" + loadType + ", " + record);
    }
}
