/*
 * Holds the adapter object, an initialized flag and the last AdSettings given. Only getSdkVersion
 * actually calls the SDK; getEcpm and getBidInfo return fixed values.
 */
package unnamed;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Map;

/**
 * What the GDT config adapter asks of the GDT SDK. Once the SDK has started (initialized), the
 * adapter asks on its worker thread with a timeout.
 */
public class GdtSdkManager {
    public final Object adapter;
    /**
     * Not written by this class itself.
     */
    public boolean initialized;
    public AdSettings settings;

    public GdtSdkManager(Object adapter) {
        this.adapter = adapter;
    }

    /**
     * The SDK holds no loaded ad for the config adapter, so it has no eCPM to give.
     */
    public int getEcpm() {
        return 0;
    }

    public String getSdkVersion() {
        return GDTAdSdk.getSDKVersion();
    }

    /**
     * The bid info for the host's request; the SDK gives none without a loaded ad.
     */
    public Map getBidInfo(Map request) {
        return null;
    }

    public void applySettings(AdSettings adSettings) {
        // Only stores the settings; a later call replaces them.
        settings = adSettings;
    }
}
