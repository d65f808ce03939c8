/*
 * Wraps one runtime-permission request (the permission list, the activity that asks and a request
 * code) and hands it to the activity's permission prompt. The result comes back to that activity
 * under the same request code.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public final class PermissionRequest implements PermissionHelper.PermissionCallback {

    public final List permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionRequest(List permissions, Activity activity,
                              int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * The list is copied into a String array, so every element must be a String. Any exception
     * from the copy or from the request is printed and swallowed, so a failed request shows no
     * prompt.
     */
    public void requestPermissions() {
        try {
            String[] permissions = new String[this.permissions.size()];
            this.permissions.toArray(permissions);
            activity.requestPermissions(permissions, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
