/*
 * Holds a list of state specs paired with ValueAnimators, along with the running state and running
 * animator. Each animator added gets the shared listener, which clears runningAnimator only when
 * that same animator ends. The ends of other animators are ignored, so a newer running animation
 * is not lost.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ViewStateAnimator {
    public final ArrayList<StateAnimatorEntry> stateList = new ArrayList<>();
    public StateAnimatorEntry runningState = null;
    public ValueAnimator runningAnimator = null;

    public final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            if (runningAnimator == animation) {
                runningAnimator = null;
            }
        }
    };

    /**
     * Entries are appended in call order, and the spec array is stored as given, not copied.
     */
    public void addStateAnimator(@NonNull int[] stateSpec, @NonNull ValueAnimator animator) {
        StateAnimatorEntry entry = new StateAnimatorEntry(stateSpec, animator);
        animator.addListener(animatorListener);
        stateList.add(entry);
    }


    public static class StateAnimatorEntry {
        @NonNull
        public final int[] states;
        @NonNull
        public final ValueAnimator animator;

        public StateAnimatorEntry(@NonNull int[] states, @NonNull ValueAnimator animator) {
            this.states = states;
            this.animator = animator;
        }
    }

}
