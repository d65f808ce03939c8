/*
 * Blends two packed ARGB colors for property animations. Alpha is interpolated directly, while
 * red, green and blue are raised to the power 2.2, interpolated there, and raised back by 1/2.2
 * (0.4545...). Both values must be non-null Integers.
 */
package unnamed;

import android.animation.TypeEvaluator;

import com.google.android.material.animation.AnimationUtils;

public class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    @Override // android.animation.TypeEvaluator
    public Object evaluate(float interpolationFactor, Object startValue, Object endValue) {
        Integer startSrgb = (Integer) startValue;
        Integer endSrgb = (Integer) endValue;
        int startInt = startSrgb;
        // The mask after the signed shift keeps alpha in 0..255 even when the top bit is set, e.g.
        // 0xFF000000 gives 1.0.
        float startAlpha = (startInt >> 24 & 0xff) / 255.0F;
        int endInt = endSrgb;
        // Convert the color channels from sRGB to linear space
        float startR = (float) Math.pow((startInt >> 16 & 0xff) / 255.0F, 2.2);
        float startG = (float) Math.pow((startInt >> 8 & 0xff) / 255.0F, 2.2);
        float startB = (float) Math.pow((startInt & 0xff) / 255.0F, 2.2);
        float endR = (float) Math.pow((endInt >> 16 & 0xff) / 255.0F, 2.2);
        float endG = (float) Math.pow((endInt >> 8 & 0xff) / 255.0F, 2.2);
        float endB = (float) Math.pow((endInt & 0xff) / 255.0F, 2.2);
        float alpha = AnimationUtils.lerp(startAlpha, (endInt >> 24 & 0xff) / 255.0F, interpolationFactor);
        float red = AnimationUtils.lerp(startR, endR, interpolationFactor);
        float green = AnimationUtils.lerp(startG, endG, interpolationFactor);
        float blue = AnimationUtils.lerp(startB, endB, interpolationFactor);
        // Convert back to sRGB in the [0..255] range
        float redSrgb = (float) Math.pow(red, 0.45454545454545453) * 255.0F;
        float greenSrgb = (float) Math.pow(green, 0.45454545454545453) * 255.0F;
        float blueSrgb = (float) Math.pow(blue, 0.45454545454545453) * 255.0F;
        return Math.round(alpha * 255.0F) << 24 | Math.round(redSrgb) << 16 | Math.round(greenSrgb) << 8 | Math.round(blueSrgb);
    }
}
