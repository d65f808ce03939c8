/*
 * Base service that goes foreground when created and registers a VolumeChangeReceiver for one
 * decoded action, then unregisters it when destroyed.
 */
package unnamed;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public abstract class ReceiverService extends Service {
    public BroadcastReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Called before the receiver is set up, so the service goes foreground even if
        // registration throws.
        AppNotifications.startForeground(this, 1012);

        try {
            receiver = new VolumeChangeReceiver(this);
             IntentFilter intentFilter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
             this.registerReceiver(this.receiver, intentFilter);
        } catch (Exception e) {
            // A failed registration leaves receiver null, so onDestroy skips unregistering.
            receiver = null;
        }
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception ignored) {}
            receiver = null;
        }
        super.onDestroy();
    }
}
