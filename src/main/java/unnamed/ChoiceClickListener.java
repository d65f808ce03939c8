/*
 * Each style row gets its own listener that carries its index into the saved style.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

// A row of the widget style picker: keep the style and redraw the widget with it.
public class ChoiceClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final Dialog dialog;
    public final int index;

    public ChoiceClickListener(SettingsFragment fragment, Dialog dialog, int index) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The choice is saved before the dialog closes and before the fragment refreshes its
        // switch and starts the widget service.
        AppPrefs.setWidgetStyle(index);
        dialog.dismiss();
        fragment.setWidgetStyleSwitch();
        fragment.startWidgetService();
    }
}
