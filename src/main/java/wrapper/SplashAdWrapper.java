package wrapper;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * A loaded ad together with the slot id and type it was loaded for.
 */
public class SplashAdWrapper implements TTSplashAd {
    public final TTSplashAd ad;
    public final String slotId;
    public final int slotType;

    /**
     * Stores arguments unchecked; slotType can be any int, with no range enforced.
     */
    public SplashAdWrapper(TTSplashAd ad, String slotId, int slotType) {
        this.ad = ad;
        this.slotId = slotId;
        this.slotType = slotType;
    }
}
