/*
 * Lets a fragment collapse its content view to zero height or expand it to a height supplied by
 * the hosting MainActivity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raldevel.bleHeadSetHelper.activity.MainActivity;

public abstract class ResizableFragment extends Fragment {

    public abstract View getContentView();

    /**
     * Does nothing without a content view. When expanding, any host other than MainActivity, or no
     * host, also gives height 0.
     */
    public void setHeightCollapsed(boolean collapsed) {
        View contentView = getContentView();
        if (contentView == null)
            return;

        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (collapsed) {
            params.height = 0;
        } else {
            Activity activity = getActivity();
            if (activity instanceof MainActivity) {
                params.height = ((MainActivity) activity).getExpandedHeight();
            } else {
                params.height = 0;
            }
        }
        // Setting the params back makes the view lay out again with the new height.
        contentView.setLayoutParams(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
