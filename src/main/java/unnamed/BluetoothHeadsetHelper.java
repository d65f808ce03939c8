/*
 * Connects or disconnects a Bluetooth device on the A2DP profile and reports the outcome
 * asynchronously. connectProfile checks for an adapter, a device and, on Android 12 and later, a
 * runtime permission, then requests an A2DP proxy. The actual work happens later in the proxy's
 * onServiceConnected: it looks up a one-argument method by name through reflection, invokes it
 * with the device and closes the proxy. Every outcome, early failures included, reaches the caller
 * through notifyResult, which posts the callback to the main thread.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class BluetoothHeadsetHelper {
    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public static void connectProfile(final Context context, final BluetoothDevice bluetoothDevice, final boolean connect, final ResultCallback callback) {
        try {
            final BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter != null) {
                if (bluetoothDevice != null) {
                    // The permission check runs only on API 31 (Build.VERSION_CODES.S) and later;
                    // older versions go straight to the proxy request.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                        // getProfileProxy only starts binding, so connectProfile returns before
                        // anything happens to the device; the application context is passed rather
                        // than the caller's context.
                        defaultAdapter.getProfileProxy(context.getApplicationContext(), new BluetoothProfile.ServiceListener() {
                            public void onServiceDisconnected(int profile) {
                            }

                            public void onServiceConnected(final int profile, BluetoothProfile bluetoothProfile) {
                                boolean success = false;

                                String message = "";
                                try {
                                    // The method name is chosen by connect, and getMethod finds
                                    // only public methods, inherited ones included, that take one
                                    // BluetoothDevice; if none matches, NoSuchMethodException
                                    // lands in the catch below.
                                    final Method declaredMethod = bluetoothProfile.getClass().getMethod(connect ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), BluetoothDevice.class);
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(bluetoothProfile, bluetoothDevice);
                                    // success becomes true only after invoke returns without
                                    // throwing; whatever the invoked method returns is ignored.
                                    success = true;
                                    Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), (connect ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}) + bluetoothDevice.getAddress());
                                }
                                catch (Throwable t) {
                                    // A throwable with no message is described by its class name,
                                    // e.g. a bare NullPointerException yields
                                    // "NullPointerException", so the failure text always names
                                    // something.
                                    if (t.getMessage() == null) {
                                        message = t.getClass().getSimpleName();
                                    } else {
                                        message = t.getMessage();
                                    }
                                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                                }
                                finally {
                                    try {
                                        // The proxy is closed whether or not the call succeeded;
                                        // an exception while closing is swallowed so the callback
                                        // below still runs.
                                        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, bluetoothProfile);
                                    }
                                    catch (Exception ex) {}
                                }
                                // On success the text depends on connect; on failure it is a fixed
                                // prefix followed by the message captured in the catch.
                                notifyResult(callback, success, success ? (connect ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) : (StringDecoder.decode(new byte[]{}, new byte[]{}) + message));
                            }
                        }, BluetoothProfile.A2DP);
                    } else {
                        // Each failed guard reports false with its own fixed text, and no proxy is
                        // requested.
                        notifyResult(callback, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    notifyResult(callback, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                notifyResult(callback, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        catch (Exception ex) {
            // Covers only exceptions raised on the calling thread before or during the proxy
            // request; failures inside onServiceConnected are handled there.
            notifyResult(callback, false, StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
        }
    }

    /**
     * Drops the result when callback is null; otherwise posts it to the main looper so onResult
     * runs on the UI thread, and an exception from onResult goes to ErrorLogger instead of
     * propagating.
     */
    public static void notifyResult(final ResultCallback callback, final boolean success, final String message) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResult(success, message);
                } catch (Exception ex) {
                    ErrorLogger.log(new byte[]{}, new byte[]{},
                            new StringBuilder(), ex, StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                }
            }
        });
    }

    public interface ResultCallback {
        void onResult(boolean result, String msg);
    }
}
