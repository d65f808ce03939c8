package unnamed;

public class HostActivityRunnable implements Runnable {
    public final SettingsFragment settingsFragment;

    public HostActivityRunnable(SettingsFragment fragment0) {
        settingsFragment = fragment0;
    }

    @Override
    public void run() {
        AppUtils.openNotificationSettings(settingsFragment.getActivity());
    }
}
