package wrapper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * A loaded ad together with the slot id and type it was loaded for.
 */
public class FullScreenVideoAdWrapper implements TTFullScreenVideoAd {
    public final TTFullScreenVideoAd ad;
    public final String slotId;
    public final int slotType;

    /**
     * Stores the arguments as given; none is checked, so a null ad is kept.
     */
    public FullScreenVideoAdWrapper(TTFullScreenVideoAd ad, String slotId, int slotType) {
        this.ad = ad;
        this.slotId = slotId;
        this.slotType = slotType;
    }
}
