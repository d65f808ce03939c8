/*
 * Holds the fragment and the chosen style number; the button hands that style to applyPopupStyle,
 * whatever button index arrives in which.
 */
package unnamed;

import android.content.DialogInterface;

// Confirms a popup window style that needs support.
public class PopupStyleConfirmListener implements DialogInterface.OnClickListener {
    public final HeadsetSettingsFragment fragment;
    public final int style;

    public PopupStyleConfirmListener(HeadsetSettingsFragment fragment, int style) {
        this.fragment = fragment;
        this.style = style;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.applyPopupStyle(style);
    }
}
