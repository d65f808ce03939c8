/*
 * Adds nothing to RightTextListener; it is a separate type with the same confirm-on-click
 * behaviour.
 */
package unnamed;

import com.raldevel.bleHeadSetHelper.activity.FragmentContainerActivity;

// The title bar's right button confirms the current page too.
public class RightButtonListener extends RightTextListener {

    public RightButtonListener(FragmentContainerActivity activity) {
        super(activity);
    }
}
