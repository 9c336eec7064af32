// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only what the
// ad listener wrappers use.
package com.bytedance.sdk.openadsdk;

public interface TTBannerAd {
}
