/*
 * Single-method callback that the ad-loading helpers call to let a load go on.
 */
package unnamed;

public interface AdLoadCallback {
    void onSuccess();
}
