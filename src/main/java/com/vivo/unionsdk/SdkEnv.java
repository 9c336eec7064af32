package com.vivo.unionsdk;

import android.content.Context;

/**
 * What the running client shares: the app context, set when the client inits.
 */
public class SdkEnv {
    /**
     * Null until a client's initSdk runs. It holds the application context, so this static field
     * keeps no activity alive.
     */
    public static Context context;
}
