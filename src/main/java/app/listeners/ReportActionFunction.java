/*
 * Turns taps on report list items into navigation. Kind 0 receives a Chapter and starts chapter
 * practice for the subject currently held by StudyStats. Any other kind receives an ExamRecord and
 * opens its result screen by record ID. Both kinds return Unit so they fit as Kotlin one-argument
 * callbacks.
 */
package app.listeners;

import android.content.Intent;

import com.belvinex.adapp.model.Chapter;
import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.ui.ExamResultActivity;
import com.belvinex.adapp.ui.ReportActivity;

import app.data.StudyStats;
import app.util.NavigationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportActionFunction extends Lambda implements Function1 {
   public final ReportActivity activity;
   public final int kind;

   public ReportActionFunction(ReportActivity activity, int kind) {
      super(1);
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object arg) {
      ReportActivity activity = this.activity;
      switch (this.kind) {
         case 0:
            Chapter chapter = (Chapter) arg;
            Intrinsics.checkNotNullParameter(chapter, "chapter");
            // The subject is read at tap time, so it follows any subject switch made on the report
            // screen.
            NavigationHelper.startPractice(activity, StudyStats.getSubject(), "chapter", chapter.getId(), chapter.getName());
            break;
         default:
            ExamRecord record = (ExamRecord) arg;
            Intrinsics.checkNotNullParameter(record, "record");
            // Only the record's ID is passed, under the "recordId" extra, for the result screen to
            // look the record up.
            activity.startActivity(new Intent(activity, ExamResultActivity.class).putExtra("recordId", record.getId()));
      }

      return Unit.INSTANCE;
   }
}
