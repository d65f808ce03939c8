/*
 * Content observer that forwards each change notification to an IdentifierClient as an update for
 * its stored slot id and value, and logs an error when no client is set.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    public IdentifierClient identifierClient;
    public int slotId;
    public String value;

    public IdentifierObserver(IdentifierClient identifierClient, int slotId, String value) {
        // With a null Handler, onChange runs on the thread that delivers the notification instead
        // of being posted to a looper.
        super(null);
        this.identifierClient = identifierClient;
        this.slotId = slotId;
        this.value = value;
    }

    @Override
    public void onChange(boolean selfChange) {
        IdentifierClient client = this.identifierClient;
        if (client != null) {
            client.update(slotId, value);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
