package wrapper;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

/**
 * A loaded ad together with the slot id and type it was loaded for.
 */
public class DrawFeedAdWrapper implements TTDrawFeedAd {
    public final TTDrawFeedAd ad;
    public final String slotId;
    public final int slotType;

    /**
     * The fields are final, so the slot id and type stay tied to this ad.
     */
    public DrawFeedAdWrapper(TTDrawFeedAd ad, String slotId, int slotType) {
        this.ad = ad;
        this.slotId = slotId;
        this.slotType = slotType;
    }
}
