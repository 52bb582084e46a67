/*
 * Handles the report screen's buttons. Action 0 closes the screen, action 1 selects subject 1, and
 * any other action selects subject 4.
 */
package app.listeners;

import android.view.View;

import com.belvinex.adapp.ui.ReportActivity;

import app.data.StudyStats;

import kotlin.jvm.internal.Intrinsics;

public final class ReportClickListener implements View.OnClickListener {
   public final ReportActivity activity;
   public final int action;

   public ReportClickListener(ReportActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ReportActivity activity = this.activity;
      switch (this.action) {
         case 0:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            break;
         case 1:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The stats are refreshed only when the subject actually changes, so tapping the
            // subject that is already selected does not reload anything.
            if (StudyStats.getSubject() != 1) {
               StudyStats.setSubject(1);
               activity.refreshStats();
            }
            break;
         default:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Same rule as the branch above, for subject 4.
            if (StudyStats.getSubject() != 4) {
               StudyStats.setSubject(4);
               activity.refreshStats();
            }
      }

   }
}
