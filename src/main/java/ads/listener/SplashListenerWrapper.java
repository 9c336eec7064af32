/*
 * Intercepts splash-ad callbacks: a load calls k0_2.d with the slot id and type and hands over a
 * SplashAdWrapper, while a timeout is forwarded without that call.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.vivo.mobilead.util.k0_2;

import wrapper.SplashAdWrapper;

public class SplashListenerWrapper extends BaseAdListener implements TTAdNative.SplashAdListener {

    public SplashListenerWrapper(TTAdNative.SplashAdListener listener, String slotId, int slotType) {
        super(listener, slotId, slotType);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        k0_2.d(slotId, slotType);
        // A null ad is passed on as null instead of being wrapped.
        if (listener != null) {
            ((TTAdNative.SplashAdListener) listener).onSplashAdLoad(ttSplashAd == null ? null : new SplashAdWrapper(ttSplashAd, slotId, slotType));
        }
    }

    @Override
    public void onTimeout() {
        // Nothing happens on timeout when no listener was given.
        if (listener != null) {
            ((TTAdNative.SplashAdListener) listener).onTimeout();
        }
    }
}
