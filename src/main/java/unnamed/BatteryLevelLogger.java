/*
 * Writes one info log line for each report, with the device address and level under
 * BatteryReceiver's tag; nothing is stored.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

// Logs each battery level a headset reports.
public class BatteryLevelLogger {

    public static void record(Context context, BluetoothDevice device, int battery) {
        Log.i(BatteryReceiver.TAG, "battery " + device.getAddress() + " " + battery);
    }
}
