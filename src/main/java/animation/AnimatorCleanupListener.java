/*
 * Removes one Pair from its owner's entries collection when an animation stops, with mode choosing
 * the trigger: 0 removes on cancel and any other mode removes on end. Repeat and start events are
 * ignored.
 */
package animation;

import android.animation.Animator;

import kotlin.Pair;

public final class AnimatorCleanupListener implements Animator.AnimatorListener {
    public final int mode;
    public final AnimationOwner owner;
    public final Pair entry;

    public AnimatorCleanupListener(AnimationOwner animationOwner, Pair pair, int mode) {
        this.mode = mode;
        this.owner = animationOwner;
        this.entry = pair;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 0:
                this.owner.entries.remove(this.entry);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Mode 0 ignores the end event, so its entry is dropped only on cancel; Android's Animator
        // also sends end after a cancel, so nonzero modes cover both cases.
        switch (this.mode) {
            case 0:
                return;
            default:
                this.owner.entries.remove(this.entry);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
