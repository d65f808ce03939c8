/*
 * Page base class that keeps its argument Bundle in a field and gives subclasses an onConfirm
 * hook, which is empty by default.
 */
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
        // The bundle is also given to the framework, which saves it, so onCreate can read it back
        // after the page is re-created.
        setArguments(arguments);
    }

    // A page that the system restores gets its arguments back from the saved state.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.arguments = getArguments();
    }

    public void onConfirm() {
    }
}
