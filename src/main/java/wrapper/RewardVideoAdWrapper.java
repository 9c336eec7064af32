package wrapper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * A loaded ad together with the slot id and type it was loaded for.
 */
public class RewardVideoAdWrapper implements TTRewardVideoAd {
    /**
     * The exact reference passed in, so callers can unwrap it with identity checks.
     */
    public final TTRewardVideoAd ad;
    public final String slotId;
    public final int slotType;

    public RewardVideoAdWrapper(TTRewardVideoAd ad, String slotId, int slotType) {
        this.ad = ad;
        this.slotId = slotId;
        this.slotType = slotType;
    }
}
