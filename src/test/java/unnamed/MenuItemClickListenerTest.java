/*
 * Checks that MenuItemClickListener checks a clicked BottomNavigationView item only when the
 * navigation's selection listener returns true. clickSecondItem builds a new navigation for each
 * call, so the accepted and refused cases share no state.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import com.google.android.material.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuItemClickListenerTest {
    /** Clicks the second of two items; the selection listener answers accept. Returns whether it got checked. */
    private static boolean clickSecondItem(boolean accept) {
        BottomNavigationView navigation = new BottomNavigationView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light));
        navigation.getMenu().add(0, 1, 0, "Devices");
        navigation.getMenu().add(0, 2, 0, "Settings");
        navigation.setOnNavigationItemSelectedListener(item -> accept);

        // Child 0 is the navigation's menu view, whose children are the item views in menu order,
        // so child 1 is Settings.
        ViewGroup items = (ViewGroup) navigation.getChildAt(0);
        new MenuItemClickListener(navigation).onClick(items.getChildAt(1));
        // Checked state is read from the menu item, not the view, so the listener's answer decides
        // the result.
        return navigation.getMenu().findItem(2).isChecked();
    }

    @Test public void checksTheClickedItemWhenTheSelectionIsAccepted() {
        assertTrue(clickSecondItem(true));
        assertFalse(clickSecondItem(false));
    }
}
