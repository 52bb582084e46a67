/*
 * Exercises the exam tab of the main screen and the study report against hand-built exam records
 * and answers held in StudyStats. StudyStats is static, so clear() empties it before each test,
 * and each test sets the subject and seeds its data before launching. record() fills an ExamRecord
 * whose pass flag follows from a score of 90 or more. click() presses a view and returns the
 * intent it started. Each test checks the figures for one subject, switches subject through a
 * chip, and follows the taps that open the result, exam, practice and report screens.
 */
package examtab;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.ExamItem;
import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.model.Question;
import com.belvinex.adapp.ui.ExamActivity;
import com.belvinex.adapp.ui.ExamResultActivity;
import com.belvinex.adapp.ui.MainActivity;
import com.belvinex.adapp.ui.PracticeActivity;
import com.belvinex.adapp.ui.ReportActivity;
import com.belvinex.adapp.ui.view.BarChartView;
import com.belvinex.adapp.ui.view.ProgressRingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.BankStore;
import app.data.StudyStats;
import app.ui.ExamFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exam tab (ExamFragment inside MainActivity) and the study report (ReportActivity). */
@RunWith(RobolectricTestRunner.class)
public class ExamTabTest {

    @Before
    public void clear() {
        // Records, answers, daily counts and the subject are static and would leak from one test
        // into the next without this.
        StudyStats.clearStats();
    }

    private static ExamRecord record(long id, int subject, long time, int score) {
        // The score fills two slots, and the pass flag is score >= 90, so 88 fails and 94 passes.
        return new ExamRecord(id, subject, time, score, 100, score, 600, score >= 90, Collections.<ExamItem>emptyList());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent click(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void examTabShowsSubjectFiguresAndOpensScreens() {
        StudyStats.setSubject(4);
        // For i = 0..7 the scores are 90, 91, 92, 90, 91, 92, 80, 91, with times 1000 to 8000, all
        // for subject 1. Seven of them pass, the best is 92, and id 8 is the newest.
        for (int i = 0; i < 8; i++) StudyStats.examRecords.add(record(i + 1, 1, 1_000L * (i + 1), i == 6 ? 80 : 90 + i % 3));
        // The tab extra 2 makes MainActivity open straight on the exam tab.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        // Idling lets the fragment transaction commit, so the fragment and its view exist.
        ShadowLooper.idleMainLooper();
        ExamFragment fragment = null;
        // fragment stays null if no ExamFragment was added, and requireView below then throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamFragment) fragment = (ExamFragment) f;
        }
        View root = fragment.requireView();

        // Subject 4 has no records: dash for the best score, both empty texts.
        assertEquals("—", text(root, R.id.bestScoreText));
        assertEquals("0", text(root, R.id.examsTakenText));
        assertEquals(View.VISIBLE, root.findViewById(R.id.trendEmptyText).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.historyEmptyText).getVisibility());
        assertTrue(text(root, R.id.examSummaryText).startsWith("科目四"));

        root.findViewById(R.id.subjectOneButton).performClick(); // the 科目一 chip
        // The chip writes the subject into StudyStats, and the tab redraws for that subject.
        assertEquals(1, StudyStats.getSubject());
        assertTrue(text(root, R.id.examSummaryText).startsWith("科目一"));
        assertEquals("7", text(root, R.id.passCountText));
        // Seven of eight is 87.5 percent and the expected text is 87, so the rate is shown without
        // rounding up.
        assertEquals("通过率 87%", text(root, R.id.passRateText));
        assertEquals("92", text(root, R.id.bestScoreText));
        assertEquals("8", text(root, R.id.examsTakenText));
        assertEquals(View.VISIBLE, root.findViewById(R.id.barChartView).getVisibility());
        // Eight records give seven chart bars and five history rows, so both views show only part
        // of the list.
        assertEquals(7, ((BarChartView) root.findViewById(R.id.barChartView)).values.size());
        LinearLayout history = root.findViewById(R.id.historyList);
        assertEquals(5, history.getChildCount());
        assertEquals(View.GONE, root.findViewById(R.id.historyEmptyText).getVisibility());

        // History row 0 is record 8, the one with the latest time, so the newest record comes
        // first.
        Intent result = click(activity, history.getChildAt(0));
        assertEquals(ExamResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(8L, result.getLongExtra("recordId", -1));
        Intent exam = click(activity, root.findViewById(R.id.startExamButton));
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        // The exam is started for the subject currently chosen by the chip.
        assertEquals(1, exam.getIntExtra("subject", 0));
        Intent report = click(activity, root.findViewById(R.id.reportButton));
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
    }

    @Test
    public void reportShowsStudyFiguresAndOpensScreens() {
        List<Question> bank = BankStore.getQuestionsBySubject(1);
        int n = bank.size();
        // Every subject 1 question is answered and all but the first are right. With n = 50, for
        // example, the accuracy is round(4900 / 50) = 98.
        for (int i = 0; i < n; i++) StudyStats.answers.put(bank.get(i).getId(), i != 0);
        // The key is formatted with the same dateFormat StudyStats uses, so the 12 answers count
        // toward the current week.
        String today = StudyStats.dateFormat.format(new java.util.Date());
        StudyStats.dailyAnswered.put(today, 12);
        // Two subject 1 exams: 88 fails and 94 passes, giving two attempts and a best score of 94.
        StudyStats.examRecords.add(record(41, 1, 5_000L, 88));
        StudyStats.examRecords.add(record(42, 1, 9_000L, 94));
        StudyStats.setSubject(1);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();

        // Every question answered, so the prediction is the accuracy.
        int accuracy = Math.round((n - 1) * 100f / n);
        ProgressRingView ring = activity.findViewById(R.id.progressRingView);
        assertEquals(String.valueOf(accuracy), ring.getCenterText());
        assertEquals("累计答题 " + n + " 题 · 正确率 " + accuracy + "%", text(root, R.id.practiceSummaryText));
        assertEquals("已考 2 次 · 最高 94 分", text(root, R.id.examSummaryText));
        assertEquals("本周 12 题", text(root, R.id.weekTotalText));
        // All n questions are answered, so chapter progress reads n of n.
        assertEquals(n + " / " + n, text(root, R.id.chapterProgressText));
        assertEquals("2 次", text(root, R.id.examCountText));
        LinearLayout chapters = activity.findViewById(R.id.chapterProgressList);
        // There is one row per chapter of subject 1, in the order BankStore returns them.
        assertEquals(BankStore.getChaptersBySubject(1).size(), chapters.getChildCount());

        Intent practice = click(activity, chapters.getChildAt(0));
        assertEquals(PracticeActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("chapter", practice.getStringExtra("mode"));
        // The first chapter row opens chapter practice for that chapter's id.
        assertEquals(BankStore.getChaptersBySubject(1).get(0).getId(), practice.getStringExtra("chapterId"));
        RecyclerView records = activity.findViewById(R.id.examRecordList);
        Intent result = click(activity, records.getChildAt(0));
        // The first row of the record list is record 42, the later of the two.
        assertEquals(42L, result.getLongExtra("recordId", -1));

        activity.findViewById(R.id.subjectFourButton).performClick(); // the 科目四 chip: nothing there
        // Subject 4 has no answers or exams. So the ring shows a dash, the empty text appears and
        // the record list is hidden.
        assertEquals("—", ring.getCenterText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.examEmptyText).getVisibility());
        assertEquals(View.GONE, records.getVisibility());
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
