/*
 * Wraps an animator's start in a Runnable so it can be posted and run later. ValueAnimator.start
 * needs a thread with a Looper, so post it to one such as the main thread.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

public class AnimatorStartRunnable implements Runnable {
    public final FloatingWindowService service;
    public final ValueAnimator animator;

    public AnimatorStartRunnable(FloatingWindowService service, ValueAnimator animator) {
        this.service = service;
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.start();
    }
}
