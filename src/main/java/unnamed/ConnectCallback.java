/*
 * Result callback for a connection attempt that shows the message in a short toast.
 */
package unnamed;

import android.widget.Toast;

// Shows the result of a headset connection request while the Devices tab is still attached.
public class ConnectCallback implements BluetoothHeadsetHelper.ResultCallback {
    public final DeviceListFragment fragment;

    public ConnectCallback(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, String msg) {
        // getActivity is null once the fragment is detached, leaving the toast without a context,
        // so the message is dropped.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
