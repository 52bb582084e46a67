/*
 * Handles the practice screen's buttons, with the action code set at construction choosing what
 * happens: leaving, stepping back or forward, toggling the current question as a favourite,
 * submitting the selected options, or opening the answer card. It reads and changes state kept on
 * PracticeActivity (index, questions, selectedOptions and the per-question answer maps) and on
 * StudyStats. StudyStats.prefs must already be set before the favourite action runs. Stepping
 * forward from the last question does not move; it counts results and shows a summary dialog whose
 * buttons are handled by PracticeDialogListener.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.belvinex.adapp.model.Question;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belvinex.adapp.ui.PracticeActivity;

import java.util.ArrayList;
import java.util.HashSet;

import app.data.StudyStats;
import app.ui.AnswerCardDialog;
import app.util.NavigationHelper;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PracticeClickListener implements View.OnClickListener {
   public final PracticeActivity activity;
   public final int action;

   public PracticeClickListener(PracticeActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      PracticeActivity activity = this.activity;
      // Starts at 1 and is cleared only when the favourite action removes an ID. It picks which
      // toast text is shown.
      int added = 1;
      switch (this.action) {
         case 0:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // In wrong, favorite or unanswered mode, closing first starts an order practice for
            // the same subject. In every other mode it only finishes.
            if (Intrinsics.areEqual(activity.mode, "wrong") || Intrinsics.areEqual(activity.mode, "favorite") || Intrinsics.areEqual(activity.mode, "unanswered")) {
               NavigationHelper.startPractice(activity, activity.subject, "order", null, "顺序练习");
            }

            activity.finish();
            break;
         case 1:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            break;
         case 2:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // No bound is checked here. The range check, if any, is up to goToIndex.
            activity.goToIndex(activity.index - 1);
            break;
         case 3:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            int currentIndex = activity.index;
            ArrayList questions = activity.questions;
            // getLastIndex is size minus one, and -1 for an empty list. With 10 questions, index 0
            // to 8 advances and index 9 shows the summary. An empty list always shows the summary.
            if (currentIndex < CollectionsKt.getLastIndex(questions)) {
               activity.goToIndex(activity.index + 1);
            } else {
               int answered;
               if (questions.isEmpty()) {
                  answered = 0;
               } else {
                  answered = 0;
                  for (Question question : (ArrayList<Question>) questions) {
                     // Counts only questions in this round whose ID is in answeredIds. IDs in that
                     // set from outside the list are ignored.
                     if (activity.answeredIds.contains(question.getId()) && ++answered < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                     }
                  }
               }

               int correct;
               if (questions.isEmpty()) {
                  correct = 0;
               } else {
                  correct = 0;
                  for (Question question : (ArrayList<Question>) questions) {
                     // Counts only entries mapped to TRUE. A missing entry or a FALSE entry is not
                     // counted as correct.
                     if (Intrinsics.areEqual(activity.correctByQuestion.get(question.getId()), Boolean.TRUE) && ++correct < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                     }
                  }
               }

               // Integer division truncates. For example, 7 correct out of 9 answered gives 700 /
               // 9 = 77. With nothing answered the rate is 0, which avoids dividing by zero.
               int rate = answered == 0 ? 0 : correct * 100 / answered;
               MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
               builder.setTitle("本轮练习完成");
               builder.setMessage("已作答 " + answered + " 题，正确 " + correct + " 题，正确率 " + rate + "%。");
               builder.setPositiveButton("再练一轮", new PracticeDialogListener(activity, 0));
               // A null listener means this button only dismisses the dialog.
               builder.setNegativeButton("返回", null);
               PracticeDialogListener examListener = new PracticeDialogListener(activity, 1);
               builder.setNeutralButton("去模拟考试", examListener);
               builder.show();
            }
            break;
         case 4:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Uses the question at the current index, so index must be within the list.
            Question question = activity.questions.get(activity.index);
            String id = question.getId();
            Intrinsics.checkNotNullParameter(id, "qid");
            HashSet<String> favorites = StudyStats.favorites;
            // Adds the ID if it is absent and removes it if it is present. The in-memory set
            // changes before anything is saved.
            if (favorites.contains(id)) {
               favorites.remove(id);
               added = 0;
            } else {
               favorites.add(id);
            }
            SharedPreferences prefs = StudyStats.prefs;
            // Throws if StudyStats.prefs has not been set yet. The name "sp" is only the text in
            // the exception.
            if (prefs == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sp");
               throw null;
            }
            // Saves a new set rather than the live one, so the stored value is a different object
            // from the set that later toggles will change.
            prefs.edit().putStringSet("favorites", new HashSet<>(favorites)).apply();
            // The refresh comes after the save, so the favourite indicator reflects the new
            // membership.
            activity.refreshFavorite();
            Toast.makeText(activity, added != 0 ? "已加入收藏" : "已取消收藏", Toast.LENGTH_SHORT).show();
            break;
         case 5:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Question currentQuestion = activity.questions.get(activity.index);
            ArrayList selected = activity.selectedOptions;
            // With nothing selected, the click does nothing: no answer is recorded and nothing is
            // submitted.
            if (!selected.isEmpty()) {
               // toList takes a snapshot, so clearing selectedOptions later does not change the
               // stored answer. The answer is stored before submitAnswer is called.
               activity.answersByQuestion.put(currentQuestion.getId(), CollectionsKt.toList(selected));
               activity.submitAnswer(currentQuestion);
            }
            break;
         default:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Passes the question count and the current index. The status callback is kind 0 and
            // the jump callback is kind 1 of PracticeStatusFunction, with an empty set in between.
            AnswerCardDialog.show(activity, activity.questions.size(), activity.index, new PracticeStatusFunction(activity, 0), SetsKt.emptySet(), new PracticeStatusFunction(activity, 1));
      }

   }
}
