/*
 * Load listener for a single native ad request. Errors and null or empty lists are reported
 * through the request's listener as status codes. Otherwise only the first non-null ad is
 * delivered, as a one-element list holding a wrapper built from the request and session.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.Collections;
import java.util.List;

public class NativeAdLoadListener implements KsLoadManager.NativeAdListener {

    public final NativeAdRequest owner;

    @Override
    public void onError(int code, String msg) {
        owner.listener.reportStatus(code, msg);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (list == null || list.isEmpty()) {
            owner.listener.reportStatus(80001, "load成功，list为空");
            return;
        }
        for (KsNativeAd ksNativeAd : list) {
            if (ksNativeAd == null) {
                continue;
            }
            owner.listener.reportResults(Collections.singletonList(owner.new NativeAdWrapper(ksNativeAd, owner.request, owner.session)));
            // The loop stops after the first usable ad. When every entry is null, nothing at all
            // is reported.
            break;
        }
    }

    public NativeAdLoadListener(NativeAdRequest nativeAdRequest) {
        this.owner = nativeAdRequest;
    }

}
