/*
 * Keeps one process-wide record of connected Bluetooth audio devices, keyed by address, along with
 * their last known battery levels. connect seeds the device map by asking for A2DP and headset
 * profile proxies, whose callback adds every currently connected device. It also registers a
 * broadcast receiver once, which then tracks connect, disconnect and battery events. After each
 * change, listeners whose fragment is still attached to a live activity get a runnable posted to
 * that activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceManager{

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String connectedAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String disconnectedAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String batteryAction = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keyed by device address, so a second report for the same device replaces its entry instead
     * of adding a duplicate.
     */
    public volatile HashMap<String, BluetoothDevice> devices = new HashMap<>();
    public List<DeviceListener> listeners  = new ArrayList<>();
    /**
     * Holds only non-zero levels, because a zero extra is read as no reading at all.
     */
    public HashMap<String, Integer> batteryLevels = new HashMap<>();
    public DeviceEventReceiver eventReceiver;
    public BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {

        // Runs once for each profile requested in connect, so up to twice. A device connected on
        // both profiles still ends up as a single entry because the map is keyed by address.
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+profile);
            BluetoothA2dp bluetoothA2dp = null;
            BluetoothHeadset bluetoothHeadset = null;
            // Only the proxy matching the profile is cast. For any other profile both stay null,
            // nothing is added, and listeners are still notified.
            if (profile == BluetoothProfile.A2DP) {
                bluetoothA2dp = (BluetoothA2dp) proxy;
            } else if(profile == BluetoothProfile.HEADSET){
                bluetoothHeadset = (BluetoothHeadset) proxy;
            }
            List<BluetoothDevice> connectedDevices = new ArrayList<>();
            if(bluetoothA2dp != null){
                List<BluetoothDevice> devices1 = bluetoothA2dp.getConnectedDevices();
                if(devices1 != null && devices1.size()>0){
                    connectedDevices.addAll(devices1);
                }
            }

            if(bluetoothHeadset != null){
                List<BluetoothDevice> devices1 = bluetoothHeadset.getConnectedDevices();
                if(devices1 != null && devices1.size()>0){
                    connectedDevices.addAll(devices1);
                }
            }

            if (connectedDevices != null && connectedDevices.size() > 0) {
                for (BluetoothDevice device : connectedDevices) {
                    DeviceManager.this.devices.put(device.getAddress(), device);
                }
            }
            // Listeners are notified after each profile arrives, so one connect can notify them
            // twice.
            notifyListeners(DeviceManager.this);
            // The proxy is read once; it is closed as BluetoothHeadsetHelper closes its own.
            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
        }

        public void onServiceDisconnected(int profile) {
        }
    };


    public static DeviceManager getInstance(){
        return InstanceHolder.instance;
    }
    /**
     * On Android 12 and above, a missing Bluetooth connect permission logs and returns before any
     * proxy request or receiver registration. With no adapter, the proxies are skipped but the
     * receiver is still registered. Calling it again asks for the proxies again but registers no
     * second receiver.
     */
    public void connect(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !AdUtils.hasBluetoothConnectPermission(activity)) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        BluetoothAdapter adapter = ((BluetoothManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getAdapter();
        if(adapter != null){
            // The application context is passed, so the proxy binding is not tied to this
            // activity.
            adapter.getProfileProxy(activity.getApplicationContext(), this.profileListener, BluetoothProfile.A2DP);
            adapter.getProfileProxy(activity.getApplicationContext(), this.profileListener, BluetoothProfile.HEADSET);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(connectedAction);
        intentFilter.addAction(disconnectedAction);
        intentFilter.addAction(batteryAction);
        // One receiver for the app's life, as the manager itself lives.
        if (eventReceiver == null) {
            eventReceiver = new DeviceEventReceiver();
            activity.getApplicationContext().registerReceiver(eventReceiver, intentFilter);
        }
    }
    /**
     * Skips any listener whose fragment has no activity or whose activity is finishing or
     * destroyed. Each remaining listener gets a NotifyRunnable on its activity's UI thread, which
     * runs at once if the caller is already on that thread.
     */
    public static void notifyListeners(DeviceManager manager) {
        if(manager.listeners != null){
            for(DeviceListener l : manager.listeners){
                if(l.fragment.getActivity() == null || l.fragment.getActivity().isFinishing() || l.fragment.getActivity().isDestroyed()){
                    continue;
                }
                l.fragment.getActivity().runOnUiThread(new NotifyRunnable(l));
            }
        }
    }

    // Connection states a listener may be told about.
    public enum State {
    }

    /**
     * The instance is built when this holder class is first initialised, on the first getInstance
     * call. Class initialisation is done once by the JVM, even with several threads.
     */
    public static class InstanceHolder{
        public static final DeviceManager instance = new DeviceManager();
    }
    /**
     * Private, so getInstance is the only way to get the manager.
     */
    private DeviceManager(){

    }


    public class DeviceEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(TextUtils.equals(intent.getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
                // On a connect event, the device is recorded. Its battery level is stored only
                // when the extra is non-zero, because getIntExtra returns 0 when the extra is
                // absent.
                BluetoothDevice device = intent.getParcelableExtra(FloatingWindowService.PARAM_BT_DEVICE);
                int battery = intent.getIntExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_MAIN, 0);
                devices.put(device.getAddress(), device);
                if(battery != 0){
                    batteryLevels.put(device.getAddress(), battery);
                }
                notifyListeners(DeviceManager.this);
            }else if(TextUtils.equals(intent.getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
                BluetoothDevice device = intent.getParcelableExtra(FloatingWindowService.PARAM_BT_DEVICE);
                // On a disconnect event, the device is removed by address. Its last battery level
                // stays in batteryLevels.
                devices.remove(device.getAddress());
                notifyListeners(DeviceManager.this);
            }else if(TextUtils.equals(intent.getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
                BluetoothDevice device = intent.getParcelableExtra(FloatingWindowService.PARAM_BT_DEVICE);
                // Battery events update the level only for a non-zero reading. Listeners then get
                // a DelegatingRunnable rather than NotifyRunnable, and a zero reading notifies no
                // one.
                if(device != null){
                    int battery = intent.getIntExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_MAIN, 0);
                    if(battery != 0){
                        batteryLevels.put(device.getAddress(), battery);
                        if(listeners != null){
                            for(DeviceListener l : listeners){
                                if(l.fragment.getActivity() == null || l.fragment.getActivity().isFinishing() || l.fragment.getActivity().isDestroyed())
                                    continue;
                                l.fragment.getActivity().runOnUiThread(new DelegatingRunnable(l));
                            }
                        }
                    }
                }
            }
        }
    }
}
