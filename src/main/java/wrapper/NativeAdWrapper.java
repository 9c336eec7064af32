package wrapper;

import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * A loaded ad together with the slot id and type it was loaded for.
 */
public class NativeAdWrapper implements TTNativeAd {
    /**
     * Public and final, so it is set once here and read directly by callers.
     */
    public final TTNativeAd ad;
    public final String slotId;
    public final int slotType;

    public NativeAdWrapper(TTNativeAd ad, String slotId, int slotType) {
        this.ad = ad;
        this.slotId = slotId;
        this.slotType = slotType;
    }
}
