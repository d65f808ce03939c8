/*
 * Makes the given view visible when the animation starts, so it is shown during the animation
 * rather than only after it ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

public class ShowViewAnimatorListener extends AnimatorListenerAdapter {

    public final View view;

    public ShowViewAnimatorListener(FloatingWindowService floatingWindowService, View view) {

        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.view.setVisibility(View.VISIBLE);
    }
}
