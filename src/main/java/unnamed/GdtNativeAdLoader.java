/*
 * loadAd gives loadAdapter a task that creates a NativeUnifiedAD for the request's scene id with
 * this object as listener. The SDK then answers through onADLoaded or onNoAD. Results go back
 * through the AbstractBridge methods fetchCallback, reportResults and reportStatus.
 */
package unnamed;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * The GDT native ad loader that the ad mediation host creates: its load (8241) asks for the
 * request's number of ads; each loaded ad gets its events (NativeAdListener) over a holder of the
 * host's callback for it, and the callbacks are reported together, a failure with the SDK's error.
 */
public class GdtNativeAdLoader extends AbstractBridge implements NativeADUnifiedListener {

    @Override
    public void loadAd(Context context, final AdRequest adSlotValueSet) {
        loadAdapter(context, adSlotValueSet,
                () -> new NativeUnifiedAD(context, adSlotValueSet.getSceneId(), this).loadData(adSlotValueSet.getAdNum()));
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        List<Object> callbacks = new ArrayList<>();
        for (NativeUnifiedADData ad : ads) {
            // A fresh callback is fetched for each ad, so each ad's events go to its own callback,
            // and the list keeps the ads' order.
            NativeAdHolder holder = new NativeAdHolder(fetchCallback());
            ad.setNativeAdEventListener(new NativeAdListener(holder));
            callbacks.add(holder.callback);
        }
        // Reported once for the whole batch; an empty ads list reports an empty list.
        reportResults(callbacks);
    }

    @Override
    public void onNoAD(AdError error) {
        reportStatus(error.getErrorCode(), error.getErrorMsg());
    }
}
