/*
 * Finds the adapter through the row's parent RecyclerView at click time, then passes the row's
 * device to its item listener if one is set.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// A tap on a headset row that is not connected goes to the list's item listener.
public class DeviceClickListener implements View.OnClickListener {
    public final DeviceViewHolder holder;
    public final BluetoothDevice device;

    public DeviceClickListener(DeviceViewHolder holder, BluetoothDevice device) {
        this.holder = holder;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // Precondition: the row must still sit in a RecyclerView whose adapter is a DeviceAdapter;
        // a detached row has a null parent and throws NullPointerException.
        DeviceAdapter adapter = (DeviceAdapter) ((RecyclerView) holder.itemView.getParent()).getAdapter();
        if (adapter.itemListener != null) {
            adapter.itemListener.onClick(device);
        }
    }
}
