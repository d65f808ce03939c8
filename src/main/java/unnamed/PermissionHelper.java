/*
 * Holds only the nested one-method callback interface and keeps no state.
 */
package unnamed;

public class PermissionHelper {

    // A pending runtime permission request.
    public interface PermissionCallback {
        void requestPermissions();
    }
}
