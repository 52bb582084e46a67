/*
 * Handles a tap on one answer option for either the exam screen (code 0) or the practice screen
 * (any other code), casting the shared host field to the matching activity. The option index is
 * fixed per listener, so each option view gets its own instance. Both paths toggle the option for
 * multiple-choice questions and replace the choice for single-choice ones, then ask the activity
 * to redraw. The practice path also gates its submit button, or submits at once.
 */
package app.listeners;

import android.view.View;

import com.belvinex.adapp.model.Question;
import com.belvinex.adapp.ui.ExamActivity;
import com.belvinex.adapp.ui.PracticeActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityPracticeBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExamOptionClickListener implements View.OnClickListener {

    public final int action;

    public final AppCompatActivity activity;

    /**
     * Position of the option this listener belongs to, stored in answer lists as a boxed Integer.
     */
    public final int optionIndex;

    public ExamOptionClickListener(AppCompatActivity activity, int optionIndex, int action) {
        this.action = action;
        this.activity = activity;
        this.optionIndex = optionIndex;
    }

    @Override
    public final void onClick(View view) {
        int option = this.optionIndex;
        AppCompatActivity host = this.activity;
        switch (this.action) {
            case 0: {
                ExamActivity examActivity = (ExamActivity) host;
                Intrinsics.checkNotNullParameter(examActivity, "this$0");
                // Once the exam is submitted, taps are ignored and answers stay as they are.
                if (!examActivity.submitted) {
                    Question question = examActivity.questions.get(examActivity.currentIndex);
                    boolean multiple = question.isMultiple();
                    HashMap answers = examActivity.answers;
                    if (multiple) {
                        List storedAnswer = (List) answers.get(question.getId());
                        // Works on a mutable copy of the stored list, or on a new empty one when
                        // none exists, then puts the copy back under the question id. For example,
                        // with [0, 2] stored, tapping option 2 stores [0], and tapping option 1
                        // stores [0, 2, 1].
                        ArrayList selected = (ArrayList) CollectionsKt.toMutableList(storedAnswer == null ? CollectionsKt.emptyList() : storedAnswer);
                        boolean wasSelected = selected.contains(option);
                        // Boxing first makes remove use the remove(Object) overload, so it deletes
                        // the value rather than the element at that position.
                        Integer boxedOption = option;
                        if (wasSelected) {
                            selected.remove(boxedOption);
                        } else {
                            selected.add(boxedOption);
                        }
                        answers.put(question.getId(), selected);
                    } else {
                        // Single choice replaces any earlier pick with a one-element list.
                        answers.put(question.getId(), CollectionsKt.listOf(option));
                    }
                    // Both refreshes read the answer map that was just updated.
                    examActivity.renderOptions();
                    examActivity.updateAnsweredCount();
                }
                return;
            }
            default: {
                PracticeActivity practiceActivity = (PracticeActivity) host;
                Intrinsics.checkNotNullParameter(practiceActivity, "this$0");
                Question question = practiceActivity.questions.get(practiceActivity.index);
                // Once a practice question is answered, further taps on it are ignored.
                if (!practiceActivity.answeredIds.contains(question.getId())) {
                    if (question.isMultiple()) {
                        // Unlike the exam path, this edits the activity's own selectedOptions list
                        // in place rather than the per-question map.
                        ArrayList selected = practiceActivity.selectedOptions;
                        boolean wasSelected = selected.contains(option);
                        Integer boxedOption = option;
                        if (wasSelected) {
                            selected.remove(boxedOption);
                        } else {
                            selected.add(boxedOption);
                        }
                        practiceActivity.showOptions();
                        ActivityPracticeBinding binding = practiceActivity.binding;
                        // Reading binding before it is set throws
                        // UninitializedPropertyAccessException.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Submit is enabled and fully opaque only while at least one option is
                        // picked; with none it is disabled and drawn at 0.45 alpha.
                        boolean enabled = !selected.isEmpty();
                        binding.submitButton.setEnabled(enabled);
                        ActivityPracticeBinding binding2 = practiceActivity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        float alpha = !selected.isEmpty() ? 1.0F : 0.45F;
                        binding2.submitButton.setAlpha(alpha);
                    } else {
                        // Single choice stores the pick and submits straight away, with no
                        // submit-button step.
                        practiceActivity.answersByQuestion.put(question.getId(), CollectionsKt.listOf(option));
                        practiceActivity.submitAnswer(question);
                    }
                }
                return;
            }
        }
    }
}
