/*
 * Intercepts full-screen video callbacks. The load callback calls k0_2.d with the slot id and type
 * and wraps the ad in a FullScreenVideoAdWrapper; the two cache callbacks forward without calling
 * k0_2.d.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.vivo.mobilead.util.k0_2;

import wrapper.FullScreenVideoAdWrapper;

public class FullScreenVideoListenerWrapper extends BaseAdListener implements TTAdNative.FullScreenVideoAdListener {

    public FullScreenVideoListenerWrapper(TTAdNative.FullScreenVideoAdListener listener, String slotId, int slotType) {
        super(listener, slotId, slotType);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        k0_2.d(slotId, slotType);
        if (listener != null) {
            ((TTAdNative.FullScreenVideoAdListener) listener).onFullScreenVideoAdLoad(ttFullScreenVideoAd == null ? null : new FullScreenVideoAdWrapper(ttFullScreenVideoAd, slotId, slotType));
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        // The no-argument cache notice is passed on unchanged.
        if (listener != null) {
            ((TTAdNative.FullScreenVideoAdListener) listener).onFullScreenVideoCached();
        }
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // Each call builds a new wrapper, so this object is distinct from the one given at load
        // even when both come from the same slot id and type.
        if (listener != null) {
            ((TTAdNative.FullScreenVideoAdListener) listener).onFullScreenVideoCached(ttFullScreenVideoAd == null ? null : new FullScreenVideoAdWrapper(ttFullScreenVideoAd, slotId, slotType));
        }
    }
}
