/*
 * Click listener that asks its dialog host to show a dialog, built from two string resources, when
 * the view is tapped.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class ActionClickListener2 implements View.OnClickListener {
    public final DialogHost fragment;

    public ActionClickListener2(DialogHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogHost.show(this.fragment, R.string.dw, this.fragment.getString(R.string.e1));
    }
}
