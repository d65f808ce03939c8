/*
 * Tests the feed chain from FeedAdLoader.call to the ad SDK's load manager, and the callbacks
 * FeedAdLoader's listeners send back to the host. A Robolectric shadow makes
 * KsAdSDK.getLoadManager return the Manager below. That Manager records each load's kind, scene
 * and thread, then either passes the load to the base manager or keeps the listener so a test can
 * answer it by hand. load() packs a request with the host recorder as its callback, calls the
 * loader, and drains the worker before the assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.HostRecorder.valueSet;

import android.content.Context;
import android.util.SparseArray;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Kuaishou feed chain: FeedAdLoader's load through NativeAdLoader to the SDK's load manager,
 * and what ConfigFeedAdListener, NativeAdListLoader and NativeAdItemBinder report back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FeedAdLoaderTest.ShadowKsAdSDK.class)
public class FeedAdLoaderTest {
    final HostRecorder host = new HostRecorder();
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so this field initializer gives the shadow a
     * fresh Manager every time, even after a test has nulled it.
     */
    final Manager manager = ShadowKsAdSDK.manager = new Manager();

    /** The stand-in's load manager, recording each load before it answers (unless told not to). */
    static class Manager extends KsLoadManager {
        final List<String> loads = new ArrayList<>();
        final List<KsScene> scenes = new ArrayList<>();
        /**
         * When false, loads are only recorded. Their listener is kept so the test can answer it
         * itself.
         */
        boolean answers = true;
        /**
         * The thread of the latest load. It tells whether the loader moved the load onto its
         * worker.
         */
        Thread thread;
        NativeAdListener nativeListener;
        FeedAdListener feedListener;

        void record(String load, KsScene scene) {
            loads.add(load);
            scenes.add(scene);
            thread = Thread.currentThread();
        }

        @Override
        public void loadNativeAd(KsScene scene, NativeAdListener listener) {
            record("native", scene);
            nativeListener = listener;
            // The base load manager's answer is the no-ad error that the first test expects.
            if (answers) super.loadNativeAd(scene, listener);
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            record("config feed", scene);
            feedListener = listener;
            if (answers) super.loadConfigFeedAd(scene, listener);
        }
    }

    @Implements(KsAdSDK.class)
    public static class ShadowKsAdSDK {
        /**
         * Static because the shadowed method is static. It is null in one test to cover a missing
         * load manager.
         */
        static Manager manager;

        @Implementation
        protected static KsLoadManager getLoadManager() {
            return manager;
        }
    }

    void load(Object... request) throws Exception {
        // The host recorder is appended as the request's callback after the caller's key/value
        // pairs. Then the context under 8009 and the request under 8424 form the call's arguments.
        Object[] values = Arrays.copyOf(request, request.length + 2);
        values[request.length] = AdRequest.KEY_CALLBACK;
        values[request.length + 1] = host;
        new FeedAdLoader().call(8241, valueSet(8009, context, 8424, valueSet(values)), Void.class);
        // Loads started from the main thread run on the worker. Draining it makes their results
        // visible before the assertions.
        HostRecorder.drainWorker();
    }

    @Test
    public void feedLoadOnTheMainThreadReachesTheLoadManagerOnTheWorkerAndReportsItsNoAd() throws Exception {
        load(AdRequest.KEY_SLOT_ID, "5000005");

        assertEquals(Collections.singletonList("native"), manager.loads);
        // The test runs on the main thread, so the load has to reach the manager from another
        // thread.
        assertNotEquals(Thread.currentThread(), manager.thread);
        assertEquals(Collections.singletonList(8108), host.ids());
        assertEquals(KsLoadManager.ERROR_NO_AD, host.last().get(8014));
        // The no-ad answer is passed to the host with its code and message unchanged.
        assertEquals("no ad for scene 5000005", host.last().get(8015));
    }

    @Test
    public void offTheMainThreadTheFeedLoadsAtOnce() throws Exception {
        Thread caller = new Thread(() -> new FeedAdLoader().call(8241,
                valueSet(8009, context, 8424, valueSet(AdRequest.KEY_SLOT_ID, "5", AdRequest.KEY_CALLBACK, host)), Void.class));
        caller.start();
        caller.join();

        // Called off the main thread, the load runs on the caller's own thread with no hand-off.
        assertEquals(caller, manager.thread);
        assertEquals(Collections.singletonList(8108), host.ids());
    }

    @Test
    public void slotIdThatIsNotANumberReports80001WithoutLoading() throws Exception {
        // "feed-1" is not a number, so the loader reports 80001 with a fixed message and never
        // reaches the manager.
        load(AdRequest.KEY_SLOT_ID, "feed-1");

        assertEquals(Collections.singletonList(8108), host.ids());
        assertEquals(80001, host.last().get(8014));
        assertEquals("代码位不合法", host.last().get(8015));
        assertTrue(manager.loads.isEmpty());
    }

    @Test
    public void withoutAContextOrALoadManagerNothingIsReported() throws Exception {
        // This call has no context entry, and the next has no load manager. Neither loads nor
        // reports anything, not even a failure.
        new FeedAdLoader().call(8241, valueSet(8424, valueSet(AdRequest.KEY_SLOT_ID, "5", AdRequest.KEY_CALLBACK, host)), Void.class);
        ShadowKsAdSDK.manager = null;
        load(AdRequest.KEY_SLOT_ID, "5");

        assertTrue(manager.loads.isEmpty());
        assertTrue(host.events.isEmpty());
    }

    @Test
    public void configFeedFlagTakesTheConfigFeedLoadAndOnlyNativeLoadsTakeTheRotateExtra() throws Exception {
        // The config-feed flag selects the config feed load. Its scene gets no rotate extra, even
        // though ksEnableRotate is true.
        load(AdRequest.KEY_SLOT_ID, "5", AdRequest.KEY_CONFIG_FEED, true,
                AdRequest.KEY_EXTRAS, Collections.singletonMap("ksEnableRotate", true));
        load(AdRequest.KEY_SLOT_ID, "5", AdRequest.KEY_EXTRAS, Collections.singletonMap("ksEnableRotate", true));
        // Only the Boolean true enables rotation. The string "true" leaves the native extra data
        // null.
        load(AdRequest.KEY_SLOT_ID, "5", AdRequest.KEY_EXTRAS, Collections.singletonMap("ksEnableRotate", "true"));

        assertEquals(Arrays.asList("config feed", "native", "native"), manager.loads);
        assertNull(manager.scenes.get(0).nativeAdExtraData);
        assertTrue(manager.scenes.get(1).nativeAdExtraData.enableRotate);
        assertNull(manager.scenes.get(2).nativeAdExtraData);
        assertEquals(Arrays.asList(8108, 8108, 8108), host.ids());
        // The first failure also shows that config feed loads reach the host's no-ad error.
        assertEquals(KsLoadManager.ERROR_NO_AD, host.events.get(0).get(8014));
    }

    @Test
    @Config(qualifiers = "w320dp-xhdpi")
    public void widthInPixelsWinsOverWidthInDpOverTheScreensWidth() throws Exception {
        load(AdRequest.KEY_SLOT_ID, "5", AdRequest.KEY_WIDTH, 300, AdRequest.KEY_WIDTH_DP, 100);
        load(AdRequest.KEY_SLOT_ID, "5", AdRequest.KEY_WIDTH_DP, 100);
        load(AdRequest.KEY_SLOT_ID, "5");

        // An explicit pixel width of 300 wins over the dp width.
        assertEquals(300, manager.scenes.get(0).width);
        // 100dp × density 2 = 200 px.
        assertEquals(200, manager.scenes.get(1).width);
        // With no width given, the screen width is used: 320dp × 2 = 640 px.
        assertEquals(640, manager.scenes.get(2).width);
    }

    /**
     * Builds a native ad that adds its name to reports when its video play start is reported.
     */
    KsNativeAd nativeAd(String name, List<String> reports) {
        return new KsNativeAd() {
            @Override
            public void reportAdVideoPlayStart() {
                reports.add(name);
            }

            @Override
            public void reportAdVideoPlayEnd() {
            }
        };
    }

    @Test
    public void everyNativeAdNullsIncludedIsBoundToItsOwnConverterAndAllAreReportedTogether() throws Exception {
        HostRecorder adHost = new HostRecorder();
        // The host answers each 8127 request with adHost as the ad's converter.
        host.replies.put(8127, adHost);
        manager.answers = false;
        load(AdRequest.KEY_SLOT_ID, "5");
        List<String> reports = new ArrayList<>();
        // A null ad sits between two real ones.
        manager.nativeListener.onNativeAdLoad(Arrays.asList(nativeAd("a", reports), null, nativeAd("b", reports)));

        // Each of the three ads, the null one included, gets its own 8127 request. The success is
        // reported once, with all three converters.
        assertEquals(Arrays.asList(8127, 8127, 8127, 8107), host.ids());
        assertEquals(Arrays.asList(adHost, adHost, adHost), host.last().get(8303));
        assertEquals(Arrays.asList(8128, 8128, 8128), adHost.ids());
        // Each binding holds a KsVideoBridge under 8035. Calling 8165 on it reports video play
        // start on its bound ad.
        for (SparseArray<Object> binding : adHost.events) {
            ((KsVideoBridge) binding.get(8035)).call(8165, valueSet(), Void.class);
        }
        // Only "a" and "b" report, in list order. The null ad's bridge reports nothing.
        assertEquals(Arrays.asList("a", "b"), reports);
    }

    @Test
    public void emptyNativeListsReport80001AndAnAdWithoutAConverterIsReportedUnbound() throws Exception {
        manager.answers = false;
        load(AdRequest.KEY_SLOT_ID, "5");
        // A null list and an empty list each fail with 80001.
        manager.nativeListener.onNativeAdLoad(null);
        manager.nativeListener.onNativeAdLoad(Collections.emptyList());
        // This time the host returns no converter for 8127, so the ad is still reported loaded,
        // with a null in its place.
        manager.nativeListener.onNativeAdLoad(Collections.singletonList(nativeAd("a", new ArrayList<>())));

        assertEquals(Arrays.asList(8108, 8108, 8127, 8107), host.ids());
        assertEquals(80001, host.events.get(0).get(8014));
        assertEquals("返回广告位列表空", host.events.get(1).get(8015));
        assertEquals(Collections.singletonList(null), host.last().get(8303));
    }

    @Test
    public void configFeedAdsAreReportedAsLoadedAndAnEmptyListReports80001() throws Exception {
        manager.answers = false;
        load(AdRequest.KEY_SLOT_ID, "5", AdRequest.KEY_CONFIG_FEED, true);
        KsFeedAd ad = new KsFeedAd() {
        };
        // A non-empty list is reported loaded as it is. An empty or null list fails with 80001 and
        // a fixed message.
        manager.feedListener.onFeedAdLoad(Collections.singletonList(ad));
        manager.feedListener.onFeedAdLoad(Collections.emptyList());
        manager.feedListener.onFeedAdLoad(null);

        assertEquals(Arrays.asList(8107, 8108, 8108), host.ids());
        assertEquals(Collections.singletonList(ad), host.events.get(0).get(8303));
        assertEquals(80001, host.events.get(1).get(8014));
        assertEquals("no config feed ad", host.last().get(8015));
    }
}
