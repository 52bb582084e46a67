package app.listeners;

import android.content.Intent;

import com.belvinex.adapp.model.Chapter;
import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.ui.ExamResultActivity;
import com.belvinex.adapp.ui.PracticeActivity;
import com.belvinex.adapp.ui.ReportActivity;

import app.data.StudyStats;

/**
 * Kind 0 expects a Chapter and any other kind expects an ExamRecord. A mismatched argument throws
 * ClassCastException.
 */
public final class ReportActionFunction extends D1.g_2 implements C1.l_2 {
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
            D1.f.e(chapter, "chapter");
            int origin = PracticeActivity.ORIGIN;
            // Opens "chapter" mode for the current subject, passing the chapter's id and name.
            X0.e_2.n0(activity, StudyStats.getSubject(), "chapter", chapter.getId(), chapter.getName());
            break;
         default:
            ExamRecord record = (ExamRecord) arg;
            D1.f.e(record, "record");
            // The result screen receives only the record id, under "recordId".
            activity.startActivity(new Intent(activity, ExamResultActivity.class).putExtra("recordId", record.getId()));
      }

      return s1.f.c;
   }
}
