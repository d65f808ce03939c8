/*
 * Holds the receiver, the context and the text; run posts a long toast to the main looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

// Shows a headset connection message; it may run on any thread.
public class MessageTask implements Runnable {
    public final BatteryReceiver receiver;
    public final Context context;
    public final String message;

    public MessageTask(BatteryReceiver receiver, Context context, String message) {
        this.receiver = receiver;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // A Handler on the main looper is used because a toast must be shown from a looper thread;
        // post returns at once, even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }
}
