/*
 * Feeds a ValueAnimator's values into ProgressRingView.animProgress so the ring redraws on every
 * frame of the animation.
 */
package app.listeners;

import android.animation.ValueAnimator;

import com.belvinex.adapp.ui.view.ProgressRingView;

/**
 * Moves the ring's drawn arc to each animated value and redraws it.
 */
public final class RingProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressRingView view;

    public RingProgressListener(ProgressRingView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The unboxing cast requires a float animator; any other value type throws
        // ClassCastException.
        this.view.animProgress = (Float) animation.getAnimatedValue();
        this.view.invalidate();
    }
}
