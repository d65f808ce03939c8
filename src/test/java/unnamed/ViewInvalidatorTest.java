/*
 * Checks that ViewInvalidator, as an update listener, invalidates its view on every animator
 * update. start() on an undelayed 0..1 animator sends the first frame and end() sends the final
 * value, so two redraws are expected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.app.Application;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewInvalidatorTest {
    /**
     * Counts calls to the overridden invalidate below.
     */
    private int redraws;

    @Test public void redrawsTheViewOnEachFrame() {
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override public void invalidate() {
                redraws++;
            }
        };
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ViewInvalidator(null, view));

        animator.start();
        animator.end();

        // Exactly two: one update from start and one from end.
        assertEquals(2, redraws);
    }
}
