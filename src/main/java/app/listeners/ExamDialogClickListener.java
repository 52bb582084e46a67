/*
 * Dialog button listener for the exam screen, shared between dialogs by an action code. Code 0
 * closes the exam activity outright, while any other code submits the exam through the activity's
 * submitExam.
 */
package app.listeners;

import android.content.DialogInterface;

import com.belvinex.adapp.ui.ExamActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExamDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public final ExamActivity activity;

    public ExamDialogClickListener(ExamActivity examActivity, int action) {
        this.action = action;
        this.activity = examActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ExamActivity examActivity = this.activity;
        // The which argument is ignored, so the same action runs whichever dialog button this is
        // attached to.
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(examActivity, "this$0");
                examActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(examActivity, "this$0");
                examActivity.submitExam();
                return;
        }
    }
}
