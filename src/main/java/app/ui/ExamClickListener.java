/*
 * Handles the four taps on the exam screen for ExamFragment, chosen by a fixed index. Indexes 0
 * and 1 switch the shared StudyStats subject to 1 or 4 and redraw the fragment's exam data. Index
 * 2 launches ExamActivity for the current subject, and any other index opens ReportActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvinex.adapp.ui.ExamActivity;
import com.belvinex.adapp.ui.ReportActivity;

import app.data.StudyStats;

import kotlin.jvm.internal.Intrinsics;

public final class ExamClickListener implements View.OnClickListener {
    public final int index;
    public final ExamFragment fragment;

    public ExamClickListener(ExamFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ExamFragment fragment = this.fragment;
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Redraws only when the subject actually changes, so tapping the subject that is
                // already selected does nothing.
                if (StudyStats.getSubject() != 1) {
                    StudyStats.setSubject(1);
                    fragment.refreshExams();
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (StudyStats.getSubject() != 4) {
                    StudyStats.setSubject(4);
                    fragment.refreshExams();
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                int subject = StudyStats.getSubject();
                // The subject is read at tap time and sent as the "subject" int extra, so it
                // reflects any switch made earlier.
                context.startActivity(new Intent(context, ExamActivity.class).putExtra("subject", subject));
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.requireContext(), ReportActivity.class));
                return;
        }
    }
}
