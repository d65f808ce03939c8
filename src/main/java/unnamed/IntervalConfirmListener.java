package unnamed;

import android.content.DialogInterface;

// Confirms a popup window style that needs support.
public class IntervalConfirmListener implements DialogInterface.OnClickListener {
    public final HeadsetSettingsFragment fragment;
    public final int level;

    public IntervalConfirmListener(HeadsetSettingsFragment fragment, int level) {
        this.fragment = fragment;
        this.level = level;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HeadsetSettingsFragment.selectLevel(fragment, level);
    }
}
