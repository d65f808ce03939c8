package unnamed;

import android.app.Dialog;
import android.view.View;

public class DialogChoiceClickListener implements View.OnClickListener {
    public final boolean[] needSupport;
    public final Dialog dialog;
    public final int index;
    public final HeadsetSettingsFragment owner;
    public final int[] levels;

    public DialogChoiceClickListener(HeadsetSettingsFragment owner, Dialog dialog, boolean[] needSupport, int index, int[] levels) {
        this.owner = owner;
        this.dialog = dialog;
        this.needSupport = needSupport;
        this.index = index;
        this.levels = levels;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.needSupport[this.index]) {
            HeadsetSettingsFragment.showLevelPicker(this.owner, this.levels[this.index]);
        } else {
            HeadsetSettingsFragment.selectLevel(this.owner, this.levels[this.index]);
        }
    }
}
