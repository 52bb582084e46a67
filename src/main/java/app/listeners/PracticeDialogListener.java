/*
 * Handles the two buttons of the practice summary dialog. Action 0 restarts the round in place.
 * Any other action opens the exam screen for the same subject and closes practice.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.belvinex.adapp.ui.ExamActivity;
import com.belvinex.adapp.ui.PracticeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PracticeDialogListener implements DialogInterface.OnClickListener {
   public final PracticeActivity activity;
   public final int action;

   public PracticeDialogListener(PracticeActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PracticeActivity activity = this.activity;
      switch (this.action) {
         case 0:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // All per-round answers and the current selection are cleared before the index goes
            // back to 0. Position is saved before the redraw, so the stored position and the
            // screen both show the first question.
            activity.answersByQuestion.clear();
            activity.answeredIds.clear();
            activity.correctByQuestion.clear();
            activity.selectedOptions.clear();
            activity.index = 0;
            activity.savePosition();
            activity.showCurrent();
            break;
         default:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The exam screen is started before this activity finishes, with the practice subject
            // passed as the "subject" extra.
            activity.startActivity(new Intent(activity, ExamActivity.class).putExtra("subject", activity.subject));
            activity.finish();
      }

   }
}
