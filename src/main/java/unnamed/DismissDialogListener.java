package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener{

    public final DeviceListFragment mThis;

    public DismissDialogListener(DeviceListFragment deviceListFragment) {

        mThis = deviceListFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        if(mThis.pairingDialog != null) mThis.pairingDialog.dismiss();
    }
}
