/*
 * Exercises FabImpl on a bare VisibilityAwareImageButton: the show/hide animator it builds from a
 * MotionSpec, the image matrix it computes for a scale, and how isOrWillBeShown combines
 * visibility with visibilityState.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.app.Application;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.material.animation.MotionSpec;
import com.google.android.material.animation.MotionTiming;
import com.google.android.material.internal.VisibilityAwareImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FabImplTest {
    private final VisibilityAwareImageButton button = new VisibilityAwareImageButton(RuntimeEnvironment.getApplication());
    private final FabImpl fab = new FabImpl(button, null);

    @Test public void hideAnimatorTakesTheButtonToItsTargetOpacityAndScale() {
        MotionSpec spec = new MotionSpec();
        // The three timings are those the animator looks up by name. Each runs 150 ms with no
        // delay.
        for (String part : new String[] {"opacity", "scale", "iconScale"}) {
            spec.setTiming(part, new MotionTiming(0, 150));
        }

        // Target opacity, scale and icon scale are all 0, which is the hide case.
        AnimatorSet hide = fab.createShowHideAnimator(spec, 0f, 0f, 0f);
        hide.start();
        // end() moves every animation to its final value at once, so the button's properties can
        // be read straight away.
        hide.end();

        assertEquals(0f, button.getAlpha(), 0f);
        assertEquals(0f, button.getScaleX(), 0f);
        assertEquals(0f, button.getScaleY(), 0f);
    }

    @Test public void imageScaleFitsTheDrawableIntoTheImageSizeAndScalesAboutItsCentre() {
        button.setImageDrawable(new ColorDrawable(0xff4caf50) {
            @Override public int getIntrinsicWidth() {
                return 10;
            }

            @Override public int getIntrinsicHeight() {
                return 10;
            }
        });
        // The drawable is 10×10 and the image size is 40. Fitting it takes a scale of 4.
        fab.imageSize = 40;

        Matrix matrix = new Matrix();
        // Scale 0.5 is applied about the centre, 20. The drawable spans 0..40 after fitting, so 0
        // maps to 20 − 10 = 10 and 40 maps to 20 + 10 = 30, as the corners check.
        fab.calculateImageMatrix(0.5f, matrix);

        float[] corners = {0, 0, 10, 10};
        matrix.mapPoints(corners);
        assertEquals(10f, corners[0], 0.001f);
        assertEquals(30f, corners[2], 0.001f);
    }

    @Test public void isOrWillBeShownFollowsTheRunningVisibilityAnimation() {
        button.setVisibility(View.VISIBLE);
        assertTrue(fab.isOrWillBeShown());
        // The button is still visible, but state 1 makes isOrWillBeShown false.
        fab.visibilityState = 1;
        assertFalse(fab.isOrWillBeShown());

        button.setVisibility(View.GONE);
        assertFalse(fab.isOrWillBeShown());
        // The button is gone, but state 2 makes isOrWillBeShown true. The running animation's
        // state overrides the current visibility both ways.
        fab.visibilityState = 2;
        assertTrue(fab.isOrWillBeShown());
    }
}
