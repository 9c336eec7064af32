/*
 * Intercepts banner-ad loads: before the stored listener sees the ad, k0_2.d is called with the
 * slot id and type, and the ad is wrapped in a BannerAdWrapper.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.vivo.mobilead.util.k0_2;

import wrapper.BannerAdWrapper;

public class BannerListenerWrapper extends BaseAdListener implements TTAdNative.BannerAdListener {

    public BannerListenerWrapper(TTAdNative.BannerAdListener listener, String slotId, int slotType) {
        super(listener, slotId, slotType);
    }

    @Override
    public void onBannerAdLoad(TTBannerAd ttBannerAd) {
        k0_2.d(slotId, slotType);
        // A null ad reaches the listener as null rather than wrapped.
        if (listener != null) {
            ((TTAdNative.BannerAdListener) listener).onBannerAdLoad(ttBannerAd == null ? null : new BannerAdWrapper(ttBannerAd, slotId, slotType));
        }
    }
}
