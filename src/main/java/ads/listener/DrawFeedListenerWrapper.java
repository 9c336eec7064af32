/*
 * Intercepts draw-feed ad loads: it calls k0_2.d with the slot id and type, then passes the caller
 * a new list in which each ad is wrapped in a DrawFeedAdWrapper.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.vivo.mobilead.util.k0_2;

import wrapper.DrawFeedAdWrapper;

import java.util.ArrayList;
import java.util.List;

public class DrawFeedListenerWrapper extends BaseAdListener implements TTAdNative.DrawFeedAdListener {

    public DrawFeedListenerWrapper(TTAdNative.DrawFeedAdListener listener, String slotId, int slotType) {
        super(listener, slotId, slotType);
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
        k0_2.d(slotId, slotType);
        // A fresh list is always built, so a null or empty input reaches the listener as an empty
        // list, never as null.
        List<TTDrawFeedAd> ttDrawFeedAds = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTDrawFeedAd ad : list) {
                // Null entries stay null, which keeps positions aligned with the input list.
                ttDrawFeedAds.add(ad == null ? null : new DrawFeedAdWrapper(ad, slotId, slotType));
            }
        }
        if (listener != null) {
            ((TTAdNative.DrawFeedAdListener) listener).onDrawFeedAdLoad(ttDrawFeedAds);
        }
    }
}
