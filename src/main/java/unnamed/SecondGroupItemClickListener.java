package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

// About page: the app's system settings, where its permissions are.
public class SecondGroupItemClickListener implements View.OnClickListener {
    public final PageFragment fragment;

    public SecondGroupItemClickListener(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.getActivity().getPackageName(), null)));
    }
}
