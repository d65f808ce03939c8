/*
 * Splash ad bridge. Once the adapter load succeeds, it wraps the request in a splash holder that
 * shares this bridge's callback and applies user location from the request's location map. When
 * the holder has video enabled, an async show task takes over. Otherwise the holder loads directly
 * with the application context.
 */
package unnamed;

import android.content.Context;

public class AdLoadTask3 extends AbstractBridge {

    @Override
    public void loadAd(Context context, final AdRequest adSlotValueSet) {
        loadAdapter(context, adSlotValueSet, new AdLoadCallback() {
            @Override
            public void onSuccess() {
                final SplashAdHolder adWrapper = new SplashAdHolder(adSlotValueSet, fetchCallback(), AdLoadTask3.this);
                AdUtils.setUserLocation(adWrapper.params.getLocationMap(), true);
                final Context applicationContext = context.getApplicationContext();
                // Only video-enabled holders go through the background task; the others load on
                // whatever thread delivered onSuccess.
                if (adWrapper.videoEnabled) {
                    AsyncUtils.executeTask(new SplashShowTask(adWrapper, applicationContext));
                } else {
                    adWrapper.load(applicationContext);
                }
            }
        });


    }

}
