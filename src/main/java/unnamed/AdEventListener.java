/*
 * Passes native ad events on to a NativeAdHolder. An exposure is logged and, if the holder has a
 * callback, that callback gets a SparseArray filled by ErrorLogger.putEvent with the values shown.
 * A click is logged and handed to the holder's handleClick. Error and status-change events are
 * ignored.
 */
package unnamed;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class AdEventListener implements NativeADEventListener {

    public final NativeAdHolder owner;

    public AdEventListener(NativeAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onADExposed() {
        Logger.log("onADExposed");
        // Without a callback the exposure is only logged.
        if (this.owner.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            ErrorLogger.putEvent(60009, params, -99999987, -99999985, Void.class);
            this.owner.callback.apply(params);
        }
    }

    @Override
    public void onADClicked() {
        Logger.log("onADClicked");
        this.owner.handleClick();
    }

    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADStatusChanged() {
    }
}
