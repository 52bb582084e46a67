/*
 * Sends every back press on the exam screen to ExamActivity.confirmExit instead of the default
 * back action.
 */
package app.listeners;

import androidx.activity.OnBackPressedCallback;

import com.belvinex.adapp.ui.ExamActivity;

/**
 * The back key on the exam screen asks before leaving.
 */
public final class ExamBackCallback extends OnBackPressedCallback {
    public final ExamActivity activity;

    public ExamBackCallback(ExamActivity activity) {
        // true makes the callback enabled from construction.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.confirmExit();
    }
}
