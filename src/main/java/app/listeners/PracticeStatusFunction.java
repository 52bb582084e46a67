/*
 * Gives the answer card two callbacks over the same PracticeActivity: one computes a status for a
 * question position, the other moves the practice screen to that position. The status first looks
 * at the judged results in correctByQuestion. It falls back to answersByQuestion only when a
 * question has no judgement.
 */
package app.listeners;

import com.belvinex.adapp.model.Question;
import com.belvinex.adapp.ui.PracticeActivity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 maps a question position to a status code. Any other kind jumps to that position and
 * returns Unit.INSTANCE.
 */
public final class PracticeStatusFunction extends Lambda implements Function1 {
   public final PracticeActivity activity;
   public final int kind;

   public PracticeStatusFunction(PracticeActivity activity, int kind) {
      super(1);
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object arg) {
      int status;
      // The argument is a boxed number. A position outside the question list makes the get below
      // throw.
      int position = ((Number) arg).intValue();
      switch (this.kind) {
         case 0:
            // 2 = correct, 3 = wrong, 1 = answered but not judged, 0 = not answered
            Question question = this.activity.questions.get(position);
            String id = question.getId();
            HashMap correctById = this.activity.correctByQuestion;
            // TRUE is checked before FALSE, and a missing entry falls through to the answer map.
            // An answer that has been stored but not yet judged therefore gives 1.
            if (Intrinsics.areEqual(correctById.get(id), Boolean.TRUE)) {
               status = 2;
            } else if (Intrinsics.areEqual(correctById.get(question.getId()), Boolean.FALSE)) {
               status = 3;
            } else {
               String questionId = question.getId();
               if (this.activity.answersByQuestion.containsKey(questionId)) {
                  status = 1;
               } else {
                  status = 0;
               }
            }
            return status;
         default:
            // Moving is left to goToIndex. The Unit return only fits the Function1 contract.
            this.activity.goToIndex(position);
            return Unit.INSTANCE;
      }
   }
}
