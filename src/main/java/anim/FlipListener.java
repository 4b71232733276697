package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Starts the second half of a card flip when the first half ends.
 */
public final class FlipListener extends AnimatorListenerAdapter {
    public final View view;
    public final ObjectAnimator secondHalf;

    public FlipListener(View view, ObjectAnimator secondHalf) {
        this.view = view;
        this.secondHalf = secondHalf;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        secondHalf.start();
    }
}
