package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A page of FragmentContainerActivity; the activity's title-bar text confirms it.
 */
public class BaseFragment extends Fragment {
    public Bundle arguments;

    public BaseFragment(Bundle arguments) {
        this.arguments = arguments;
    }

    public void onConfirm() {
    }
}
