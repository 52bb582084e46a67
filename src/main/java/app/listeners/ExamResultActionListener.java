/*
 * Handles the two action buttons on the exam result screen, and both use the subject of the exam
 * record given at construction. Code 0 starts a new exam for that subject and closes the result
 * screen. Any other code opens practice on that subject's wrong answers and leaves the result
 * screen open beneath it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.ui.ExamActivity;
import com.belvinex.adapp.ui.ExamResultActivity;
import com.belvinex.adapp.ui.PracticeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExamResultActionListener implements View.OnClickListener {

    public final int action;

    public final ExamResultActivity activity;

    public final ExamRecord record;

    public ExamResultActionListener(ExamResultActivity examResultActivity, ExamRecord examRecord, int action) {
        this.action = action;
        this.activity = examResultActivity;
        this.record = examRecord;
    }

    @Override
    public final void onClick(View view) {
        ExamRecord examRecord = this.record;
        ExamResultActivity examResultActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(examResultActivity, "this$0");
                int retakeSubject = examRecord.getSubject();
                // Finishing after the start removes the result screen, so going back from the new
                // exam does not return to it.
                examResultActivity.startActivity(new Intent(examResultActivity, ExamActivity.class).putExtra("subject", retakeSubject));
                examResultActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(examResultActivity, "this$0");
                int practiceSubject = examRecord.getSubject();
                Intent intent = new Intent(examResultActivity, PracticeActivity.class);
                intent.putExtra("subject", practiceSubject);
                // Practice is launched with mode "wrong", a chapterId extra that is explicitly
                // null, and a fixed title.
                intent.putExtra("mode", "wrong");
                intent.putExtra("chapterId", (String) null);
                intent.putExtra("title", "错题重练");
                examResultActivity.startActivity(intent);
                return;
        }
    }
}
