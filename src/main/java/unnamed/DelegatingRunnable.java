/*
 * Runnable that refreshes the device list of the fragment held by a DeviceListener;
 * listener.fragment is read when the task runs, not when it is built.
 */
package unnamed;

public class DelegatingRunnable implements Runnable {
    public final DeviceListener listener;

    public DelegatingRunnable(DeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.updateDeviceList();
    }
}
