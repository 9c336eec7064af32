/*
 * Intercepts feed ad loads: it calls k0_2.d with the slot id and type, then hands the caller a new
 * list of FeedAdWrapper objects built from the loaded ads.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.vivo.mobilead.util.k0_2;

import wrapper.FeedAdWrapper;

import java.util.ArrayList;
import java.util.List;

public class FeedListenerWrapper extends BaseAdListener implements TTAdNative.FeedAdListener {

    public FeedListenerWrapper(TTAdNative.FeedAdListener listener, String slotId, int slotType) {
        super(listener, slotId, slotType);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        k0_2.d(slotId, slotType);
        // Built even for null or empty input, so the listener gets an empty list instead of null;
        // null entries are kept as null.
        List<TTFeedAd> ttFeedAds = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTFeedAd ad : list) {
                ttFeedAds.add(ad == null ? null : new FeedAdWrapper(ad, slotId, slotType));
            }
        }

        if (listener != null) {
            ((TTAdNative.FeedAdListener) listener).onFeedAdLoad(ttFeedAds);
        }
    }
}
