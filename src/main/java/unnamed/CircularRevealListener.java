package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

public class CircularRevealListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget overlay;
    public final Drawable overlayDrawable;

    public CircularRevealListener(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget animationCallback, Drawable drawable) {
        this.overlay = animationCallback;
        this.overlayDrawable = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.overlay.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.overlay.setCircularRevealOverlayDrawable(this.overlayDrawable);
    }
}
