/*
 * Defers opening the notification settings until run executes, and then uses whatever Activity the
 * stored SettingsFragment is attached to at that moment.
 */
package unnamed;

public class HostActivityRunnable implements Runnable {
    public final SettingsFragment settingsFragment;

    public HostActivityRunnable(SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    @Override
    public void run() {
        AppUtils.openNotificationSettings(settingsFragment.getActivity());
    }
}
