/*
 * Robolectric tests of the practice tab fragment inside MainActivity, and of PracticeActivity
 * launched directly with subject, mode and chapter extras. Each test clears the static StudyStats
 * store and seeds answers, favourites or saved positions in its preferences. It then launches,
 * taps options and buttons, and checks the bound views, recorded statistics, toasts, dialogs and
 * started intents. Saved positions are zero-based and stored under keys built from subject, mode
 * and chapter id, such as pos_1_order_ or pos_1_chapter_k1_c2, while the progress text counts from
 * 1.
 */
package practice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.VibratorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belvinex.adapp.R;
import com.belvinex.adapp.ui.ExamActivity;
import com.belvinex.adapp.ui.MainActivity;
import com.belvinex.adapp.ui.PracticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import app.binding.ActivityPracticeBinding;
import app.data.StudyStats;
import app.ui.PracticeFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The practice tab (PracticeFragment) and the practice screen (PracticeActivity) in each mode. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Resets the shared static store and selects subject 1, so every test starts with no answers,
     * favourites or positions.
     */
    @Before
    public void clear() {
        StudyStats.clearStats();
        StudyStats.setSubject(1);
    }

    /**
     * Always launches subject 1; chapterId is null for modes that don't use it.
     */
    private static PracticeActivity launch(String mode, String chapterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeActivity.class)
                .putExtra("subject", 1).putExtra("mode", mode).putExtra("chapterId", chapterId);
        return Robolectric.buildActivity(PracticeActivity.class, intent).setup().get();
    }

    private static View option(PracticeActivity activity, int i) {
        // Each option row is a child of optionsContainer, and its clickable part is the inner
        // optionContainer.
        return activity.binding.optionsContainer.getChildAt(i).findViewById(R.id.optionContainer);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Taps a view and lets its fade and posted work run. */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static AlertDialog dialog() {
        // Returns the most recently created dialog, which may already be dismissed.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void practiceTabShowsSubjectFiguresAndOpensEachList() {
        // One right and one wrong answer in subject 1 mean two practised, one to review, and ten
        // of the twelve still unanswered.
        StudyStats.answers.put("k1_001", true);
        StudyStats.answers.put("k1_002", false);
        StudyStats.favorites.add("k1_003");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 1)).setup().get();
        ShadowLooper.idleMainLooper();
        PracticeFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PracticeFragment) fragment = (PracticeFragment) f;
        }
        View root = fragment.requireView();
        assertEquals("共 12 题", text(root.findViewById(R.id.questionCountText)));
        assertEquals("1 道待复习", text(root.findViewById(R.id.reviewCountText)));
        assertEquals("1 道已收藏", text(root.findViewById(R.id.favoriteCountText)));
        assertEquals("10 道", text(root.findViewById(R.id.unansweredCountText)));
        assertEquals("已练 2 题 · 答对 1 题", text(root.findViewById(R.id.practiceProgressText)));

        // The chip of the subject already shown changes nothing; the other one switches to subject 4.
        StudyStats.favorites.add("k1_004");
        root.findViewById(R.id.subjectOneButton).performClick();
        assertEquals("1 道已收藏", text(root.findViewById(R.id.favoriteCountText)));
        // Switching reads everything again for subject 4, which has no answers yet, so practised
        // and correct both drop to 0.
        root.findViewById(R.id.subjectFourButton).performClick();
        assertEquals(4, StudyStats.getSubject());
        assertEquals("共 8 题", text(root.findViewById(R.id.questionCountText)));
        assertEquals("已练 0 题 · 答对 0 题", text(root.findViewById(R.id.practiceProgressText)));

        ViewGroup chapters = root.findViewById(R.id.chapterList);
        assertEquals(2, chapters.getChildCount());
        // The second chapter row of subject 4 must start chapter practice for k4_c2.
        chapters.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("subject", 0));
        assertEquals("chapter", started.getStringExtra("mode"));
        assertEquals("k4_c2", started.getStringExtra("chapterId"));

        int[] rows = {R.id.orderPracticeRow, R.id.randomPracticeRow, R.id.wrongPracticeRow, R.id.favoriteRow, R.id.unansweredRow};
        String[] modes = {"order", "random", "wrong", "favorite", "unanswered"};
        // Each mode row starts practice in its own mode and never passes a chapter id.
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(modes[i], started.getStringExtra("mode"));
            assertNull(started.getStringExtra("chapterId"));
        }
    }

    @Test
    public void eachModeLoadsItsQuestionsAndTitle() {
        StudyStats.answers.put("k1_001", false);
        StudyStats.answers.put("k1_005", true);
        StudyStats.favorites.add("k1_009");
        // Expected totals follow from the seed: one wrong answer fills the wrong list, two
        // answered leave 10 unanswered, there is one favourite, and chapter k1_c2 holds 4
        // questions.
        String[][] cases = {{"order", "12", "顺序练习"}, {"random", "12", "随机练习"}, {"wrong", "1", "错题重练"},
                {"chapter", "4", "章节练习"}, {"unanswered", "10", "未做题目"}, {"favorite", "1", "我的收藏"}};
        for (String[] c : cases) {
            ActivityPracticeBinding b = launch(c[0], "chapter".equals(c[0]) ? "k1_c2" : null).binding;
            assertEquals(c[0], "1 / " + c[1], text(b.progressText));
            assertEquals(c[2], text(b.toolbarTitle));
        }
    }

    @Test
    public void singleChoiceIsJudgedAtOnceAndRecorded() {
        // Vibration is switched on so the pattern played for the wrong answer can be read from the
        // vibrator shadow.
        StudyStats.prefs.edit().putBoolean("vibrate", true).apply();
        PracticeActivity activity = launch("order", null);
        ActivityPracticeBinding b = activity.binding;
        assertEquals("单选题", text(b.typeBadge));
        // Single-choice questions have no submit button; a tap judges the answer at once.
        assertEquals(View.GONE, b.submitButton.getVisibility());
        // Option A is wrong for k1_001, whose answer is B.
        tap(option(activity, 0));

        assertEquals(View.VISIBLE, b.answerPanel.getVisibility());
        assertEquals("回答错误", text(b.resultText));
        assertEquals("正确答案：B", text(b.correctAnswerText));
        assertEquals("初次申领机动车驾驶证后的12个月为实习期。", text(b.explainText));
        assertEquals("#实习期   #驾驶证", text(b.tagsText));
        // The picked option is marked wrong, the right one right, the others unmarked.
        assertEquals(View.VISIBLE, option(activity, 0).findViewById(R.id.optionMark).getVisibility());
        assertEquals(View.VISIBLE, option(activity, 1).findViewById(R.id.optionMark).getVisibility());
        assertEquals(View.GONE, option(activity, 2).findViewById(R.id.optionMark).getVisibility());
        assertEquals(Boolean.FALSE, StudyStats.answers.get("k1_001"));
        // ans_1 and cor_1 count answered and correct questions for subject 1: one answered, none
        // correct.
        assertEquals(1, StudyStats.prefs.getInt("ans_1", 0));
        assertEquals(0, StudyStats.prefs.getInt("cor_1", 0));
        assertEquals(Integer.valueOf(1), StudyStats.dailyAnswered.get(StudyStats.dateFormat.format(new java.util.Date())));
        VibratorManager manager = (VibratorManager) activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
        // The pattern alternates off and on times in milliseconds: no delay, 16 on, 70 off, 16 on.
        assertArrayEquals(new long[]{0, 16, 70, 16}, shadowOf(manager.getDefaultVibrator()).getPattern());

        // A later tap on the answered question is ignored.
        tap(option(activity, 1));
        assertEquals("回答错误", text(b.resultText));
        assertEquals(1, StudyStats.prefs.getInt("ans_1", 0));
    }

    @Test
    public void multipleChoiceIsPickedThenSubmitted() {
        // Saved position 3 opens the fourth question, k1_004, which is multiple choice.
        StudyStats.prefs.edit().putInt("pos_1_order_", 3).apply();
        PracticeActivity activity = launch("order", null);
        ActivityPracticeBinding b = activity.binding;
        assertEquals("多选题", text(b.typeBadge));
        assertEquals(View.VISIBLE, b.submitButton.getVisibility());
        assertFalse(b.submitButton.isEnabled());
        // With nothing picked, submit is disabled and dimmed to 0.45 alpha.
        assertEquals(0.45f, b.submitButton.getAlpha(), 0.001f);

        tap(option(activity, 2));
        tap(option(activity, 3));
        // The second tap on option 3 unpicks it, leaving A and C, and picking alone never shows
        // the answer panel.
        tap(option(activity, 3));
        tap(option(activity, 0));
        assertTrue(b.submitButton.isEnabled());
        assertEquals(View.GONE, b.answerPanel.getVisibility());
        // Adding B makes the pick A, B, C, which matches the answer on submit.
        tap(option(activity, 1));
        tap(b.submitButton);

        assertEquals("回答正确", text(b.resultText));
        assertEquals("正确答案：ABC", text(b.correctAnswerText));
        assertEquals(View.GONE, b.submitButton.getVisibility());
        assertEquals(Boolean.TRUE, StudyStats.answers.get("k1_004"));
        assertEquals(1, StudyStats.prefs.getInt("cor_1", 0));
    }

    @Test
    public void positionIsSavedPerModeAndComesBack() {
        PracticeActivity activity = launch("chapter", "k1_c2");
        assertFalse(activity.binding.prevButton.isEnabled());
        // Two steps forward and one back leave index 1, shown as 2 / 4 and already saved as 1.
        tap(activity.binding.nextButton);
        tap(activity.binding.nextButton);
        tap(activity.binding.prevButton);
        assertEquals("2 / 4", text(activity.binding.progressText));
        assertEquals(1, StudyStats.prefs.getInt("pos_1_chapter_k1_c2", -1));
        tap(activity.binding.backButton);
        assertTrue(activity.isFinishing());

        assertEquals("2 / 4", text(launch("chapter", "k1_c2").binding.progressText));
        // Order mode has its own key, so the chapter's saved position does not carry over.
        assertEquals("1 / 12", text(launch("order", null).binding.progressText));
        // Modes without a position start at the first question.
        StudyStats.favorites.addAll(Arrays.asList("k1_001", "k1_002"));
        // Even with position 1 stored under the favourite key, the favourite list opens at 1 / 2.
        StudyStats.prefs.edit().putInt("pos_1_favorite_", 1).apply();
        assertEquals("1 / 2", text(launch("favorite", null).binding.progressText));
    }

    @Test
    public void favouriteButtonTogglesAndStores() {
        PracticeActivity activity = launch("order", null);
        tap(activity.binding.favoriteButton);
        // The first tap adds k1_001 and writes the set to preferences; the second removes it and
        // shows the other toast.
        assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(StudyStats.prefs.getStringSet("favorites", null).contains("k1_001"));
        tap(activity.binding.favoriteButton);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(StudyStats.favorites.contains("k1_001"));
    }

    @Test
    public void pastTheLastQuestionTheSummaryOffersAnotherRoundOrTheExam() {
        // Position 2 in the four-question chapter k1_c1 opens its third question.
        StudyStats.prefs.edit().putInt("pos_1_chapter_k1_c1", 2).apply();
        PracticeActivity activity = launch("chapter", "k1_c1");
        tap(option(activity, 0));
        tap(activity.binding.nextButton);
        // On the last question, the next button is relabelled to finish the round.
        assertEquals("完成本轮", text(activity.binding.nextButton));
        tap(option(activity, 0));
        // This answers the last question, making two judged in the round, one of them right.
        tap(activity.binding.submitButton);
        tap(activity.binding.nextButton);

        AlertDialog summary = dialog();
        // Two answered with one correct gives 1 / 2 = 50%.
        assertEquals("已作答 2 题，正确 1 题，正确率 50%。", text(summary.findViewById(android.R.id.message)));
        // The positive button starts a new round: back to the first question, saved position reset
        // to 0, and the answer panel hidden.
        tap(summary.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1 / 4", text(activity.binding.progressText));
        assertEquals(0, StudyStats.prefs.getInt("pos_1_chapter_k1_c1", -1));
        assertEquals(View.GONE, activity.binding.answerPanel.getVisibility());

        // Four steps from the first question go past the last one with nothing answered, and the
        // summary shows 0% for zero answers.
        for (int i = 0; i < 4; i++) tap(activity.binding.nextButton);
        assertEquals("已作答 0 题，正确 0 题，正确率 0%。", text(dialog().findViewById(android.R.id.message)));
        // The neutral button opens the exam for the same subject and closes practice.
        tap(dialog().getButton(DialogInterface.BUTTON_NEUTRAL));
        Intent exam = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(1, exam.getIntExtra("subject", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answerCardShowsEachStateAndJumps() {
        PracticeActivity activity = launch("order", null);
        // Option B answers the first question correctly before the answer card is opened.
        tap(option(activity, 1));
        tap(activity.binding.showAnswerButton);
        ViewGroup grid = dialog().findViewById(R.id.answerGrid);
        // The card has one cell per question in the round.
        assertEquals(12, grid.getChildCount());
        // Tapping cell 5 closes the card and jumps to the sixth question, saving index 5.
        tap(grid.getChildAt(5));
        assertFalse(dialog().isShowing());
        assertEquals("6 / 12", text(activity.binding.progressText));
        assertEquals(5, StudyStats.prefs.getInt("pos_1_order_", -1));
    }

    @Test
    public void emptyModeShowsItsPanelAndExitOpensOrderPractice() {
        // With no answers recorded, wrong mode has no questions to show.
        PracticeActivity activity = launch("wrong", null);
        ActivityPracticeBinding b = activity.binding;
        assertEquals(View.VISIBLE, b.emptyPanel.getVisibility());
        assertEquals(View.GONE, b.contentScroll.getVisibility());
        assertEquals(View.GONE, b.showAnswerButton.getVisibility());
        // isShown is false when the view or any of its ancestors is hidden.
        assertFalse(b.favoriteButton.isShown() || b.prevButton.isShown() || b.nextButton.isShown());
        assertEquals("还没有错题", text(b.emptyTitle));
        assertEquals("0 / 0", text(b.progressText));
        assertEquals("去顺序练习", text(b.exitButton));
        // The exit button of an empty wrong list opens order practice and finishes this screen.
        tap(b.exitButton);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals("order", order.getStringExtra("mode"));
        assertTrue(activity.isFinishing());

        // An unknown chapter id also gives an empty list, but its exit only finishes and starts
        // nothing.
        PracticeActivity chapter = launch("chapter", "none");
        assertEquals("本章暂无题目", text(chapter.binding.emptyTitle));
        tap(chapter.binding.exitButton);
        assertNull(shadowOf(chapter).getNextStartedActivity());
        assertTrue(chapter.isFinishing());
    }
}
