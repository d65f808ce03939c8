/*
 * Dialog button listener that tells the owning device list fragment to release its resources,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final DeviceListFragment owner;

    public DialogConfirmListener(DeviceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.releaseResources();
    }
}
