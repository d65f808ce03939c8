/*
 * Checks that StateListElevation.applyElevation, given 8, leaves a view at these elevations: 8 for
 * enabled, 0 once liftable is added, 8 again with lifted, and 0 with no added state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateListElevationTest {
    /** The elevation a view ends at once its drawable state holds these states. */
    private static float elevationIn(int... states) {
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override protected int[] onCreateDrawableState(int extraSpace) {
                // Merges the test's states into the view's own; extraSpace grows by their count so
                // mergeDrawableStates has room for them.
                return mergeDrawableStates(super.onCreateDrawableState(extraSpace + states.length), states);
            }
        };
        // Applied before the state refresh, so the refresh is what picks the elevation.
        StateListElevation.applyElevation(view, 8f);
        view.refreshDrawableState();
        // Ends the state-list animation at once, so getElevation reads the final value instead of
        // one mid-animation.
        view.jumpDrawablesToCurrentState();
        return view.getElevation();
    }

    @Test public void elevatesWhenEnabledUnlessLiftableAndNotLifted() {
        assertEquals(8f, elevationIn(android.R.attr.enabled), 0f);
        assertEquals(0f, elevationIn(android.R.attr.enabled, R.attr.state_liftable), 0f);
        assertEquals(8f, elevationIn(android.R.attr.enabled, R.attr.state_liftable, R.attr.state_lifted), 0f);
        assertEquals(0f, elevationIn(), 0f);
    }
}
