package unnamed;

import android.view.View;

// A tap on the exit dialog's title closes the dialog.
public class TitleClickListener implements View.OnClickListener {
    public final AdDialog dialog;

    public TitleClickListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
