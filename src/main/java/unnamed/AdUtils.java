package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class AdUtils {

    // The Bluetooth permissions Android 12 and later ask for.
    public static boolean hasPermissions(Activity activity) {
        return hasAllPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_CONNECT});
    }

    // The Bluetooth permissions before Android 12.
    public static boolean hasPermissions2(Activity activity) {
        return hasAllPermissions(activity, new String[]{Manifest.permission.BLUETOOTH});
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, List<String> permissions, int requestCode) {
        new PermissionRequest(permissions, activity, requestCode).requestPermissions();
    }
}
