package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/**
 * Starts the Kuaishou SDK for its config adapter. Once started, the adapter calls it on its worker
 * thread (initialized).
 */
public class TaskHandler {
    public boolean initialized;

    public void start() {
        initialized = true;
    }

    public String getVersion() {
        return KsAdSDK.getSDKVersion();
    }
}
