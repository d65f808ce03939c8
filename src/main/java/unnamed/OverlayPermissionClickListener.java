/*
 * Dialog button handler for the headset settings fragment: if the app may not yet draw over other
 * apps, it starts an activity built from two decoded strings and the app's package name, and in
 * either case it then dismisses the fragment's overlay dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
        public final HeadsetSettingsFragment fragment;

        public OverlayPermissionClickListener(HeadsetSettingsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Checked on each click, so nothing is launched once the overlay permission has been
            // granted.
            if (!Settings.canDrawOverlays(this.fragment.getActivity())) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + this.fragment.getActivity().getPackageName()));
                this.fragment.startActivity(intent);
            }

            if (this.fragment.overlayDialog != null) {
                this.fragment.overlayDialog.dismiss();
            }
        }
    }
