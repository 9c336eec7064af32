package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

public interface PayInfoCallback {
    /**
     * The order for buying the game, or null when the service app built none.
     */
    void onPayInfoResult(VivoPayInfo payInfo);
}
