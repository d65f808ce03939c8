/*
 * Shows the phone's bonded headset devices in a list, along with entries that open Bluetooth
 * settings, open an info screen, connect the first paired audio/video device, and play a sound to
 * find earbuds. updateDeviceList is the central refresh. It runs when the view is built, on each
 * resume after the first, when the DeviceManager listener reports a changed list, and after a
 * granted permission request. It decides which of the list, empty-state and permission-denied
 * views is visible. Playback state is shared with helper listener classes and is torn down by
 * releaseResources: the media player, the handler with its delayed volume task, the two dialogs
 * and the saved volume. onPause only stops and releases the player. onResume also loads a feed ad
 * at most once every two minutes.
 */
package unnamed;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.activity.FragmentContainerActivity;
import com.raldevel.bleHeadSetHelper.view.SwitchBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class DeviceListFragment extends ResizableFragment {

    /**
     * Set once in the static block and passed to ErrorLogger when playback cleanup fails.
     */
    public static String logTag;

    /**
     * onRequestPermissionsResult matches on these codes: 12 checks the connect permission, and 16
     * checks the older Bluetooth permission.
     */
    public int requestCodePrimary = 12;
    public int requestCodeSecondary = 16;
    /**
     * updateDeviceList sets this to true only below Android S when the Bluetooth permission is
     * missing, and the permission button then uses the secondary code; nothing in this class sets
     * it back to false.
     */
    public volatile boolean useSecondaryPermission = false;
    /**
     * Starts true so the first onResume after creation skips the refresh that onCreateView has
     * just done; every later resume refreshes.
     */
    public AtomicBoolean skipNextResume = new AtomicBoolean(true);
    /**
     * Container handed to the feed ad loader in onResume.
     */
    public ViewGroup adContainer;

    public SwitchBlock bluetoothSettingsSwitch;
    public SwitchBlock findEarbudsSwitch;
    public RecyclerView deviceList;
    public DeviceAdapter deviceAdapter;

    /**
     * Both dialogs are kept so releaseResources can dismiss them.
     */
    public MessageDialog findEarbudsDialog = null;
    public MessageDialog playingDialog = null;
    /**
     * Created together by scheduleVolumeTask and cleared together by cancelDelayedTask or
     * releaseResources; a null handler means no task is pending.
     */
    public android.os.Handler handler;
    public Runnable delayedTask;

    /**
     * Stopped, released and set to null by onPause and releaseResources.
     */
    public MediaPlayer mediaPlayer;
    /**
     * releaseResources writes this value back to the music stream.
     */
    public int savedVolume = 0;
    public int playbackVolume = 0;

    public View contentView;
    public View emptyStateView;
    public View permissionButton;
    public View permissionDeniedView;

    /**
     * Time in ms of the last feed ad load, where 0 means none yet; it is reset in onCreateView so
     * a rebuilt view can load an ad on its first eligible resume.
     */
    public AtomicLong lastAdShownTime = new AtomicLong(0);
    /**
     * Kept so onDestroyView can remove this same instance from DeviceManager's listener list.
     */
    public DeviceListener deviceListener;

    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Decoded once when the class loads and shared by every instance.
        logTag = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Both buttons share a DialogConfirmListener bound to this fragment, and the dialog is stored
     * in playingDialog so releaseResources can dismiss it.
     */
    public static void showPlayingDialog(DeviceListFragment fragment) {
        MessageDialog.Builder builder = new MessageDialog.Builder(fragment.getActivity());
        builder.wrapContent = true;
        builder.title = fragment.getString(R.string.g5);
        builder.setMessage(fragment.getString(R.string.g6));
        builder.setPositiveButton(R.string.e8, new DialogConfirmListener(fragment));
        builder.setNegativeButton(R.string.b5, new DialogConfirmListener(fragment));
        fragment.playingDialog = builder.create();
        // Touching outside the dialog does not close it, so the user must pick one of the two
        // buttons.
        fragment.playingDialog.setCanceledOnTouchOutside(false);
        fragment.playingDialog.show();
    }

    // Replaces any pending task with a new one that runs after 1.5 seconds
    public static void scheduleVolumeTask(DeviceListFragment fragment, AudioManager manager, int maxVolume) {
        fragment.cancelDelayedTask();
        // A fresh main-looper handler is made each time, so the task runs on the UI thread and
        // cancelDelayedTask can drop it by clearing this handler.
        fragment.handler = new Handler(Looper.getMainLooper());
        fragment.delayedTask = new VolumeRampTask(fragment, maxVolume, manager);
        fragment.handler.postDelayed(fragment.delayedTask, 1500L);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.ax, container, false);

        contentView = view.findViewById(R.id.yq);
        deviceList = view.findViewById(R.id.bk);
        bluetoothSettingsSwitch = view.findViewById(R.id.ae);
        findEarbudsSwitch = view.findViewById(R.id.cr);
        emptyStateView = view.findViewById(R.id.bm);
        permissionButton = view.findViewById(R.id.ce);
        permissionDeniedView = view.findViewById(R.id.z3);
        adContainer = view.findViewById(R.id.a4);

        deviceList.setLayoutManager(new LinearLayoutManager(getActivity()));

        deviceAdapter = new DeviceAdapter();
        // Tapping a row opens the action dialog for that device.
        deviceAdapter.itemListener = new DeviceAdapter.ItemListener() {
            @Override
            public void onClick(BluetoothDevice device) {
                showDeviceDialog(DeviceListFragment.this, device);
            }
        };
        // Runs after the adapter is created, because updateDeviceList only fills the adapter when
        // it is not null.
        updateDeviceList();
        deviceList.setAdapter(deviceAdapter);

        bluetoothSettingsSwitch.setItemWithSubtitle(
            getString(R.string.bluetooth_settings),
            getString(R.string.dp),
            true,
            v -> {
                // Opens a system screen chosen by a decoded action string.
                Intent intent = new Intent(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                startActivity(intent);
            }
        );

        View deviceInfoButton = view.findViewById(R.id.bn);
        // If the view with this id is missing or is not a SwitchBlock, no click handler is
        // attached.
        if (deviceInfoButton instanceof SwitchBlock) {
            ((SwitchBlock) deviceInfoButton).setItemWithSubtitle(
                getString(R.string.ft),
                "",
                true,
                v -> {
                    // Opens the container activity with two extras, the second being the screen
                    // title, then plays a slide transition.
                    Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                    intent.putExtra(
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ),
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        )
                    );
                    intent.putExtra(
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ),
                        getString(R.string.ft)
                    );
                    startActivity(intent);
                    getActivity().overridePendingTransition(com.qq.e.R.anim.slide_right_in, R.anim.aq);
                }
            );
        }

        View disconnectButton = view.findViewById(R.id.z2);
        if (disconnectButton instanceof SwitchBlock) {
            ((SwitchBlock) disconnectButton).setItemWithSubtitle(
                getString(R.string.fh),
                getString(R.string.fi),
                true,
                v -> {
                    // The click can arrive after the fragment has detached; in that case nothing
                    // happens.
                    if (getActivity() != null) {
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        if (adapter != null && adapter.isEnabled()) {
                            BluetoothDevice targetDevice = null;
                            try {
                                // Picks the first bonded device whose major class is audio/video,
                                // in whatever order the bonded set yields.
                                for (BluetoothDevice device : adapter.getBondedDevices()) {
                                    if (device.getBluetoothClass() != null
                                            && device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                                        targetDevice = device;
                                        break;
                                    }
                                }
                                if (targetDevice == null) {
                                    Toast.makeText(
                                        getActivity(),
                                        StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                        ),
                                        Toast.LENGTH_SHORT
                                    ).show();
                                    return;
                                }
                                BluetoothHeadsetHelper.connectProfile(
                                    getActivity(),
                                    targetDevice,
                                    false,
                                    new ConnectCallback(this)
                                );
                            } catch (SecurityException ignored) {
                                Toast.makeText(
                                    getActivity(),
                                    StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                    ),
                                    Toast.LENGTH_SHORT
                                ).show();
                            }
                        } else {
                            // Reached when the device has no Bluetooth adapter or Bluetooth is
                            // off.
                            Toast.makeText(
                                getActivity(),
                                StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                                ),
                                Toast.LENGTH_SHORT
                            ).show();
                        }
                    }
                }
            );
        }

        findEarbudsSwitch.setItemWithSubtitle(
            getString(R.string.bw),
            getString(R.string.bx),
            true,
            v -> {
                MessageDialog.Builder builder = new MessageDialog.Builder(getActivity());
                builder.wrapContent = true;
                builder.title = getString(R.string.bw);
                builder.setMessage(getString(R.string.by));
                // Confirm starts the ringtone through RingtonePlayDialogListener, and cancel goes
                // to DismissDialogListener.
                builder.setPositiveButton(R.string.e8, new RingtonePlayDialogListener(this));
                builder.setNegativeButton(R.string.b5, new DismissDialogListener(this));
                findEarbudsDialog = builder.create();
                findEarbudsDialog.show();
            }
        );

        permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag set by updateDeviceList chooses which request code, and so which
                // permission check, the result handler applies.
                if (useSecondaryPermission) {
                    requestPermissions(
                        new String[]{},
                        requestCodeSecondary
                    );
                } else {
                    requestPermissions(
                        new String[]{},
                        requestCodePrimary
                    );
                }
            }
        });
        setHeightCollapsed(false);

        DeviceManager manager = DeviceManager.getInstance();
        // Only list changes trigger a refresh; state changes are ignored.
        deviceListener = new DeviceListener(this) {
            @Override
            public void onDeviceListChanged(List<BluetoothDevice> devices) {
                updateDeviceList();
            }

            @Override
            public void onStateChanged(DeviceManager.State state) {
            }
        };
        // Added to DeviceManager's shared list, and onDestroyView removes the same instance.
        manager.listeners.add(deviceListener);

        lastAdShownTime.set(0);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // The listener added with the view goes with it.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DeviceManager.getInstance().listeners.remove(deviceListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (skipNextResume.get()) {
            skipNextResume.set(false);
        } else {
            updateDeviceList();
        }

        AccessController controller = AccessController.InstanceHolder.INSTANCE;
        // Example: with the last load at 1,000,000 ms and the clock at 1,130,000, the gap of
        // 130,000 is over 120,000, so an ad loads; a resume at 1,180,000 gives a gap of 50,000 and
        // nothing loads.
        if (controller.isAllowed() && System.currentTimeMillis() - lastAdShownTime.get() > 120000) {
            // The time is stamped before the load call, so a quick second resume does not start
            // another load.
            lastAdShownTime.set(System.currentTimeMillis());
            controller.identifier.loadFeedAd(controller.lookup(ActionInfo.DEVICE_LIST), getActivity(), adContainer, Action.SplashSize.DEVICE_LIST);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MediaPlayer calls throw IllegalStateException in the wrong player state, so both steps
        // sit inside the try and any failure is only logged.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                // Setting the field to null lets releaseResources and later pauses skip the
                // player.
                mediaPlayer = null;
            }
        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, logTag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each branch refreshes and reconnects only if the matching permission now holds; after a
        // denial the permission-denied view stays.
        if (requestCode == requestCodePrimary) {
            if (AdUtils.hasBluetoothConnectPermission(getActivity())) {
                updateDeviceList();
                DeviceManager.getInstance().connect(getActivity());
            }
        } else if (requestCode == requestCodeSecondary && AdUtils.hasBluetoothPermission(getActivity())) {
            updateDeviceList();
            DeviceManager.getInstance().connect(getActivity());
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Example: on Android S or later without the connect permission, the first block is skipped
     * and the permission-denied view shows. Below S, with the Bluetooth permission and no headset
     * bonded, the empty-state view shows.
     */
    public final void updateDeviceList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (adapter != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Below S the bonded list is read without a runtime check; from S on it needs the
            // connect permission.
            if (sdkInt < Build.VERSION_CODES.S || sdkInt >= Build.VERSION_CODES.S && AdUtils.hasBluetoothConnectPermission(getActivity())) {
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                List<BluetoothDevice> pairedDevices = new ArrayList<>();
                for (BluetoothDevice device : devices) {
                    // Only bonded devices that BatteryReceiver accepts as headsets are listed.
                    if (BatteryReceiver.isHeadsetDevice(device)) {
                        pairedDevices.add(device);
                    }
                }

                if (pairedDevices.size() == 0) {
                    emptyStateView.setVisibility(View.VISIBLE);
                    deviceList.setVisibility(View.GONE);
                    permissionDeniedView.setVisibility(View.GONE);
                } else {
                    emptyStateView.setVisibility(View.GONE);
                    deviceList.setVisibility(View.VISIBLE);
                    permissionDeniedView.setVisibility(View.GONE);
                    // The adapter exists only once onCreateView has created it, so earlier calls
                    // update only visibility.
                    if (deviceAdapter != null) {
                        deviceAdapter.devices.clear();
                        deviceAdapter.devices.addAll(pairedDevices);
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
                // The return skips the fallback checks below, which are for a missing adapter or a
                // missing permission.
                return;
            }
        }

        // Reached when there is no Bluetooth adapter or the connect permission is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !AdUtils.hasBluetoothConnectPermission(getActivity())) {
            emptyStateView.setVisibility(View.GONE);
            permissionDeniedView.setVisibility(View.VISIBLE);
            deviceList.setVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !AdUtils.hasBluetoothPermission(getActivity())) {
            emptyStateView.setVisibility(View.GONE);
            permissionDeniedView.setVisibility(View.VISIBLE);
            useSecondaryPermission = true;
            deviceList.setVisibility(View.GONE);
        } else {
            emptyStateView.setVisibility(View.VISIBLE);
            permissionDeniedView.setVisibility(View.GONE);
            deviceList.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without an activity or a device; otherwise it shows a list dialog titled with
     * the device name and sends the chosen item to DeviceConnectListener.
     */
    public static void showDeviceDialog(DeviceListFragment fragment, BluetoothDevice device) {
        if (fragment.getActivity() == null || device == null) {
            return;
        }
        String deviceName;
        // getName can throw, for example SecurityException without permission; that case is
        // treated like a missing name and replaced by fallback text.
        try {
            deviceName = device.getName();
        } catch (Exception ignored) {
            deviceName = null;
        }
        if (deviceName == null || deviceName.isEmpty()) {
            deviceName = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        String[] options = new String[]{};
        new AlertDialog.Builder(fragment.getActivity())
            .setTitle(deviceName)
            .setItems(options, new DeviceConnectListener(fragment, device))
            .setNegativeButton(R.string.b5, null)
            .show();
    }

    /**
     * Removes every pending callback on the handler, not only the ramp task, and clears both
     * fields; with no handler it does nothing.
     */
    public final void cancelDelayedTask() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
            delayedTask = null;
        }
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * The steps run in order inside one try, so an exception in one step skips the rest, including
     * the volume restore, and is only logged.
     */
    public final void releaseResources() {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
                delayedTask = null;
            }
            if (playingDialog != null) {
                playingDialog.dismiss();
            }
            if (findEarbudsDialog != null) {
                findEarbudsDialog.dismiss();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // The audio manager is looked up by a decoded service name.
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            );
            // FLAG_SHOW_UI makes the system show its volume panel while the saved level is
            // restored.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_SHOW_UI);
        } catch (Exception e) {
            ErrorLogger.log(new byte[]{},
                    new byte[]{}, new StringBuilder(), e, logTag);
        }
    }
}
