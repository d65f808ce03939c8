package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

// dialog click listener
public class DialogClickListener implements View.OnClickListener {
    public final DialogHost dialog;
    public DialogClickListener(DialogHost dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogHost.show(dialog, R.string.c8, dialog.getString(R.string.ef));
    }
}
