package wrapper;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A loaded ad together with the slot id and type it was loaded for.
 */
public class NativeExpressAdWrapper implements TTNativeExpressAd {
    public final TTNativeExpressAd ad;
    public final String slotId;
    public final int slotType;

    /**
     * No argument is checked; a null ad or slot id is stored as passed.
     */
    public NativeExpressAdWrapper(TTNativeExpressAd ad, String slotId, int slotType) {
        this.ad = ad;
        this.slotId = slotId;
        this.slotType = slotType;
    }
}
