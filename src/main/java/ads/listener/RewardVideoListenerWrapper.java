/*
 * Intercepts reward video callbacks. The load callback calls k0_2.d with the slot id and type and
 * wraps the ad in a RewardVideoAdWrapper; both cache callbacks forward without calling k0_2.d.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.vivo.mobilead.util.k0_2;

import wrapper.RewardVideoAdWrapper;

public class RewardVideoListenerWrapper extends BaseAdListener implements TTAdNative.RewardVideoAdListener {

    public RewardVideoListenerWrapper(TTAdNative.RewardVideoAdListener listener, String slotId, int slotType) {
        super(listener, slotId, slotType);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        k0_2.d(slotId, slotType);
        if (listener != null) {
            ((TTAdNative.RewardVideoAdListener) listener).onRewardVideoAdLoad(ttRewardVideoAd == null ? null : new RewardVideoAdWrapper(ttRewardVideoAd, slotId, slotType));
        }
    }

    @Override
    public void onRewardVideoCached() {
        // The no-argument cache notice is passed through as is.
        if (listener != null) {
            ((TTAdNative.RewardVideoAdListener) listener).onRewardVideoCached();
        }
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        // A new wrapper is made on every call, so it is a different object from the one delivered
        // at load.
        if (listener != null) {
            ((TTAdNative.RewardVideoAdListener) listener).onRewardVideoCached(ttRewardVideoAd == null ? null : new RewardVideoAdWrapper(ttRewardVideoAd, slotId, slotType));
        }
    }
}
