/*
 * Animator listener that shows a circular reveal overlay drawable only for the length of an
 * animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

public class CircularRevealListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget circularRevealWidget;
    public final Drawable overlayDrawable;

    public CircularRevealListener(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget circularRevealWidget, Drawable drawable) {
        this.circularRevealWidget = circularRevealWidget;
        this.overlayDrawable = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing the overlay on end removes it from the widget once the reveal finishes, instead
        // of leaving it drawn over the content.
        this.circularRevealWidget.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The drawable is installed only when the animation starts, not at construction.
        this.circularRevealWidget.setCircularRevealOverlayDrawable(this.overlayDrawable);
    }
}
