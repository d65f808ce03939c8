/*
 * Animator update listener that invalidates the held view on every frame, so the view is redrawn
 * while the animation changes values it draws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class ViewInvalidator implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ViewInvalidator(FabTransformationBehavior behavior, View view) {
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        this.view.invalidate();
    }
}
