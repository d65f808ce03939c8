/*
 * Runnable that gives one listener a snapshot of DeviceManager's current devices when it runs.
 */
package unnamed;

import java.util.ArrayList;

public class NotifyRunnable implements Runnable {
    public final DeviceListener listener;

    public NotifyRunnable(DeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Copied into a new list, so later changes to the manager's map do not alter the list the
        // listener got.
        listener.onDeviceListChanged(new ArrayList<>(DeviceManager.getInstance().devices.values()));
    }
}
