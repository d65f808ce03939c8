/*
 * Handles a choice in a Bluetooth device dialog: only the first item (which == 0) asks
 * BluetoothHeadsetHelper to connect the chosen device's profile, and the helper's result message
 * is shown as a short toast.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.widget.Toast;

public class DeviceConnectListener implements DialogInterface.OnClickListener {
    public final DeviceListFragment fragment;
    public final BluetoothDevice device;

    public DeviceConnectListener(DeviceListFragment fragment, BluetoothDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            BluetoothHeadsetHelper.connectProfile(this.fragment.getActivity(), this.device, true, new BluetoothHeadsetHelper.ResultCallback() {
                @Override
                public void onResult(boolean result, String msg) {
                    // The fragment may be detached by the time the result arrives, so the toast is
                    // skipped when getActivity() returns null.
                    if (fragment.getActivity() != null) {
                        Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
