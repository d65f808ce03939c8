package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.HostRecorder.valueSet;

import android.app.Application;

import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The SDK listeners: which event ids they send the host for each SDK event. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdEventListenersTest {
    final HostRecorder host = new HostRecorder();
    final List<String> reports = new ArrayList<>();

    /**
     * Each report is logged with the given name, so the test can tell which ad in a list was
     * reported.
     */
    KsNativeAd nativeAd(String name) {
        return new KsNativeAd() {
            @Override
            public void reportAdVideoPlayStart() {
                reports.add(name + " start");
            }

            @Override
            public void reportAdVideoPlayEnd() {
                reports.add(name + " end");
            }
        };
    }

    @Test
    public void kuaishouBannerEvents() {
        BannerAdListener listener = new BannerAdListener(new AdSourceSlot(CallbackWrapper.wrap(host)));
        listener.onAdShow();
        listener.onAdClicked();
        listener.onAdClose();
        listener.onAdShowError(1, "x");
        new BannerAdListener(new AdSourceSlot(null)).onAdShow();

        // Show maps to 1008, click to 1009 and close to 1014. A show error sends nothing, and the
        // listener on a null callback sends nothing either.
        assertEquals(Arrays.asList(1008, 1009, 1014), host.ids());
    }

    @Test
    public void gdtNativeExposureAndClick() {
        NativeAdHolder holder = new NativeAdHolder(CallbackWrapper.wrap(host));
        new NativeAdListener(holder).onADExposed();
        new NativeAdListener(holder).onADClicked();
        new AdEventListener(holder).onADExposed();
        new AdEventListener(holder).onADClicked();
        new AdEventListener(new NativeAdHolder(null)).onADExposed();

        // NativeAdListener and AdEventListener map events alike: exposure to 60009 and click to
        // 1009. The holder with a null callback adds no event.
        assertEquals(Arrays.asList(60009, 1009, 60009, 1009), host.ids());
    }

    @Test
    public void gdtInterstitialVideoCompleteAndError() {
        InterstitialVideoCallback callback = new InterstitialVideoCallback(new AdEventDispatcher(CallbackWrapper.wrap(host)));
        callback.onVideoComplete();
        callback.onVideoError(new AdError(7, "broken"));

        assertEquals(Arrays.asList(60005, 60010), host.ids());
        // Completion sends 60005. An error sends 60010, with an AdErrorInfo under 50006 that
        // copies the SDK error's code 7 and message.
        AdErrorInfo info = (AdErrorInfo) host.last().get(50006);
        assertEquals(7, info.code);
        assertEquals("broken", info.message);
    }

    @Test
    public void kuaishouVideoBridgeReportsPlayStartAndEnd() {
        KsVideoBridge bridge = new KsVideoBridge(nativeAd("ad"));
        // 8165 reports play start and 8166 reports play end. 8168 reports nothing, so only two
        // entries appear.
        bridge.call(8165, valueSet(), Void.class);
        bridge.call(8168, valueSet(), Void.class);
        bridge.call(8166, valueSet(), Void.class);

        assertEquals(Arrays.asList("ad start", "ad end"), reports);
    }

    @Test
    public void kuaishouNativeLoadReportsTheFirstAdOnly() {
        AdRequestHandler loader = new AdRequestHandler();
        loader.callback = CallbackWrapper.wrap(host);
        NativeAdLoadListener listener = new NativeAdLoadListener(new NativeAdRequest(loader, new AdRequest(new android.util.SparseArray<>())));
        // The leading null is skipped. Only the first real ad, "first", is wrapped in a
        // KsVideoBridge and sent in the 8303 list of a single 8107 event; "second" is dropped.
        listener.onNativeAdLoad(Arrays.asList(null, nativeAd("first"), nativeAd("second")));

        assertEquals(Collections.singletonList(8107), host.ids());
        List<?> results = (List<?>) host.last().get(8303);
        assertEquals(1, results.size());
        ((KsVideoBridge) results.get(0)).call(8165, valueSet(), Void.class);
        assertEquals(Collections.singletonList("first start"), reports);
    }

    @Test
    public void kuaishouNativeLoadErrorsAndEmptyLists() {
        AdRequestHandler loader = new AdRequestHandler();
        loader.callback = CallbackWrapper.wrap(host);
        NativeAdLoadListener listener = new NativeAdLoadListener(new NativeAdRequest(loader, new AdRequest(new android.util.SparseArray<>())));
        // An empty list counts as a failure with code 80001. The SDK's own error then passes its
        // code 9 and message "down" through unchanged.
        listener.onNativeAdLoad(Collections.emptyList());
        listener.onError(9, "down");

        assertEquals(80001, host.events.get(0).get(8014));
        assertEquals(9, host.last().get(8014));
        assertEquals("down", host.last().get(8015));
    }
}
