package com.vivo.unionsdk.open.template;

/**
 * A call whose result comes back as a map.
 */
public class SdkCall {
    private final SdkCallback callback;

    public SdkCall(SdkCallback callback) {
        this.callback = callback;
    }

    public SdkCallback getCallback() {
        return callback;
    }
}
