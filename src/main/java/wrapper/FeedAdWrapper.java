package wrapper;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * A loaded ad together with the slot id and type it was loaded for.
 */
public class FeedAdWrapper implements TTFeedAd {
    public final TTFeedAd ad;
    public final String slotId;
    public final int slotType;

    /**
     * The fields are final, so the slot id and type stay tied to this ad.
     */
    public FeedAdWrapper(TTFeedAd ad, String slotId, int slotType) {
        this.ad = ad;
        this.slotId = slotId;
        this.slotType = slotType;
    }
}
