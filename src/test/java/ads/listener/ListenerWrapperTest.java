/*
 * Checks that the load-listener wrappers put each delivered ad into a wrapper that records the
 * slot id and type, and that they pass null ads and other callbacks through unchanged. They also
 * accept a null inner listener and log under tag "k0_2". The inner listeners append to the shared
 * got list in call order, and the assertions read it by position.
 */
package ads.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wrapper.FeedAdWrapper;
import wrapper.RewardVideoAdWrapper;

@RunWith(RobolectricTestRunner.class)
public class ListenerWrapperTest {
    /**
     * Shared by the inner listeners of each test and read by index, so the order in which the
     * wrapper methods are called is part of what is checked.
     */
    private final List<Object> got = new ArrayList<>();

    @Test
    public void listLoadWrapsEachAdKeepingOrderAndNullsAndReportsTheSlot() {
        // Two distinct anonymous ads let assertSame tell which wrapper holds which ad.
        TTFeedAd a = new TTFeedAd() {}, b = new TTFeedAd() {};
        List<TTFeedAd> empty = new ArrayList<>();
        FeedListenerWrapper w = new FeedListenerWrapper(new TTAdNative.FeedAdListener() {
            public void onFeedAdLoad(List<TTFeedAd> ads) { got.add(ads); }
            public void onError(int code, String message) {}
        }, "feed-7", 5);
        // A null in the middle of the list must stay null at index 1, not be wrapped or dropped,
        // so the result still has 3 entries.
        w.onFeedAdLoad(Arrays.asList(a, null, b));
        // Both a null list and an empty list reach the listener as empty lists.
        w.onFeedAdLoad(null);
        w.onFeedAdLoad(empty);
        // With a null inner listener, nothing is added to got, but the load is still logged, which
        // makes four log entries for the four loads.
        new FeedListenerWrapper(null, "feed-7", 5).onFeedAdLoad(Arrays.asList(a));

        List<?> first = (List<?>) got.get(0);
        FeedAdWrapper wrapped = (FeedAdWrapper) first.get(0);
        assertSame(a, wrapped.ad);
        assertEquals("feed-7", wrapped.slotId);
        assertEquals(5, wrapped.slotType);
        assertNull(first.get(1));
        assertSame(b, ((FeedAdWrapper) first.get(2)).ad);
        assertEquals(3, first.size());
        assertEquals(Arrays.asList(List.of(), List.of()), got.subList(1, 3));
        // The empty input comes back as a different list object, not the caller's own list.
        assertNotSame(empty, got.get(2));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("k0_2");
        assertEquals(4, logs.size());
        assertEquals("ad load: slotId=feed-7, slotType=5", logs.get(0).msg);
    }

    @Test
    public void singleAdWrapperWrapsTheAdAndPassesOtherCallbacksThrough() {
        TTRewardVideoAd ad = new TTRewardVideoAd() {};
        RewardVideoListenerWrapper w = new RewardVideoListenerWrapper(new TTAdNative.RewardVideoAdListener() {
            public void onRewardVideoAdLoad(TTRewardVideoAd a) { got.add(a); }
            public void onRewardVideoCached() { got.add("cached"); }
            public void onRewardVideoCached(TTRewardVideoAd a) { got.add(((RewardVideoAdWrapper) a).ad); }
            public void onError(int code, String message) { got.add(code + " " + message); }
        }, "reward-3", 7);
        w.onRewardVideoAdLoad(ad);
        // A null ad is passed on as null rather than wrapped, which fills got index 1.
        w.onRewardVideoAdLoad(null);
        w.onRewardVideoCached();
        // The inner listener unwraps what it receives, so got holds the raw ad here only if the
        // wrapper wrapped it for this overload too.
        w.onRewardVideoCached(ad);
        w.onError(40001, "no fill");
        // None of these four calls adds to got, which stays at 5 entries, so a null inner listener
        // swallows every callback without throwing.
        RewardVideoListenerWrapper none = new RewardVideoListenerWrapper(null, "reward-3", 7);
        none.onRewardVideoAdLoad(ad);
        none.onRewardVideoCached();
        none.onRewardVideoCached(ad);
        none.onError(1, "x");

        RewardVideoAdWrapper wrapped = (RewardVideoAdWrapper) got.get(0);
        assertSame(ad, wrapped.ad);
        assertEquals("reward-3", wrapped.slotId);
        assertEquals(7, wrapped.slotType);
        assertEquals(Arrays.asList(null, "cached", ad, "40001 no fill"), got.subList(1, 5));
        assertEquals(5, got.size());
        assertEquals(3, ShadowLog.getLogsForTag("k0_2").size());
    }
}
