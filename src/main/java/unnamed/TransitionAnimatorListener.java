/*
 * Keeps a FabImpl's transition state in step with an animator. On start it shows the view, sets
 * visibilityState to 2 and records the running animator. On end it sets the state back to 0 and
 * clears the animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final boolean  animateIn;
    public final FabImpl.Callback callback;
    public final FabImpl controller;

    public TransitionAnimatorListener(FabImpl fabImpl, boolean animateIn, FabImpl.Callback delegate){
        controller = fabImpl;
        this.animateIn = animateIn;
        callback = delegate;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.visibilityState = 0;
        controller.currentAnimator = null;
        if (callback != null) {
            FabImpl.Callback target = callback;
            throw null;
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {
        // animateIn is passed along with VISIBLE, so the view is shown before the first frame.
        controller.view.internalSetVisibility(View.VISIBLE, animateIn);
        controller.visibilityState = 2;
        controller.currentAnimator = animation;
    }
}
