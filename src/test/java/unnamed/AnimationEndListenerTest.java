/*
 * Checks that AnimationEndListener passes a ValueAnimator's start and end on to an
 * AnimationCallback, in that order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimationEndListenerTest {
    /**
     * Records the callback calls in arrival order, so a single string comparison checks both which
     * calls came and their order.
     */
    private final StringBuilder events = new StringBuilder();

    @Test public void tellsItsCallbackWhenTheAnimationStartsAndEnds() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(new AnimationEndListener(new AnimationCallback() {
            @Override public void onStart() {
                events.append("start ");
            }

            @Override public void onEnd() {
                events.append("end");
            }
        }));

        animator.start();
        // end() jumps the animator to its last value and fires the end callback at once, so no
        // looper has to run before the assertion.
        animator.end();

        assertEquals("start end", events.toString());
    }
}
