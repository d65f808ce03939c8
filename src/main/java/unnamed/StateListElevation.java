/*
 * Gives a view an elevation that follows its enabled, liftable and lifted states, animated over
 * the Material app bar elevation duration.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.google.android.material.R;

@RequiresApi(21)
public class StateListElevation {
    public static void applyElevation(View view, float elevation) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // A StateListAnimator uses the first spec that matches, so this liftable but not lifted
        // case must come before the plain enabled one; the minus sign means the lifted state must
        // be absent. Disabled views fall to the empty spec and drop to 0 at once.
        stateListAnimator.addState(new int[]{android.R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted}, ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(duration));
        stateListAnimator.addState(new int[]{android.R.attr.enabled}, ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(duration));
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(0));
        view.setStateListAnimator(stateListAnimator);
    }

}
