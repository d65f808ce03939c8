/*
 * RecyclerView adapter over a public, mutable device list. Each row is inflated from device_row
 * and bound through DeviceViewHolder, and row clicks reach itemListener through
 * DeviceClickListener.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldevel.bleHeadSetHelper.R;

import java.util.ArrayList;
import java.util.List;

// The bonded headsets on the Devices tab.
public class DeviceAdapter extends RecyclerView.Adapter<DeviceViewHolder> {
    /**
     * Changing or replacing this list does not tell the RecyclerView; a notify call must follow
     * for the rows to redraw.
     */
    public List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * May be null; DeviceClickListener checks it before calling.
     */
    public ItemListener itemListener;

    public interface ItemListener {
        void onClick(BluetoothDevice device);
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.device_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        holder.bindDevice(devices.get(position));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
