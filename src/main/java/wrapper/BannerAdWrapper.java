package wrapper;

import com.bytedance.sdk.openadsdk.TTBannerAd;

/**
 * A loaded ad together with the slot id and type it was loaded for.
 */
public class BannerAdWrapper implements TTBannerAd {
    public final TTBannerAd ad;
    public final String slotId;
    public final int slotType;

    /**
     * The fields are final, so the slot id and type stay tied to this ad.
     */
    public BannerAdWrapper(TTBannerAd ad, String slotId, int slotType) {
        this.ad = ad;
        this.slotId = slotId;
        this.slotType = slotType;
    }
}
