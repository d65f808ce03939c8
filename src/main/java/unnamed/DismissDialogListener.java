/*
 * Closes the fragment's find-earbuds dialog on a button click, doing nothing when that field is
 * null.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener{

    public final DeviceListFragment fragment;

    public DismissDialogListener(DeviceListFragment deviceListFragment) {

        fragment = deviceListFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        if(fragment.findEarbudsDialog != null) fragment.findEarbudsDialog.dismiss();
    }
}
