/*
 * Listens to the video phases of a unified interstitial ad and forwards only completion and error
 * to the dispatcher's listener as SparseArray events. Every other phase is an empty override, so
 * starts, pauses and page changes are not reported.
 */
package unnamed;

import android.util.SparseArray;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class InterstitialVideoCallback implements UnifiedInterstitialMediaListener {

    public final AdEventDispatcher listenerHolder;

    public InterstitialVideoCallback(AdEventDispatcher listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady(long duration) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoComplete() {
        Logger.log("onVideoComplete");

        // The listener is read from the holder on each callback, and events are dropped while none
        // is attached.
        if (listenerHolder.listener != null) {
            SparseArray<Object> event = new SparseArray<>();
            // ErrorLogger.putEvent fills the event from code 60005, the keys -99999987 and
            // -99999985, and Void.class, the same keys the error path sets by hand.
            ErrorLogger.putEvent(60005, event, -99999987, -99999985, Void.class);
            listenerHolder.listener.apply(event);
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        Logger.log("onVideoError adError = " + adError);

        if (listenerHolder.listener != null) {
            SparseArray<Object> event = new SparseArray<>();
            // The error event pairs code 60010 with Void.class under the same keys and adds the
            // SDK error, wrapped in AdErrorInfo, under key 50006.
            event.put(-99999987, 60010);
            event.put(-99999985, Void.class);
            event.put(50006, new AdErrorInfo(adError));
            listenerHolder.listener.apply(event);
        }
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onVideoPageClose() {
    }
}
