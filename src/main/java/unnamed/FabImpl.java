/*
 * Drives the visual state of a floating action button: state-dependent animators, icon scaling
 * through the image matrix, show and hide animations, and shadow padding. The constructor
 * registers one 100 ms animator per drawable state set with a ViewStateAnimator, each built by
 * createAnimator around a listener that gets both lifecycle and per-frame callbacks.
 * calculateImageMatrix fits the drawable into an imageSize square and scales it about the centre;
 * setImageScale applies that result at once, while createShowHideAnimator animates toward it
 * alongside alpha and scale. tmpMatrix, srcRect, dstRect and shadowPadding are scratch objects
 * reused by these methods on every call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.animation.ImageMatrixProperty;
import com.google.android.material.animation.MatrixEvaluator;
import com.google.android.material.animation.MotionSpec;
import com.google.android.material.internal.VisibilityAwareImageButton;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shadow.ShadowDrawableWrapper;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class FabImpl {

    /**
     * Every state animator made by createAnimator uses this interpolator.
     */
    public static final TimeInterpolator interpolator = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;

    /**
     * The six state sets are registered in the constructor from most specific to least;
     * emptyStateSet requires no state, so under ordinary state-set matching it fits any state,
     * including a disabled button.
     */
    public static final int[] pressedEnabledStateSet = {
            android.R.attr.state_pressed, android.R.attr.state_enabled
    };
    public static final int[] hoveredFocusedEnabledStateSet = {
            android.R.attr.state_hovered,
            android.R.attr.state_focused,
            android.R.attr.state_enabled
    };
    public static final int[] focusedEnabledStateSet = {
            android.R.attr.state_focused,
            android.R.attr.state_enabled
    };
    public static final int[] hoveredEnabledStateSet = {
            android.R.attr.state_hovered, android.R.attr.state_enabled
    };
    public static final int[] enabledStateSet = {
            android.R.attr.state_enabled
    };
    public static final int[] emptyStateSet = new int[0];

    /**
     * The button whose alpha, scale, rotation and image matrix this class reads and animates.
     */
    public final VisibilityAwareImageButton view;
    /**
     * Receives the padding computed in updatePadding.
     */
    public final ShadowViewDelegate shadowHost;

    /**
     * Maps state sets to animators; filled once in the constructor.
     */
    public final ViewStateAnimator stateListAnimator;
    public float pressedTranslationZ;
    public float focusedTranslationZ;

    @Nullable
    public MotionSpec showMotionSpec;
    @Nullable
    public MotionSpec hideMotionSpec;

    @Nullable
    public Animator currentAnimator;
    public float elevation;
    @Nullable
    public MotionSpec defaultMotionSpec;
    @Nullable
    public MotionSpec pressedMotionSpec;
    public ArrayList<Animator.AnimatorListener> showListeners;
    public ArrayList<Animator.AnimatorListener> hideListeners;
    /**
     * Side of the square the icon is fitted into; while it is 0, calculateImageMatrix leaves the
     * matrix as identity.
     */
    public int imageSize;
    // 1 while the view is being hidden, 2 while it is being shown
    public int visibilityState = 0;
    /**
     * Captured from the view once, at construction.
     */
    public float initialRotation;
    /**
     * Last scale passed to setImageScale; starts at 1, meaning no extra scaling.
     */
    public float imageScale = 1.0F;

    /**
     * Scratch rectangle reused by updatePadding instead of allocating one per call.
     */
    public final Rect shadowPadding = new Rect();
    public final RectF srcRect = new RectF();
    public final RectF dstRect = new RectF();
    /**
     * Scratch matrix shared by setImageScale and createShowHideAnimator; each calculateImageMatrix
     * call overwrites it.
     */
    public final Matrix tmpMatrix = new Matrix();

    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public Drawable rippleDrawable;

    public Drawable borderDrawable;

    public Drawable tintDrawable;

    public ShadowDrawableWrapper shadowDrawable;

    /**
     * Each state set gets a fresh animator and listener instance, even the three hovered or
     * focused sets that share a listener type; the view must be non-null because its rotation is
     * read last.
     */
    public FabImpl(VisibilityAwareImageButton view, ShadowViewDelegate shadowHost) {
        this.view = view;
        this.shadowHost = shadowHost;
        stateListAnimator = new ViewStateAnimator();
        stateListAnimator.addStateAnimator(pressedEnabledStateSet, createAnimator(new PressedStateListener()));
        stateListAnimator.addStateAnimator(hoveredFocusedEnabledStateSet, createAnimator(new HoveredFocusedStateListener()));
        stateListAnimator.addStateAnimator(focusedEnabledStateSet, createAnimator(new HoveredFocusedStateListener()));
        stateListAnimator.addStateAnimator(hoveredEnabledStateSet, createAnimator(new HoveredFocusedStateListener()));
        stateListAnimator.addStateAnimator(enabledStateSet, createAnimator(new EnabledStateListener()));
        stateListAnimator.addStateAnimator(emptyStateSet, createAnimator(new DisabledStateListener()));
        initialRotation = this.view.getRotation();
    }

    public float getElevation() {
        throw null;
    }

    public void setElevations(float pressedTranslationZ, float focusedTranslationZ, float hoveredFocusedTranslationZ) {
        throw null;
    }

    public void onCompatShadowChanged() {
        throw null;
    }

    public void onPreDraw() {
        throw null;
    }

    public class PressedStateListener extends BaseAnimationListener {
        public PressedStateListener() { }
    }

    public class HoveredFocusedStateListener extends BaseAnimationListener {
        public HoveredFocusedStateListener() { }
    }

    public class EnabledStateListener extends BaseAnimationListener {
        public EnabledStateListener() { }
    }

    public class DisabledStateListener extends BaseAnimationListener {
        public DisabledStateListener() { }
    }

    /**
     * Combines visibility with any animation in progress: a hidden view counts as shown only while
     * a show runs (2), and a visible view counts unless a hide runs (1). For example, VISIBLE with
     * visibilityState 0 gives true, GONE with 0 gives false.
     */
    public boolean isOrWillBeShown() {
        if (view.getVisibility() != View.VISIBLE) {
            return visibilityState == 2;
        } else {
            return visibilityState != 1;
        }
    }

    /**
     * Does nothing until tintDrawable exists; the list is converted through RippleUtils before
     * tinting.
     */
    public void setBackgroundTintList(ColorStateList tintList) {
        if (tintDrawable != null) {
            DrawableCompat.setTintList(tintDrawable, RippleUtils.convertToRippleDrawableColor(tintList));
        }
    }

    /**
     * Applies the scale immediately, without animation, using tmpMatrix as the target.
     */
    public final void setImageScale(float scale) {
        imageScale = scale;
        Matrix matrix = tmpMatrix;
        calculateImageMatrix(scale, matrix);
        view.setImageMatrix(matrix);
    }

    /**
     * Resets first so that with no drawable or a zero imageSize the result is the identity.
     * Otherwise it fits the drawable's intrinsic bounds centred into an imageSize square, then
     * scales about the square's centre. Example: a 48×24 drawable with imageSize 24 is scaled by
     * 0.5 to 24×12 and moved down 6; a scale of 0.8 then shrinks it to 19.2×9.6 around (12, 12).
     */
    public final void calculateImageMatrix(float toMatrixScale, Matrix toMatrix) {
        toMatrix.reset();

        Drawable drawable = view.getDrawable();
        if (drawable == null || imageSize == 0) {
            return;
        }
        RectF srcRect = this.srcRect;
        RectF dstRect = this.dstRect;
        srcRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        dstRect.set(0, 0, imageSize, imageSize);
        toMatrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
        toMatrix.postScale(toMatrixScale, toMatrixScale, imageSize / 2.0f, imageSize / 2.0f);
    }

    /**
     * Animation is skipped before the first layout, when the view has no size yet, and in the
     * layout editor preview.
     */
    public final boolean shouldAnimateVisibilityChange() {
        return ViewCompat.isLaidOut(view) && !view.isInEditMode();
    }

    /**
     * Runs getTouchPadding, then onPaddingUpdated, then forwards the result; all three steps work
     * on the same shadowPadding instance.
     */
    public final void updatePadding() {
        Rect rect = shadowPadding;
        getTouchPadding(rect);
        onPaddingUpdated(rect);
        // The shadow host is the button's delegate: it stores the padding on the button and pads it by its image padding
        shadowHost.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    public void onStateChanged(int[] state) {
        throw null;
    }

    public void getTouchPadding(Rect padding) {
        throw null;
    }

    public void onPaddingUpdated(Rect padding) {
        throw null;
    }

    public boolean isShadowEnabled() {
        throw null;
    }

    @NonNull
    public final AnimatorSet createShowHideAnimator(@NonNull MotionSpec spec, float opacity, float scale, float iconScale) {
        List<Animator> animations = new ArrayList<>();

        ObjectAnimator opacityAnim = ObjectAnimator.ofFloat(view, View.ALPHA, opacity);
        spec.getTiming("opacity").apply(opacityAnim);
        animations.add(opacityAnim);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, View.SCALE_X, scale);
        spec.getTiming("scale").apply(scaleXAnim);
        animations.add(scaleXAnim);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, View.SCALE_Y, scale);
        spec.getTiming("scale").apply(scaleYAnim);
        animations.add(scaleYAnim);

        calculateImageMatrix(iconScale, tmpMatrix);
        ObjectAnimator iconAnim = ObjectAnimator.ofObject(view,
                new ImageMatrixProperty(), new MatrixEvaluator(), new Matrix(tmpMatrix));
        spec.getTiming("iconScale").apply(iconAnim);
        animations.add(iconAnim);

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSetCompat.playTogether(animatorSet, animations);
        return animatorSet;
    }

    /**
     * Produces a 100 ms animation of a float from 0 to 1 whose single listener receives start and
     * end events as well as every frame update.
     */
    public final ValueAnimator createAnimator(@NonNull BaseAnimationListener listener) {
        ValueAnimator animator = new ValueAnimator();
        animator.setInterpolator(interpolator);
        animator.setDuration(100L);
        animator.addListener(listener);
        animator.addUpdateListener(listener);
        animator.setFloatValues(0, 1);
        return animator;
    }

    /**
     * Receives both lifecycle and per-frame callbacks from an animator made by createAnimator.
     */
    public abstract class BaseAnimationListener
            extends AnimatorListenerAdapter
            implements ValueAnimator.AnimatorUpdateListener {
        public boolean hasStarted;

        public BaseAnimationListener() {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            ShadowDrawableWrapper shadowDrawable = FabImpl.this.shadowDrawable;
            throw null;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (!hasStarted) {
                ShadowDrawableWrapper shadowDrawable = FabImpl.this.shadowDrawable;
                throw null;
            }
            ShadowDrawableWrapper shadowDrawable = FabImpl.this.shadowDrawable;
            valueAnimator.getAnimatedFraction();
            throw null;
        }
    }

    public interface Callback {}
}
