/*
 * Forwards an animator's start and end events to a stored AnimationCallback as onStart and onEnd;
 * cancel and repeat keep the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimationCallback callback;

    public AnimationEndListener(AnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.callback.onEnd();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.callback.onStart();
    }
}
