/*
 * Routes every click on the exam screen through one listener, with the action code chosen at
 * construction selecting the branch. Each branch reads or changes state held by the exam activity,
 * such as the question list, the answer map keyed by question id, the marked set and the current
 * index, and then calls back into the activity to refresh or move. Submission goes through a
 * confirmation dialog whose positive button hands off to the dialog listener, which calls
 * submitExam.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.belvinex.adapp.model.Question;
import com.belvinex.adapp.ui.ExamActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ExamClickListener implements View.OnClickListener {

    public final int action;

    public final ExamActivity activity;

    public ExamClickListener(ExamActivity examActivity, int action) {
        this.action = action;
        this.activity = examActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only the submit branch uses this counter.
        int unanswered = 0;
        ExamActivity examActivity = this.activity;
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(examActivity, "this$0");
                examActivity.confirmExit();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(examActivity, "this$0");
                ArrayList<Question> questions = examActivity.questions;
                // An empty list skips the count and leaves unanswered at 0. A question counts as
                // unanswered when the map has no entry for its id or holds an empty collection, so
                // 10 questions with 3 lacking answers gives 3.
                if (!(questions instanceof Collection) || !questions.isEmpty()) {
                    for (Question question : questions) {
                        Collection<?> answer = examActivity.answers.get(question.getId());
                        // The negative check catches the counter wrapping past the int range and
                        // throws through the Kotlin helper.
                        if ((answer == null || answer.isEmpty()) && ++unanswered < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                StringBuilder builder;
                String suffix;
                // With gaps the message reports the unanswered count, and with none it reports the
                // total question count, so 3 of 10 missing shows 3 while 0 missing shows 10.
                if (unanswered > 0) {
                    builder = new StringBuilder("\u8fd8\u6709 ");
                    builder.append(unanswered);
                    suffix = " \u9898\u672a\u4f5c\u7b54\uff0c\u4ea4\u5377\u540e\u5c06\u6309\u5df2\u7b54\u9898\u8ba1\u5206\u3002";
                } else {
                    int size = questions.size();
                    builder = new StringBuilder("\u5df2\u5b8c\u6210\u5168\u90e8 ");
                    builder.append(size);
                    suffix = " \u9898\uff0c\u786e\u8ba4\u4ea4\u5377\uff1f";
                }
                String message = builder.append(suffix).toString();
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(examActivity);
                dialogBuilder.setTitle("\u786e\u8ba4\u4ea4\u5377");
                dialogBuilder.setMessage(message);
                // A null listener means this button only closes the dialog and leaves the exam as
                // it was.
                dialogBuilder.setNegativeButton("\u7ee7\u7eed\u7b54\u9898", null);
                // Action code 1 on the dialog listener maps to submitExam.
                dialogBuilder.setPositiveButton("\u4ea4\u5377", new ExamDialogClickListener(examActivity, 1));
                dialogBuilder.show();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(examActivity, "this$0");
                examActivity.showAnswerSheet();
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(examActivity, "this$0");
                // There is no bounds check here, so on the first question this passes -1, and on
                // the last question it passes the list size.
                examActivity.goToQuestion(examActivity.currentIndex - 1);
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(examActivity, "this$0");
                examActivity.goToQuestion(examActivity.currentIndex + 1);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(examActivity, "this$0");
                Question question = examActivity.questions.get(examActivity.currentIndex);
                HashSet<String> marked = examActivity.marked;
                // Toggles the current question's id in the marked set, then asks the activity to
                // update the mark state.
                boolean isMarked = marked.contains(question.getId());
                String id = question.getId();
                if (isMarked) {
                    marked.remove(id);
                } else {
                    marked.add(id);
                }
                examActivity.updateMarkState();
                return;
            }
            // Every code above 5 lands here and only shows a short toast, with no exam state
            // changed.
            default: {
                Intrinsics.checkNotNullParameter(examActivity, "this$0");
                Toast.makeText(examActivity,
                        "\u5269\u4f59\u65f6\u95f4\u4e0d\u8db3 5 \u5206\u949f\u65f6\uff0c\u8ba1\u65f6\u4f1a\u53d8\u4e3a\u7ea2\u8272\u63d0\u9192",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
