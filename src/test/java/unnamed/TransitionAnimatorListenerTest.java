/*
 * Checks TransitionAnimatorListener built with false and driven by hand. At start it must make the
 * gone button visible, set FabImpl's visibilityState to 2 and record the animator as
 * currentAnimator. At end it must set visibilityState to 0 and clear currentAnimator.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.animation.ValueAnimator;
import android.app.Application;
import android.view.View;

import com.google.android.material.internal.VisibilityAwareImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransitionAnimatorListenerTest {
    @Test public void showsTheButtonAsTheShowAnimationStartsAndClearsTheStateAtItsEnd() {
        VisibilityAwareImageButton button = new VisibilityAwareImageButton(RuntimeEnvironment.getApplication());
        button.setVisibility(View.GONE);
        FabImpl fab = new FabImpl(button, null);
        TransitionAnimatorListener listener = new TransitionAnimatorListener(fab, false, null);
        ValueAnimator show = ValueAnimator.ofFloat(0f, 1f);

        // Callbacks are called directly; the animator is never started and only serves as the
        // value compared with currentAnimator.
        listener.onAnimationStart(show);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(2, fab.visibilityState);
        assertSame(show, fab.currentAnimator);

        listener.onAnimationEnd(show);
        assertEquals(0, fab.visibilityState);
        // The end callback clears the animator itself, not just the state, so a later transition
        // sees none running.
        assertNull(fab.currentAnimator);
    }
}
