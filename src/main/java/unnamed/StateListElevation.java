package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.google.android.material.R;

@RequiresApi(21)
public class StateListElevation {
    static {
        int[] a = new int[1];
        a[0] = android.R.attr.stateListAnimator;
    }

    public static void applyElevation(View view, float elevation) {
        int integer = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator s = new StateListAnimator();
        int[] stateBG = {android.R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted};
        s.addState(stateBG, ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(integer));
        s.addState(new int[]{android.R.attr.enabled}, ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(integer));
        s.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(0));
        view.setStateListAnimator(s);
    }

}
