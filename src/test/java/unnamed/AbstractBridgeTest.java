/*
 * Sends the load call 8241 to each loader bridge the way the host does, and records what comes
 * back in a HostRecorder. With no real ad to serve, the SDKs answer with no ad, so most tests
 * check that error's code (8014) and message (8015). The remaining tests cover the bidding-token
 * hand-back, a request without a context and a slot id that is not a number. Loaders that run on
 * the worker thread need HostRecorder.drainWorker before their events can be read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static unnamed.HostRecorder.valueSet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.kwad.sdk.api.KsLoadManager;
import com.qq.e.ads.splash.SplashAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The loader bridges' load call (8241): the load, the bidding hand-back and the error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbstractBridgeTest {
    final HostRecorder host = new HostRecorder();
    /**
     * The activity is only built, not set up; the loaders just need a Context.
     */
    final Context context = Robolectric.buildActivity(Activity.class).get();

    /**
     * Appends KEY_CALLBACK and the recorder to the caller's key-value pairs. The result is nested
     * under 8424, beside the context under 8009. For example, load(loader, KEY_SLOT_ID, "2000002")
     * sends the inner pairs KEY_SLOT_ID → "2000002" and KEY_CALLBACK → host.
     */
    Object load(com.bykv.vk.openvk.api.proto.Bridge loader, Object... request) {
        Object[] values = Arrays.copyOf(request, request.length + 2);
        values[request.length] = AdRequest.KEY_CALLBACK;
        values[request.length + 1] = host;
        return loader.call(8241, valueSet(8009, context, 8424, valueSet(values)), Void.class);
    }

    @Test
    public void gdtSplashLoadReportsTheSdksNoAd() {
        AdLoadTask3 loader = new AdLoadTask3();
        // The call itself returns null; results arrive only as events. The session id passed under
        // KEY_SESSION must be kept by the loader.
        assertNull(load(loader, AdRequest.KEY_SLOT_ID, "2000002", AdRequest.KEY_SESSION, "s1"));

        assertEquals(Arrays.asList(8127, 8108), host.ids());
        assertEquals(SplashAD.ERROR_NO_AD, host.last().get(8014));
        assertEquals("no ad for position 2000002", host.last().get(8015));
        assertEquals("s1", loader.getSessionId());
    }

    @Test
    public void gdtBannerLoadReportsTheSdksNoAdThroughItsBid() {
        load(new BannerAdLoader(), AdRequest.KEY_SLOT_ID, "6000006");

        // The banner loader sends two events, 8141 and 8136, before the same 8127, 8108 pair the
        // splash loader sends.
        assertEquals(Arrays.asList(8141, 8136, 8127, 8108), host.ids());
        assertEquals(SplashAD.ERROR_NO_AD, host.last().get(8014));
        assertEquals("no ad for position 6000006", host.last().get(8015));
    }

    @Test
    public void gdtInterstitialLoadReportsTheSdksNoAd() {
        load(new InterstitialAdLoader(), AdRequest.KEY_SLOT_ID, "7000007");

        assertEquals(Collections.singletonList(8108), host.ids());
        assertEquals("no ad for position 7000007", host.last().get(8015));
    }

    @Test
    public void gdtNativeLoadReportsTheSdksNoAd() {
        load(new GdtNativeAdLoader(), AdRequest.KEY_SLOT_ID, "8000008");

        assertEquals(Collections.singletonList(8108), host.ids());
        assertEquals("no ad for position 8000008", host.last().get(8015));
    }

    @Test
    public void kuaishouBannerLoadReportsTheSdksNoAd() {
        load(new KsBannerLoader(), AdRequest.KEY_SLOT_ID, "9000009");

        assertEquals(Collections.singletonList(8108), host.ids());
        assertEquals(KsLoadManager.ERROR_NO_AD, host.last().get(8014));
        assertEquals("no ad for scene 9000009", host.last().get(8015));
    }

    @Test
    public void biddingTokenTrueHandsTheBridgeBackInsteadOfLoading() {
        AdLoadTask3 loader = new AdLoadTask3();
        // Only the exact string "true" makes the loader skip loading. Instead it hands itself back
        // under 8043 in a single 8138 event. The next test's "TRUE" loads as usual, so the
        // comparison is case-sensitive.
        load(loader, AdRequest.KEY_EXTRAS, Collections.singletonMap("bidding_token", "true"));

        assertEquals(Collections.singletonList(8138), host.ids());
        assertEquals(loader, host.last().get(8043));
    }

    @Test
    public void anyOtherBiddingTokenLoads() {
        load(new AdLoadTask3(), AdRequest.KEY_EXTRAS, Collections.singletonMap("bidding_token", "TRUE"));

        assertEquals(Arrays.asList(8127, 8108), host.ids());
    }

    @Test
    public void gdtLoadWithoutContextReports80001() {
        // Called directly, with no 8009 entry, so no context is given. The load fails at once with
        // code 80001 in a lone 8108 event.
        new AdLoadTask3().call(8241, valueSet(8424, valueSet(AdRequest.KEY_CALLBACK, host)), Void.class);

        assertEquals(Collections.singletonList(8108), host.ids());
        assertEquals(80001, host.last().get(8014));
    }

    @Test
    public void kuaishouSplashLoadOnTheMainThreadRunsOnTheWorker() throws Exception {
        load(new AdRequestHandler(), AdRequest.KEY_SLOT_ID, "4000004");
        // Blocks until the worker's queued work has run, so the events exist before they are read.
        HostRecorder.drainWorker();

        assertEquals(Collections.singletonList(8108), host.ids());
        assertEquals(KsLoadManager.ERROR_NO_AD, host.last().get(8014));
    }

    @Test
    public void kuaishouLoadWithAnInvalidSlotReports80001() throws Exception {
        // A slot id that cannot be read as a number ends in error 80001 instead of a request to
        // the SDK.
        load(new AdLoadTask2(), AdRequest.KEY_SLOT_ID, "not a number");
        HostRecorder.drainWorker();

        assertEquals(80001, host.last().get(8014));
    }
}
