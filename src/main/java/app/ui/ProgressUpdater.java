/*
 * Sets the weight of the progress fill view each time it runs, from the answered and target values
 * captured at construction. The fill's parent must be a LinearLayout for the layout-params cast to
 * succeed.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.binding.HomeBinding;

/**
 * Fills today's progress bar: the fill's weight in its track (weightSum 1) is answered / target,
 * at most 1 (full).
 */
public final class ProgressUpdater implements Runnable {
    public final HomeBinding binding;
    public final int answered;
    public final int target;

    public ProgressUpdater(HomeBinding binding, int answered, int target) {
        this.binding = binding;
        this.answered = answered;
        this.target = target;
    }

    @Override
    public final void run() {
        View fill = binding.progressView;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fill.getLayoutParams();
        // Float division keeps fractions. With 12 answered out of a target of 20 the weight is
        // 0.6, and 30 out of 20 is capped at 1.
        params.weight = Math.min(1f, answered / (float) target);
        // Setting the params again asks for a new layout; changing the weight field alone would
        // not.
        fill.setLayoutParams(params);
    }
}
