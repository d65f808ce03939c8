/*
 * Turns the GDT SDK start outcome into one StartCallback call, with a result code, the start time
 * given at construction and the time the outcome arrived.
 */
package unnamed;

import com.qq.e.comm.managers.GDTAdSdk;

public class GdtStartListener implements GDTAdSdk.OnStartListener {
    public final StartCallback startCallback;
    public final long startTimeMillis;

    /**
     * The manager argument is not stored and plays no part in the callbacks.
     */
    public GdtStartListener(GdtSdkManager gdtSdkManager, StartCallback startCallback, long startTimeMillis) {
        this.startCallback = startCallback;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public void onStartFailed(Exception e) {
        // Failure reports code 0 and success below reports 1, and the exception itself is not
        // passed on to the callback.
        this.startCallback.onStartResult(0, this.startTimeMillis, System.currentTimeMillis());
    }

    @Override
    public void onStartSuccess() {
        this.startCallback.onStartResult(1, this.startTimeMillis, System.currentTimeMillis());
    }
}
