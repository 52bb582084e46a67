/*
 * Finishes a fade on the practice screen by swapping in the current question and then raising the
 * scroll content back to full opacity; kind is stored but run never reads it.
 */
package app.actions;

import com.belvinex.adapp.ui.PracticeActivity;

/**
 * Kind 15: when PracticeActivity's content has faded out, it shows the current question and fades
 * the content back in.
 */
public final class PracticeFadeEndRunnable implements Runnable {
    public final int kind;
    public final PracticeActivity activity;

    public PracticeFadeEndRunnable(int kind, PracticeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // showCurrent runs before the fade-in starts, so the new question is already in place when
        // the 90 ms animation begins.
        activity.showCurrent();
        activity.binding.contentScroll.animate().alpha(1f).setDuration(90).start();
    }
}
