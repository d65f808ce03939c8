/*
 * Adapts a native ad object to the Bridge interface so that numeric method ids trigger video
 * reporting. call converts the ValueSet to a SparseArray and hands it to applyFunction, which
 * ignores the arguments: id 8165 reports play start, 8168 reports play end, and any other id does
 * nothing.
 */
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.kwad.sdk.api.KsNativeAd;

public class KsVideoBridge extends BaseBridge implements Bridge {

    public KsNativeAd ksNativeAd;

    public KsVideoBridge(KsNativeAd ksNativeAd) {
        this.ksNativeAd = ksNativeAd;
    }

    @Override
    public <T> T call(int method, ValueSet args, Class<T> returnType) {
        // applyFunction's result is discarded; call always returns null.
        applyFunction(method, ValueSetConverter.convert(args), returnType);
        return null;
    }

    @Override
    public <T> T applyFunction(int method, SparseArray<Object> args, Class<T> returnType) {
        if (method == 8165) {
            // A null ad turns both reports into no-ops.
            if (ksNativeAd != null) {
                ksNativeAd.reportAdVideoPlayStart();
            }
        } else if (method == 8168) {
            if (ksNativeAd != null) {
                ksNativeAd.reportAdVideoPlayEnd();
            }
        }
        return null;
    }

    @Override
    public SparseArray<Object> get() {
        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
