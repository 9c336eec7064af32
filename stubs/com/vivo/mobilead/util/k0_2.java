// Stand-in for the ad statistics service, which can't be had here: it writes the reported ad load
// to the log and does nothing else.
package com.vivo.mobilead.util;

import android.util.Log;

public class k0_2 {

    public static void d(String slotId, int slotType) {
        Log.d("k0_2", "ad load: slotId=" + slotId + ", slotType=" + slotType);
    }
}
