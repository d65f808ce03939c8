/*
 * Drives BannerAdListener2 and WinNotifyTask against a BannerAdLoader.AdListenerState built by
 * banner(). The loader's callback records the load outcome, and the ad's own callback records
 * price settings and ad events. Each test reads both recorders through the numeric event ids and
 * keys that the listener sends. The ad view is overridden so that the price and level it reports
 * are fixed, and so that any win notification lands in the won field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The GDT banner's bid: its price (eCPM or eCPM level), its outcome and its events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerAdListener2Test {
    /**
     * Receives what the load task's wrapped callback forwards: the success or failure of the load.
     */
    final HostRecorder loaderHost = new HostRecorder();
    /**
     * Receives what the ad's own callback forwards: price settings, ad events and the price query
     * made by a win notification.
     */
    final HostRecorder adHost = new HostRecorder();
    /**
     * -1 marks that no win notification has been sent, because sendWinNotification stores whatever
     * price it is given.
     */
    int won = -1;

    /**
     * ecpm and ecpmLevel become the bid handler's two flags. They decide whether the exact price,
     * the level, or neither is set on the ad when it is received.
     */
    BannerAdLoader.AdListenerState banner(boolean ecpm, boolean ecpmLevel, int price, String level) {
        AdLoadTask3 loader = new AdLoadTask3();
        loader.callback = CallbackWrapper.wrap(loaderHost);
        Auction auction = new Auction(new Auction.BidHandler(loader, ecpm, ecpmLevel));
        BannerAdLoader.AdListenerState state = new BannerAdLoader.AdListenerState(auction, null, CallbackWrapper.wrap(adHost));
        // Only the price, the level and the win notification are overridden, so the test controls
        // what the listener reads and sees what it notifies.
        state.adView = new UnifiedBannerView(RuntimeEnvironment.getApplication()) {
            @Override
            public int getECPM() {
                return price;
            }

            @Override
            public String getECPMLevel() {
                return level;
            }

            @Override
            public void sendWinNotification(int p) {
                won = p;
            }
        };
        return state;
    }

    @Test
    public void exactEcpmIsSetThenTheAdIsReportedUnwrapped() {
        // Both flags are on, yet only the exact price is set (one ad event). The exact price takes
        // precedence over the level.
        new BannerAdListener2(banner(true, true, 250, "A1")).onADReceive();

        assertEquals(Collections.singletonList(8111), adHost.ids());
        // The int price 250 reaches the ad's callback as the double 250.0.
        assertEquals(250.0, adHost.last().get(8016));
        assertEquals(Collections.singletonList(8107), loaderHost.ids());
        // The loader is handed the ad's own recorder as the loaded ad, not another wrapper around
        // it.
        assertEquals(Collections.singletonList(adHost), loaderHost.last().get(8303));
    }

    @Test
    public void nonPositiveEcpmIsSetAsZero() {
        // A price of -1 is clamped, so the ad is given 0.0 rather than a negative price.
        new BannerAdListener2(banner(true, false, -1, null)).onADReceive();

        assertEquals(0.0, adHost.last().get(8016));
    }

    @Test
    public void ecpmLevelOnlyWhenExactIsNotTaken() {
        // With the exact flag off, the level "A1" is set on the ad instead.
        new BannerAdListener2(banner(false, true, 250, "A1")).onADReceive();
        // The second banner shares adHost. Its empty level sets nothing on the ad, yet the load is
        // still reported as a success.
        new BannerAdListener2(banner(false, true, 250, "")).onADReceive();

        assertEquals(Collections.singletonList(8208), adHost.ids());
        assertEquals("A1", adHost.last().get(8058));
        // Both loads succeed whether or not a level was set.
        assertEquals(Arrays.asList(8107, 8107), loaderHost.ids());
    }

    @Test
    public void onlyTheFirstOutcomeCounts() {
        BannerAdListener2 listener = new BannerAdListener2(banner(true, true, 250, "A1"));
        // The failure is reported first. The later receive and failure calls are dropped, so no
        // price reaches the ad and the loader sees exactly one outcome.
        listener.onNoAD(new AdError(5, "none"));
        listener.onADReceive();
        listener.onNoAD(null);

        assertEquals(Collections.singletonList(8108), loaderHost.ids());
        assertEquals(5, loaderHost.last().get(8014));
        assertEquals("none", loaderHost.last().get(8015));
        assertEquals(0, adHost.events.size());
    }

    @Test
    public void noErrorFailsWithCodeMinusOne() {
        // A null AdError is reported with code -1 and a fixed message instead of failing on the
        // null.
        new BannerAdListener2(banner(true, true, 250, "A1")).onNoAD(null);

        assertEquals(-1, loaderHost.last().get(8014));
        assertEquals("位置错误", loaderHost.last().get(8015));
    }

    @Test
    public void eventsGoToTheAdsCallback() {
        BannerAdListener2 listener = new BannerAdListener2(banner(true, true, 250, "A1"));
        listener.onADExposure();
        listener.onADClicked();
        listener.onADClosed();
        listener.onADLeftApplication();

        // The four ad events arrive at the ad's callback in call order, each under its own id.
        assertEquals(Arrays.asList(1008, 1009, 1014, 1016), adHost.ids());
    }

    @Test
    public void winNotificationSendsTheHostsPriceAsInt() {
        BannerAdLoader.AdListenerState state = banner(true, true, 250, "A1");
        // The ad's callback answers the price query with 12.7. The int cast truncates it, so the
        // view is notified with 12.
        adHost.replies.put(8143, 12.7);
        new WinNotifyTask(state).run();

        assertEquals(12, won);
        assertEquals(Collections.singletonList(8143), adHost.ids());
    }

    @Test
    public void priceBridgeRules() {
        BannerAdLoader.AdListenerState state = banner(true, true, 250, "A1");
        // No price has been set yet, so getPrice returns 0. Its query is still recorded as the
        // first ad event.
        assertEquals(0.0, state.getPrice(), 0);
        state.setInt(3);
        state.setString("");

        // Index 1 is the event from setInt, the one after the price query. It carries the setInt
        // marker under -99999987 and the value 3.
        SparseArray<Object> setInt = adHost.events.get(1);
        assertEquals(8209, setInt.get(-99999987));
        assertEquals(3, setInt.get(8060));
        // setString forwards even an empty value, under its own marker.
        assertEquals(8207, adHost.last().get(-99999987));
        assertEquals("", adHost.last().get(8058));
    }
}
