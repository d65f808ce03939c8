package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class HintClickListener implements View.OnClickListener{

    public final DialogHost mThis;

    public HintClickListener(DialogHost dialogHost) {

        mThis = dialogHost;
    }

    public void onClick(View v) {

        DialogHost.showHint(mThis, R.string.e2, mThis.getString(R.string.dz));
    }
}
