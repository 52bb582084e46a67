/*
 * Acts as a one-argument Kotlin function for the exam screen and receives a question position as a
 * boxed number. Code 0 reports whether that question has a stored, non-empty answer and returns a
 * Boolean, while any other code jumps to that question and returns Unit.
 */
package app.listeners;

import com.belvinex.adapp.ui.ExamActivity;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExamIndexCallback extends Lambda implements Function1 {

    public final int action;

    public final ExamActivity activity;

    public ExamIndexCallback(ExamActivity examActivity, int action) {
        super(1);
        this.action = action;
        this.activity = examActivity;
    }

    @Override
    public final Object invoke(Object boxedIndex) {
        ExamActivity examActivity = this.activity;
        // A non-Number argument fails this cast with ClassCastException.
        int index = ((Number) boxedIndex).intValue();
        switch (this.action) {
            case 0: {
                // Whether the question at this index has an answer
                Collection<?> answer = examActivity.answers.get(examActivity.questions.get(index).getId());
                return answer != null && !answer.isEmpty();
            }
            default: {
                examActivity.goToQuestion(index);
                return Unit.INSTANCE;
            }
        }
    }
}
