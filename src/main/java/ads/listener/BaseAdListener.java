/*
 * Shared base for the listener wrappers: it holds the caller's listener plus the slot id and type
 * that subclasses pass to their ad wrappers, and it forwards errors.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.common.CommonListener;

public abstract class BaseAdListener implements CommonListener {
    protected String slotId;
    protected int slotType;
    protected CommonListener listener;

    public BaseAdListener(CommonListener listener, String slotId, int slotType) {
        this.listener = listener;
        this.slotId = slotId;
        this.slotType = slotType;
    }

    @Override
    public void onError(int code, String message) {
        // With no listener, errors are dropped without notice.
        if (listener != null) {
            listener.onError(code, message);
        }
    }
}
