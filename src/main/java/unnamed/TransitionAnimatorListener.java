package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final boolean  animateIn;
    public final FabImpl.ShadowViewDelegate callback;
    public final FabImpl controller;

    public TransitionAnimatorListener(FabImpl fabImpl, boolean animateIn, FabImpl.ShadowViewDelegate delegate){
        controller = fabImpl;
        this.animateIn = animateIn;
        callback = delegate;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.visibilityState = 0;
        controller.currentAnimator = null;
        if (callback != null) {
            TransitionTarget target = (TransitionTarget) callback;
            throw null;
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.view.setInternalVisibility(0, animateIn);
        controller.visibilityState = 2;
        controller.currentAnimator = animation;
    }
}
