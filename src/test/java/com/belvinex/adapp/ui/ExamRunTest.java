/*
 * Runs ExamActivity and ExamResultActivity under Robolectric against the shared BankStore and a
 * fresh preference store. Tests answer by clicking option rows, move with next and the answer
 * card, confirm or cancel dialogs, advance the paused main looper to drive the countdown, and read
 * the saved ExamRecord from StudyStats. Submission must append a record, keep the newest 50,
 * persist them as JSON and start the result screen with the record id, which the result tests then
 * display, list wrong questions from and act on.
 */
package com.belvinex.adapp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.data.BankStore;
import app.data.StudyStats;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.ExamItem;
import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.model.Question;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7, exam-run part: the mock exam and its result screen. */
@RunWith(RobolectricTestRunner.class)
public class ExamRunTest {
    private SharedPreferences prefs;

    @Before
    public void freshState() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("zhitu_store", 0);
        prefs.edit().clear().commit();
        // commit clears synchronously before StudyStats is pointed at the store; examRecords is
        // emptied so record counts start at 0.
        StudyStats.prefs = prefs;
        StudyStats.examRecords.clear();
    }

    private static ExamActivity startExam(int subject) {
        // The subject extra picks the question bank and the title text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class).putExtra("subject", subject);
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        idle();
        return exam;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickOption(ExamActivity exam, int option) {
        // Option i is child i of optionsContainer; the click goes to its inner optionContainer
        // view.
        exam.binding.optionsContainer.getChildAt(option).findViewById(R.id.optionContainer).performClick();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void examAnswersMarksMovesAndSubmitsAfterAsking() {
        ExamActivity exam = startExam(4);
        // An exam takes 50 questions, or the whole subject bank if smaller; the shipped subject 4
        // bank has 8, so count is 8 here.
        int count = Math.min(50, BankStore.getQuestionsBySubject(4).size());
        assertEquals(count, exam.questions.size());
        assertEquals("科目四 · 模拟考试", text(exam.binding.title));

        clickOption(exam, 0);
        exam.binding.markButton.performClick();
        // Clicking option 0 answered question 0, and marking stored its id; the counter shows 1
        // answered out of count.
        assertEquals("已答 1 / " + count + " · 答题卡", text(exam.binding.answeredCount));
        assertTrue(exam.marked.contains(exam.questions.get(0).getId()));
        exam.binding.nextButton.performClick();
        assertEquals(1, exam.currentIndex);

        // The answered count opens the answer card; a tap on a cell jumps there.
        exam.binding.answeredCount.performClick();
        ((GridLayout) latestDialog().findViewById(R.id.answerGrid)).getChildAt(2).performClick();
        // Cell 2 of the answer grid moves from index 1 to 2, so cells follow question order.
        assertEquals(2, exam.currentIndex);

        // Back asks; "继续考试" stays.
        exam.getOnBackPressedDispatcher().onBackPressed();
        // The positive button would leave; the negative one keeps the exam running.
        assertEquals("退出", text(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE)));
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(exam.isFinishing());

        exam.binding.submitButton.performClick();
        TextView message = latestDialog().findViewById(android.R.id.message);
        // One of count answered leaves count - 1 unanswered, 7 for an 8-question bank; confirming
        // saves a record and opens the result with its id.
        assertEquals("还有 " + (count - 1) + " 题未作答，交卷后将按已答题计分。", text(message));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, StudyStats.examRecords.size());
        Intent next = nextStarted(exam);
        assertEquals(ExamResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(StudyStats.examRecords.get(0).getId(), next.getLongExtra("recordId", -1));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void scoringNeedsAnExactMultipleChoiceMatchAndSingleChoiceReplaces() {
        // A copy of the global bank is put back in finally, so later tests see the shipped
        // questions even when an assertion fails here.
        List<Question> saved = new ArrayList<>(BankStore.questions);
        List<String> none = Collections.emptyList();
        BankStore.questions.clear();
        // t_multi's answer is options 0 and 2; t_single's answer is option 1.
        BankStore.questions.add(new Question("t_multi", 4, "c", "multiple", "M", Arrays.asList("a", "b", "c", "d"),
                Arrays.asList(0, 2), "e", none, 2));
        BankStore.questions.add(new Question("t_single", 4, "c", "single", "S", Arrays.asList("a", "b", "c"),
                Arrays.asList(1), "e", none, 2));
        try {
            // A bank holding fewer than 50 questions gives all of them.
            ExamActivity exam = startExam(4);
            assertEquals(2, exam.questions.size());
            for (int i = 0; i < 2; i++) {
                // The current question is read at each step instead of assuming bank order, and
                // handled by its type.
                Question question = exam.questions.get(exam.currentIndex);
                if (question.isMultiple()) {
                    // Taps toggle: 0, 1, 2 then 1 again leaves exactly the answer 0 and 2.
                    for (int option : new int[]{0, 1, 2, 1}) clickOption(exam, option);
                    assertEquals(Arrays.asList(0, 2), exam.answers.get("t_multi"));
                } else {
                    // The right option, replaced by a wrong one.
                    clickOption(exam, 1);
                    clickOption(exam, 0);
                    assertEquals(Arrays.asList(0), exam.answers.get("t_single"));
                }
                exam.binding.nextButton.performClick();
            }
            // Called directly, so the confirmation dialog is skipped.
            exam.submitExam();

            ExamRecord record = StudyStats.examRecords.get(0);
            // 1 of 2 correct scores 1 * 100 / 2 = 50, so the record is not passed.
            assertEquals(50, record.getScore());
            assertEquals(1, record.getCorrect());
            assertEquals(2, record.getTotal());
            assertFalse(record.getPassed());
            for (ExamItem item : record.getItems()) {
                assertEquals(item.getQid().equals("t_multi"), item.getCorrect());
            }
        } finally {
            BankStore.questions.clear();
            BankStore.questions.addAll(saved);
        }
    }

    @Test
    public void submitKeepsTheNewest50Records() throws Exception {
        List<ExamItem> noItems = Collections.emptyList();
        // Fifty records with ids 1 to 50 fill the limit before the new submit.
        for (int i = 1; i <= 50; i++) {
            StudyStats.examRecords.add(new ExamRecord(i, 1, i, 80, 100, 80, 600, false, noItems));
        }
        ExamActivity exam = startExam(1);
        // Submitting with nothing answered still adds a record.
        exam.submitExam();

        assertEquals(50, StudyStats.examRecords.size());
        // Record 1, the oldest, is dropped; order is kept, so the new record is last, and its id
        // is the one passed to the result screen.
        assertEquals(2, StudyStats.examRecords.get(0).getId());
        assertEquals(nextStarted(exam).getLongExtra("recordId", -1), StudyStats.examRecords.get(49).getId());
        // The stored JSON mirrors the trimmed in-memory list.
        JSONArray stored = new JSONArray(prefs.getString("exam_records", "[]"));
        assertEquals(50, stored.length());
        assertEquals(2, stored.getJSONObject(0).getLong("id"));
    }

    /** Runs the main looper until the given time after the exam started. */
    private static void runUntil(ExamActivity exam, Duration sinceStart) {
        // startTimeMillis must be on the SystemClock.elapsedRealtime clock; the difference is how
        // far idleFor advances the paused looper, which also moves that clock.
        long until = exam.startTimeMillis + sinceStart.toMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(until - SystemClock.elapsedRealtime()));
    }

    @Test
    public void timerTurnsRedUnderFiveMinutesAndSubmitsWhenTimeIsUp() {
        // Subject 4 has 30 minutes.
        ExamActivity exam = startExam(4);
        // 25 min 1 s gone of 30 leaves 4:59, under five minutes, so the text turns red.
        runUntil(exam, Duration.ofMinutes(25).plusSeconds(1));
        assertEquals("04:59", text(exam.binding.timeLeftText));
        assertEquals(ContextCompat.getColor(exam, R.color.sz_red), exam.binding.timeLeftText.getCurrentTextColor());
        exam.binding.timeLeftRow.performClick();
        assertEquals("剩余时间不足 5 分钟时，计时会变为红色提醒", ShadowToast.getTextOfLatestToast());

        runUntil(exam, Duration.ofMinutes(29).plusSeconds(59));
        // One second before the limit nothing has been submitted.
        assertTrue(StudyStats.examRecords.isEmpty());
        runUntil(exam, Duration.ofMinutes(30).plusSeconds(1));
        assertEquals("00:00", text(exam.binding.timeLeftText));
        assertEquals(1, StudyStats.examRecords.size());
        // The saved duration is the full 1800 seconds, not the 1801 the looper ran.
        assertEquals(1800, StudyStats.examRecords.get(0).getDurationSec());
        assertEquals(ExamResultActivity.class.getName(), nextStarted(exam).getComponent().getClassName());
        assertTrue(exam.isFinishing());
    }

    private static ExamResultActivity showResult(long recordId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamResultActivity.class).putExtra("recordId", recordId);
        ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class, intent).setup().get();
        idle();
        return result;
    }

    @Test
    public void resultShowsTheRecordWrongQuestionsAndItsActions() {
        List<Question> bank = BankStore.getQuestionsBySubject(1);
        Question wrong = bank.get(0);
        // Three items: one unanswered and wrong, one right, and one wrong whose id is no longer in
        // the bank.
        List<ExamItem> items = Arrays.asList(
                new ExamItem(wrong.getId(), Collections.emptyList(), false),
                new ExamItem(bank.get(1).getId(), bank.get(1).getAnswer(), true),
                new ExamItem("no_longer_in_bank", Arrays.asList(0), false));
        // Score 72 with an 18-point gap implies a pass line of 90; 125 seconds shows as 02:05.
        StudyStats.examRecords.add(new ExamRecord(777L, 1, System.currentTimeMillis(), 72, 100, 72, 125, false, items));
        ExamResultActivity result = showResult(777L);

        assertEquals("72", result.binding.ringScore.getCenterText());
        assertEquals("未通过", text(result.binding.resultText));
        assertEquals("距及格线还差 18 分", text(result.binding.gapText));
        assertEquals("科目一 · 100 题", text(result.binding.subjectText));
        assertEquals("02:05", text(result.binding.durationText));
        // Wrong count comes from the record's numbers, 100 total minus 72 correct = 28, not from
        // its three items.
        assertEquals("28", text(result.binding.wrongCount));
        // Only the wrong question still in the bank is listed.
        assertEquals("1 题", text(result.binding.countText));
        assertEquals(View.GONE, result.binding.wrongEmptyText.getVisibility());

        RecyclerView list = result.binding.wrongList;
        assertEquals(1, list.getAdapter().getItemCount());
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // An empty chosen list is shown as unanswered.
        assertEquals("你的答案：未作答", text(row.findViewById(R.id.chosenView)));
        assertEquals("正确答案：" + wrong.getAnswerText(), text(row.findViewById(R.id.correctView)));
        TextView toggle = row.findViewById(R.id.toggleView);
        // The toggle expands the explanation; clicking the row itself collapses it again.
        toggle.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.explainView).getVisibility());
        assertEquals("收起解析", text(toggle));
        row.performClick();
        assertEquals(View.GONE, row.findViewById(R.id.explainView).getVisibility());
        assertEquals("展开解析", text(toggle));

        // 错题重练 opens wrong-question practice; 再考一次 starts a new exam of the subject.
        assertEquals("错题重练", text(result.binding.redoWrongButton));
        result.binding.redoWrongButton.performClick();
        Intent practice = nextStarted(result);
        assertEquals(PracticeActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("wrong", practice.getStringExtra("mode"));
        assertEquals("再考一次", text(result.binding.retakeButton));
        result.binding.retakeButton.performClick();
        Intent exam = nextStarted(result);
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(1, exam.getIntExtra("subject", 0));
        // After these two actions the result screen is finishing.
        assertTrue(result.isFinishing());
    }

    @Test
    public void unknownRecordIdClosesTheResult() {
        StudyStats.examRecords.add(new ExamRecord(1L, 1, 1L, 95, 100, 95, 600, true, Collections.emptyList()));
        // An id with no matching record makes the result screen finish straight away.
        assertTrue(showResult(2L).isFinishing());
    }
}
