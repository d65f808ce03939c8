/*
 * Checks that CircularRevealListener installs an overlay drawable on a CircularRevealFrameLayout
 * when a reveal starts and removes it when the reveal ends.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.animation.ValueAnimator;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CircularRevealListenerTest {
    @Test public void showsTheOverlayWhileTheRevealRuns() {
        CircularRevealFrameLayout widget = new CircularRevealFrameLayout(RuntimeEnvironment.getApplication());
        ColorDrawable overlay = new ColorDrawable(0xff2196f3);
        // The first argument is null, so the test relies only on the widget and the overlay. The
        // listener methods are called directly with an animator that is never started.
        CircularRevealListener listener = new CircularRevealListener(null, widget, overlay);
        ValueAnimator reveal = ValueAnimator.ofFloat(0f, 1f);

        listener.onAnimationStart(reveal);
        // The exact drawable instance is installed, not a copy.
        assertSame(overlay, widget.getCircularRevealOverlayDrawable());

        listener.onAnimationEnd(reveal);
        // After the end callback the widget has no overlay left.
        assertNull(widget.getCircularRevealOverlayDrawable());
    }
}
