/*
 * Static helpers shared by the screens and the ad bridges. They cover permission checks and
 * requests, typed reads of host values, default answers for unhandled bridge calls, and the steps
 * that loaders run before loading. Loaders call loadAdapter and carry on inside its callback;
 * setUserLocation and applyQueryInfo leave their arguments as they are.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.SparseArray;

import com.kwad.sdk.api.KsScene;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class AdUtils {
    // The Bluetooth permissions Android 12 and later ask for.
    public static boolean hasBluetoothConnectPermission(Activity activity) {
        return hasAllPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_CONNECT});
    }

    // The Bluetooth permissions before Android 12.
    public static boolean hasBluetoothPermission(Activity activity) {
        return hasAllPermissions(activity, new String[]{Manifest.permission.BLUETOOTH});
    }

    /**
     * Stops at the first permission not granted; an empty array gives true.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hands the list and request code to PermissionRequest without first checking what is already
     * granted.
     */
    public static void requestPermissions(Activity activity, List<String> permissions, int requestCode) {
        new PermissionRequest(permissions, activity, requestCode).requestPermissions();
    }

    /**
     * The value when it is of the type, else the default.
     */
    public static <T> T resolveValue(Object value, Class<T> type, T defaultValue) {
        // Null fails isInstance, so a missing key gives the default. Example: resolveValue(5,
        // Integer.class, 1) gives 5, but resolveValue("5", Integer.class, 1) gives 1, since
        // nothing is parsed.
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    /**
     * What a bridge call answers for an id it does not handle: false or zero for the boxed
     * primitives, else null.
     */
    public static <T> T defaultValueOf(Class<T> type) {
        // Example: Integer.class gives 0, while String.class or Float.class gives null. A
        // primitive class such as int.class also gives null, because only the boxed classes are
        // compared.
        Object value = null;
        if (type == Boolean.class) {
            value = false;
        } else if (type == Integer.class) {
            value = 0;
        } else if (type == Long.class) {
            value = 0L;
        } else if (type == Double.class) {
            value = 0.0;
        }
        return (T) value;
    }

    /**
     * A load that arrives on the main thread runs on the adapter's worker instead.
     */
    public static boolean isDynamicAdapter(Object bridge, AdRequest request) {
        // Only the current thread's looper is compared. Example: a background thread without a
        // looper gives false, since myLooper is then null.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * The network's SDK is started by its config adapter (8240) before the host sends loads, so the
     * load goes on at once.
     */
    public static void loadAdapter(Context context, AdRequest request, Function<SparseArray<Object>, Object> hostCallback, AdLoadParams params, AdLoadCallback callback) {
        // The success callback runs on the caller's thread before this method returns.
        callback.onSuccess();
    }

    /**
     * The app reads no location, so none is put in the map, whether or not it is allowed.
     */
    public static void setUserLocation(Map<String, String> locationMap, boolean allowed) {
    }

    /**
     * The host's requests carry no query (bidding) info for the scene in this build.
     */
    public static void applyQueryInfo(KsScene.Builder builder, AdRequest request, String adType) {
    }
}
