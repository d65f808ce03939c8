/*
 * Dialog button listener that starts an activity by intent action, using the MainActivity it was
 * built with.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.raldevel.bleHeadSetHelper.activity.MainActivity;

public class IntentStartListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public IntentStartListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The action string comes from StringDecoder.decode, and which is ignored, so any button
        // wired to this listener starts the same intent.
        String action = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.activity.startActivity(new Intent(action));
    }
}
