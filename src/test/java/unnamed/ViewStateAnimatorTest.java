/*
 * Checks that ViewStateAnimator drops its runningAnimator once the animator registered for the
 * pressed state ends. start then end makes that end callback fire.
 */
package unnamed;

import static org.junit.Assert.assertNull;

import android.animation.ValueAnimator;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewStateAnimatorTest {
    @Test public void forgetsTheRunningAnimatorOnceItEnds() {
        ViewStateAnimator stateAnimator = new ViewStateAnimator();
        ValueAnimator pressed = ValueAnimator.ofFloat(0f, 1f);
        stateAnimator.addStateAnimator(new int[] {android.R.attr.state_pressed}, pressed);
        // Set by hand, as if a pressed state had started this animator.
        stateAnimator.runningAnimator = pressed;

        pressed.start();
        pressed.end();

        // Null means the end listener added by addStateAnimator ran.
        assertNull(stateAnimator.runningAnimator);
    }
}
