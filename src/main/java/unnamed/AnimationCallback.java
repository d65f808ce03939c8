/*
 * Two-phase listener, told once when an animation begins and once when it finishes.
 */
package unnamed;

/** Told when an animation starts and when it ends; AnimationEndListener forwards both. */
public interface AnimationCallback {
    void onStart();

    void onEnd();
}
