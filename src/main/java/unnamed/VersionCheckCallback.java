/*
 * Turns a fetched UpdateInfo into an update decision for the handler: a null callback stops
 * everything, a non-null info is logged, and true is reported only when the remote version code
 * exceeds a positive current one.
 */
package unnamed;

import android.util.Log;

public class VersionCheckCallback implements UpdateManager.UpdateCallback3 {

    public final UpdateManager.UpdateCallback2 callback;
    public final long currentVersionCode;

    public VersionCheckCallback(UpdateManager updateManager, UpdateManager.UpdateCallback2 updateCallback2, long versionCode) {

        callback = updateCallback2;
        currentVersionCode = versionCode;
    }

    @Override
    public void onResult(UpdateInfo info) {
        if(callback == null) {
            return;
        }
        if(info != null) {
            Log.d("AppUpdateManager", ErrorLogger.newBuilder("latest version is:").append(info.toString()).toString());
            // A current code of 0 or less always reports false, so remote 12 against current 0
            // gives false, while remote 12 against 10 gives true.
            if ((info.versionCode > currentVersionCode) && (currentVersionCode > 0)) {
                ((UpdateManager.UpdateCheckHandler) callback).onCheckResult(true, info);
            } else {
                ((UpdateManager.UpdateCheckHandler) callback).onCheckResult(false, info);
            }
        } else {
            ((UpdateManager.UpdateCheckHandler) callback).onCheckResult(false, info);
        }
    }

}
