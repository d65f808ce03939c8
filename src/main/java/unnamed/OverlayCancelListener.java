/*
 * Dialog button listener holding the settings fragment; on click it dismisses the fragment's
 * overlayDialog.
 */
package unnamed;

import android.content.DialogInterface;

// Closes the overlay-permission prompt without opening the settings.
public class OverlayCancelListener implements DialogInterface.OnClickListener {
    public final HeadsetSettingsFragment fragment;

    public OverlayCancelListener(HeadsetSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // overlayDialog may be null, and the click then does nothing.
        if (fragment.overlayDialog != null) {
            fragment.overlayDialog.dismiss();
        }
    }
}
