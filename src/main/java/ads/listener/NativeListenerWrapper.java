/*
 * Intercepts native ad loads: it calls k0_2.d with the slot id and type, then gives the caller a
 * new list in which each ad is wrapped in a NativeAdWrapper.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.vivo.mobilead.util.k0_2;

import wrapper.NativeAdWrapper;

import java.util.ArrayList;
import java.util.List;

public class NativeListenerWrapper extends BaseAdListener implements TTAdNative.NativeAdListener {

    public NativeListenerWrapper(TTAdNative.NativeAdListener listener, String slotId, int slotType) {
        super(listener, slotId, slotType);
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {
        k0_2.d(slotId, slotType);
        // A null or empty input still yields an empty list here, never null.
        List<TTNativeAd> ttNativeAds = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTNativeAd ttNativeAd : list) {
                // Null entries stay null, keeping list positions unchanged.
                ttNativeAds.add(ttNativeAd == null ? null : new NativeAdWrapper(ttNativeAd, slotId, slotType));
            }
        }
        if (listener != null) {
            ((TTAdNative.NativeAdListener) listener).onNativeAdLoad(ttNativeAds);
        }
    }
}
