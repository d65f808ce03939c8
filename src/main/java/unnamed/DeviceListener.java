/*
 * Abstract callback base bound to one fragment for its whole life; subclasses receive device-list
 * and state updates through the two abstract methods.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import java.util.List;

// A Devices tab that DeviceManager tells about connected headsets and battery levels.
public abstract class DeviceListener {
    public final DeviceListFragment fragment;

    public DeviceListener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call carries a whole list, not a change; NotifyRunnable builds it as a fresh copy of
     * DeviceManager's devices.
     */
    public abstract void onDeviceListChanged(List<BluetoothDevice> devices);

    public abstract void onStateChanged(DeviceManager.State state);
}
