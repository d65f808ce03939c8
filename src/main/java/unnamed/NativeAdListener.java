/*
 * Listener for native ad events. Clicks are logged and passed to the holder's handleClick, and
 * exposures are logged and reported as event 60009 through the holder's callback. Errors and
 * status changes have empty handlers.
 */
package unnamed;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeAdListener implements NativeADEventListener {
    public final NativeAdHolder owner;


    public NativeAdListener(NativeAdHolder holder) {
        this.owner = holder;
    }

    @Override // com.qq.e.ads.nativ.NativeADEventListener
    public void onADClicked() {
        Logger.log("onADClicked");
        this.owner.handleClick();
    }

    @Override // com.qq.e.ads.nativ.NativeADEventListener
    public void onADError(AdError adError) {
    }

    @Override // com.qq.e.ads.nativ.NativeADEventListener
    public void onADExposed() {
        Logger.log("onADExposed");
        // Without a callback on the holder, an exposure is only logged.
        if (this.owner.callback != null) {
            SparseArray<Object> array = new SparseArray<>();

            ErrorLogger.putEvent(
                    60009, array, -99999987, -99999985, Void.class);
            this.owner.callback.apply(array);
        }
    }

    @Override // com.qq.e.ads.nativ.NativeADEventListener
    public void onADStatusChanged() {
    }
}
