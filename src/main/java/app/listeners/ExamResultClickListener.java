/*
 * Click listener for the exam result screen that closes the activity when tapped. The action code
 * picks one of two branches, but both call finish(), so listeners built with any code behave the
 * same.
 */
package app.listeners;

import android.view.View;

import com.belvinex.adapp.ui.ExamResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExamResultClickListener implements View.OnClickListener {

    public final int action;

    /**
     * Held until the click, so while the listener is attached to a view it keeps the activity
     * reachable.
     */
    public final ExamResultActivity activity;

    public ExamResultClickListener(ExamResultActivity examResultActivity, int action) {
        this.action = action;
        this.activity = examResultActivity;
    }

    @Override
    public final void onClick(View view) {
        ExamResultActivity examResultActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(examResultActivity, "this$0");
                examResultActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(examResultActivity, "this$0");
                examResultActivity.finish();
                return;
        }
    }
}
