package unnamed;

import android.app.Dialog;
import android.view.View;

public class DialogChoiceClickListener implements View.OnClickListener {
    public final boolean[] checked;
    public final Dialog dialog;
    public final int index;
    public final HeadsetSettingsFragment owner;
    public final int[] values;

    public DialogChoiceClickListener(HeadsetSettingsFragment headsetSettingsFragment, Dialog dialog, boolean[] zArr, int i2, int[] iArr) {
        this.owner = headsetSettingsFragment;
        this.dialog = dialog;
        this.checked = zArr;
        this.index = i2;
        this.values = iArr;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.checked[this.index]) {
            HeadsetSettingsFragment.showLevelPicker(this.owner, this.values[this.index]);
        } else {
            HeadsetSettingsFragment.selectLevel(this.owner, this.values[this.index]);
        }
    }
}
