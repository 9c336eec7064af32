package wrapper;

import com.bytedance.sdk.openadsdk.TTInteractionAd;

/**
 * A loaded ad together with the slot id and type it was loaded for.
 */
public class InteractionAdWrapper implements TTInteractionAd {
    public final TTInteractionAd ad;
    public final String slotId;
    public final int slotType;

    /**
     * Keeps the same ad reference it receives, without copying it.
     */
    public InteractionAdWrapper(TTInteractionAd ad, String slotId, int slotType) {
        this.ad = ad;
        this.slotId = slotId;
        this.slotType = slotType;
    }
}
