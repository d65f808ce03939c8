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
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = new Intent(s);
        this.activity.startActivity(intent);
    }
}
