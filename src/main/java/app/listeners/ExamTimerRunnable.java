/*
 * Reads the deadline on every tick rather than counting ticks, so a late or skipped tick never
 * shifts the time shown.
 */
package app.listeners;

import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.belvinex.adapp.R;
import com.belvinex.adapp.ui.ExamActivity;

import java.util.Locale;

/**
 * ExamActivity's countdown, run every second: shows the time left as mm:ss, in red under 5
 * minutes, and submits the exam when no time is left.
 */
public final class ExamTimerRunnable implements Runnable {
    public final ExamActivity activity;

    public ExamTimerRunnable(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ExamActivity activity = this.activity;
        // elapsedRealtime keeps counting during sleep and is not changed by clock edits; the clamp
        // makes a passed deadline read as 0.
        long leftMillis = Math.max(0L, activity.deadlineMillis - SystemClock.elapsedRealtime());
        long seconds = leftMillis / 1000;
        activity.binding.timeLeftText.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
        // Example: 299500 ms left gives 299 s, shown as 04:59 in red, since 299500 is under
        // 300000.
        int colorRes = leftMillis < 5 * 60 * 1000L ? R.color.sz_red : R.color.sz_text_primary;
        activity.binding.timeLeftText.setTextColor(ContextCompat.getColor(activity, colorRes));
        // Only a non-zero remainder reposts, so this path submits the exam once and then stops the
        // chain.
        if (leftMillis == 0L) {
            activity.submitExam();
            return;
        }
        activity.timerHandler.postDelayed(this, 1000L);
    }
}
