/*
 * Intercepts interaction-ad loads: it calls k0_2.d with the slot id and type, then hands the
 * stored listener an InteractionAdWrapper around the loaded ad.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.vivo.mobilead.util.k0_2;

import wrapper.InteractionAdWrapper;

public class InteractionListenerWrapper extends BaseAdListener implements TTAdNative.InteractionAdListener {

    public InteractionListenerWrapper(TTAdNative.InteractionAdListener listener, String slotId, int slotType) {
        super(listener, slotId, slotType);
    }

    @Override
    public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
        k0_2.d(slotId, slotType);
        // A null ad is forwarded as null, and nothing is forwarded when no listener was given.
        if (listener != null) {
            ((TTAdNative.InteractionAdListener) listener).onInteractionAdLoad(ttInteractionAd == null ? null : new InteractionAdWrapper(ttInteractionAd, slotId, slotType));
        }
    }
}
