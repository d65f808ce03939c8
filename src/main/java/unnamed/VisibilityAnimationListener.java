/*
 * Makes the given view visible as soon as the animation it listens to begins, so the animation is
 * seen from its first frame. The end and repeat events change nothing, which leaves the view
 * visible once the animation is over.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

public class VisibilityAnimationListener implements Animation.AnimationListener {

    public final View animatedView;

    public VisibilityAnimationListener(FloatingWindowService service, View animatedView) {
        this.animatedView = animatedView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animatedView.setVisibility(View.VISIBLE);
    }
}
