/*
 * Intercepts native express ad loads: it calls k0_2.d with the slot id and type, then passes the
 * caller a new list where each ad is wrapped in a NativeExpressAdWrapper.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.mobilead.util.k0_2;

import wrapper.NativeExpressAdWrapper;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressListenerWrapper extends BaseAdListener implements TTAdNative.NativeExpressAdListener {

    public NativeExpressListenerWrapper(TTAdNative.NativeExpressAdListener listener, String slotId, int slotType) {
        super(listener, slotId, slotType);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        k0_2.d(slotId, slotType);
        // Always a new list, so a null or empty input reaches the listener as an empty list rather
        // than null.
        List<TTNativeExpressAd> ttNativeExpressAds = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTNativeExpressAd ttNativeExpressAd : list) {
                // Null entries are kept as null, so indexes match the input.
                ttNativeExpressAds.add(ttNativeExpressAd == null ? null : new NativeExpressAdWrapper(ttNativeExpressAd, slotId, slotType));
            }
        }
        if (listener != null) {
            ((TTAdNative.NativeExpressAdListener) listener).onNativeExpressAdLoad(ttNativeExpressAds);
        }
    }
}
