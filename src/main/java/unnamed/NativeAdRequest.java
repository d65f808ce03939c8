/*
 * Captures the bridge, the request and the request's session key at construction, so the key is
 * read only once. NativeAdWrapper is an inner class, so each wrapper also keeps a reference to its
 * enclosing NativeAdRequest and carries its own request and session next to the ad.
 */
package unnamed;

import com.kwad.sdk.api.KsNativeAd;

/**
 * One Kuaishou native ad request of a loader bridge (listener), answered by NativeAdLoadListener.
 */
public class NativeAdRequest {
    public final AbstractViewBridge listener;
    public final AdRequest request;
    public final String session;

    public NativeAdRequest(AbstractViewBridge listener, AdRequest request) {
        this.listener = listener;
        this.request = request;
        this.session = request.getSessionKey();
    }

    /**
     * The bridge through which the host reports a loaded native ad's video (KsVideoBridge).
     */
    public class NativeAdWrapper extends KsVideoBridge {
        public final AdRequest request;
        public final String session;

        public NativeAdWrapper(KsNativeAd ad, AdRequest request, String session) {
            super(ad);
            this.request = request;
            this.session = session;
        }
    }
}
