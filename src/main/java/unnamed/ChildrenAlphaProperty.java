/*
 * Animatable Property that keeps a group's children alpha in a view tag and copies each new value
 * to the current children.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup viewGroup) {
        // A group whose tag was never set reports 1.0, fully opaque.
        Float alpha = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        return alpha != null ? alpha : Float.valueOf(1.0f);
    }

    @Override
    public void set(ViewGroup viewGroup, Float value) {
        float alpha = value.floatValue();
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(alpha));
        // Only children present now are updated; children added later keep their own alpha until
        // the next set.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }
}
