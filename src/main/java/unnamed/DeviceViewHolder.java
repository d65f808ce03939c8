/*
 * Binds one Bluetooth device into a list row. The icon depends on whether BatteryReceiver treats
 * the device as a headset, and the name falls back to the address. A device whose address is a key
 * in DeviceManager's devices map gets a status label, the ab name color, an optional battery
 * readout and no click action. Any other device has its status and battery hidden and gets a
 * DeviceClickListener. Views are looked up once and reused on every bind, so each branch must
 * reset the visibility it changes.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldevel.bleHeadSetHelper.R;

import java.util.HashMap;

public class DeviceViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView iconView;
    public TextView nameView;
    public TextView statusView;
    public View batteryContainer;
    public ImageView batteryIcon;
    public TextView batteryText;

    /**
     * Caches the row's child views so bindDevice does no lookups when the holder is recycled.
     */
    public DeviceViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        iconView = itemView.findViewById(R.id.c5);
        nameView = itemView.findViewById(R.id.c6);
        statusView = itemView.findViewById(R.id.c7);
        batteryContainer = itemView.findViewById(R.id.av);
        batteryIcon = itemView.findViewById(R.id.d9);
        batteryText = itemView.findViewById(R.id.da);
    }

    /**
     * Does nothing for a null device, leaving the previous binding in place.
     */
    public void bindDevice(BluetoothDevice device) {
        if (device != null) {
            if (BatteryReceiver.isHeadsetDevice(device)) {
                iconView.setImageResource(R.drawable.ht);
            } else {
                iconView.setImageResource(R.drawable.hq);
            }
            // Falls back to the address when the name is empty; if both are empty, the text from
            // an earlier bind stays.
            if (!TextUtils.isEmpty(device.getName())) nameView.setText(device.getName());
            else if (!TextUtils.isEmpty(device.getAddress())) {
                nameView.setText(device.getAddress());
            }
            if (DeviceManager.getInstance().devices.containsKey(device.getAddress())) {
                statusView.setText(R.string.b8);
                statusView.setVisibility(View.VISIBLE);
                nameView.setTextColor(statusView.getResources().getColor(R.color.ab));
                // Clears any listener left from an earlier binding of this recycled row to an
                // unlisted device.
                this.rootView.setOnClickListener(null);

                HashMap<String, Integer> batteryLevels = DeviceManager.InstanceHolder.instance.batteryLevels;
                // Both containsKey and the null check are needed because the value is unboxed to
                // int next, which would throw on null.
                if (batteryLevels != null && batteryLevels.containsKey(device.getAddress()) && batteryLevels.get(device.getAddress()) != null) {

                    int batteryLevel = batteryLevels.get(device.getAddress());
                    // A stored level of zero or below hides the battery views.
                    if (batteryLevel > 0) {
                        batteryContainer.setVisibility(View.VISIBLE);
                        batteryText.setText(batteryLevel + StringDecoder.decode(new byte[]{122}, new byte[]{}));
                        if (batteryLevel == 100)
                            batteryIcon.setImageResource(R.drawable.hj);
                        else if (batteryLevel > 0) {
                            batteryIcon.setImageResource(R.drawable.aq);
                            LayerDrawable batteryLayers = (LayerDrawable) batteryIcon.getDrawable();
                            ClipDrawable clipDrawable = (ClipDrawable) batteryLayers.findDrawableByLayerId(R.id.bc);
                            // ClipDrawable levels run from 0 to 10000, so the percentage is scaled
                            // by 100; for 42 the clip level is 4200 and 42% of the layer shows.
                            clipDrawable.setLevel(batteryLevel * 100);
                        } else {
                            batteryIcon.setImageResource(R.drawable.hp);
                        }
                    } else {
                        batteryContainer.setVisibility(View.GONE);
                    }
                } else {
                    batteryContainer.setVisibility(View.GONE);
                }

            } else {
                nameView.setTextColor(statusView.getResources().getColor(R.color.ds));
                statusView.setVisibility(View.GONE);
                batteryContainer.setVisibility(View.GONE);
                // A new listener on each bind captures the device this row now shows.
                this.rootView.setOnClickListener(new DeviceClickListener(this, device));
            }
        }

    }


}
