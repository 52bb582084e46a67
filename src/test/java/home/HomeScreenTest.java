/*
 * Robolectric tests that launch MainActivity with a chosen tab extra and check its header, tab
 * strip, pager and home page. The figures come from data seeded into the static StudyStats store
 * and from the built-in BankStore content. Each test resets that shared store, writes answers,
 * study days or preference counters, launches, and then reads texts, layout weights and started
 * intents back from the views. The store is static and outlives any one activity, so every figure
 * must be seeded before launch or before the refresh being tested.
 */
package home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.belvinex.adapp.R;
import com.belvinex.adapp.ui.ExamActivity;
import com.belvinex.adapp.ui.GuideHostActivity;
import com.belvinex.adapp.ui.MainActivity;
import com.belvinex.adapp.ui.PracticeActivity;
import com.belvinex.adapp.ui.TipDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import app.data.BankStore;
import app.data.StudyStats;
import app.ui.ExamFragment;
import app.ui.HomeFragment;
import app.ui.PracticeFragment;
import app.ui.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity (header, tabs, pages) and its home tab, HomeFragment. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Runs before every test: StudyStats is static, so without this the counters, days and answers
     * of one test would leak into later ones.
     */
    @Before
    public void clear() {
        StudyStats.clearStats();
        StudyStats.setSubject(1);
        // A daily target of 20 fixes the goal text and the progress bar ratio; commit writes
        // synchronously, so the value is stored before launch reads it.
        StudyStats.prefs.edit().putInt("daily_target", 20).commit();
    }

    /**
     * Builds MainActivity with a "tab" extra and drives it through create, start and resume.
     */
    private static ActivityController<MainActivity> launch(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", tab);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs work posted to the main looper during setup, so the selected page and its figures
        // exist before any assertion.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Formats the date daysBack days before now with the same formatter StudyStats keys its days
     * by, so today(1) is yesterday's key.
     */
    private static String today(int daysBack) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysBack);
        return StudyStats.dateFormat.format(day.getTime());
    }

    /**
     * Marks the first n questions of the chapter correct and every later one wrong, because
     * correct-- > 0 tests the old value: with n = 2 the answers go true, true, false, false, and
     * so on.
     */
    private static void answer(String chapterId, int correct) {
        for (com.belvinex.adapp.model.Question q : BankStore.questions) {
            if (q.getChapter().equals(chapterId)) StudyStats.answers.put(q.getId(), correct-- > 0);
        }
    }

    @Test
    public void mainShowsHeaderOnResumeAndFourTabbedPages() {
        StudyStats.studyDays.add(today(0));
        StudyStats.studyDays.add(today(1));
        // Today and yesterday give a streak of 2; 37 correct of 45 is 82.2%, shown as 82%.
        StudyStats.prefs.edit().putInt("ans_total", 45).putInt("cor_total", 37).commit();
        ActivityController<MainActivity> controller = launch(0);
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertEquals("连续 2 天", text(root, R.id.mainStreakText));
        assertEquals("已累计 45 题 · 正确率 82%", text(root, R.id.statsText));

        // Only the answered total changes: 37 of 46 is 80.4%, shown as 80%, which appears only if
        // the header is read again on resume and not just on create.
        StudyStats.prefs.edit().putInt("ans_total", 46).commit();
        controller.pause().resume();
        assertEquals("已累计 46 题 · 正确率 80%", text(root, R.id.statsText));

        TabLayout tabs = root.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"学堂", "题库", "考场", "我的"};
        Class<?>[] pages = {HomeFragment.class, PracticeFragment.class, ExamFragment.class, SettingsFragment.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            // Page fragments are found by the tags "f0" to "f3", which ViewPager2's
            // FragmentStateAdapter builds from each page's item id.
            assertEquals(pages[i], activity.getSupportFragmentManager().findFragmentByTag("f" + i).getClass());
        }
        assertEquals(0, ((ViewPager2) root.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void tabExtraIsClampedToThePages() {
        // An extra of 7 is past the last page and lands on page 3; -2 lands on page 0.
        ViewPager2 high = launch(7).get().findViewById(R.id.pager);
        assertEquals(3, high.getCurrentItem());
        ViewPager2 low = launch(-2).get().findViewById(R.id.pager);
        assertEquals(0, low.getCurrentItem());
    }

    @Test
    public void selectedPageRefreshesItsFigures() {
        MainActivity activity = launch(1).get();
        View home = activity.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        // The count is written after launch, so the home page still shows its old figure until
        // selecting its tab refreshes it.
        StudyStats.dailyAnswered.put(today(0), 5);
        // A tab tap scrolls smoothly: the page is selected (and refreshed) before it is resumed.
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).select();
        assertEquals("5", text(home, R.id.answeredText));
    }

    @Test
    public void homeShowsTodayHeatGridSignsAndTip() {
        StudyStats.dailyAnswered.put(today(0), 12);
        StudyStats.dailyCorrect.put(today(0), 9);
        StudyStats.studyDays.add(today(0));
        View home = launch(0).get().getSupportFragmentManager().findFragmentByTag("f0").requireView();

        assertEquals("12", text(home, R.id.answeredText));
        assertEquals("目标 20 题", text(home, R.id.goalText));
        // 9 correct of 12 answered today is 75%.
        assertEquals("今日正确率 75%", text(home, R.id.todayAccuracyText));
        assertEquals("连续 1 天", text(home, R.id.homeStreakText));
        assertEquals("科目一", text(home, R.id.subjectText));
        // The bar's weight is answered over target: 12 / 20 = 0.6.
        assertEquals(0.6f, ((LinearLayout.LayoutParams) home.findViewById(R.id.progressView).getLayoutParams()).weight, 0.001f);

        // One cell per recent day, oldest first: today (last) is shaded, an empty day is not.
        GridLayout grid = home.findViewById(R.id.heatGrid);
        // Index 27 is today with 12 answers and index 26 is yesterday with none, so their colours
        // must differ.
        assertEquals(28, grid.getChildCount());
        assertNotEquals(((ColorDrawable) grid.getChildAt(26).getBackground()).getColor(),
                ((ColorDrawable) grid.getChildAt(27).getBackground()).getColor());

        // With no answers recorded, the hint counts the three chapters offered for subject 1.
        assertEquals("共 3 章 · 按弱项排序", text(home, R.id.recommendHint));
        assertEquals(BankStore.signs.size() + " 个交通标志 · " + BankStore.getSignCategories().size() + " 类速查",
                text(home, R.id.signsSummaryText));
        // The daily tip is chosen by day of year modulo the tip count: day 45 with 10 tips picks
        // index 5.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % BankStore.tips.size();
        assertEquals(BankStore.tips.get(day).getTitle(), text(home, R.id.tipTitleText));
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        // Subject 4 is set before launch, so every intent started from the home page must carry
        // it.
        StudyStats.setSubject(4);
        MainActivity activity = launch(0).get();
        View home = activity.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        int[] practice = {R.id.startPracticeButton, R.id.orderModeButton, R.id.randomModeButton, R.id.wrongModeButton};
        // Both the start button and the order-mode button open order practice.
        String[] modes = {"order", "order", "random", "wrong"};
        for (int i = 0; i < 4; i++) {
            Intent intent = click(activity, home.findViewById(practice[i]));
            assertEquals(PracticeActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(modes[i], intent.getStringExtra("mode"));
            assertEquals(4, intent.getIntExtra("subject", 0));
        }
        Intent exam = click(activity, home.findViewById(R.id.examModeButton));
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(4, exam.getIntExtra("subject", 0));
        assertEquals(GuideHostActivity.class.getName(), click(activity, home.findViewById(R.id.guideCard)).getComponent().getClassName());
        Intent tip = click(activity, home.findViewById(R.id.dailyTipCard));
        assertEquals(TipDetailActivity.class.getName(), tip.getComponent().getClassName());
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % BankStore.tips.size();
        assertEquals(BankStore.tips.get(day).getId(), tip.getStringExtra("tipId"));
    }

    @Test
    public void weakestChaptersComeFirstAndATapPracticesThatChapter() {
        // k1_c3 gets no correct answers and k1_c1 the most, so weakest first gives c3, c2, c1.
        answer("k1_c1", 4);
        answer("k1_c2", 2);
        answer("k1_c3", 0);
        MainActivity activity = launch(0).get();
        LinearLayout list = activity.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.recommendList);
        String[] order = {"k1_c3", "k1_c2", "k1_c1"};
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(BankStore.findChapterById(order[i]).getName(), text(list.getChildAt(i), R.id.chapterName));
        }
        // Tapping the top row must start chapter practice for the weakest chapter.
        Intent intent = click(activity, list.getChildAt(0));
        assertEquals("chapter", intent.getStringExtra("mode"));
        assertEquals("k1_c3", intent.getStringExtra("chapterId"));
    }

    @Test
    public void progressBarFillsAtMostFull() {
        // 30 answers against a target of 20 would give 1.5, but the weight stops at 1.
        StudyStats.dailyAnswered.put(today(0), 30);
        View home = launch(0).get().getSupportFragmentManager().findFragmentByTag("f0").requireView();
        assertEquals(1f, ((LinearLayout.LayoutParams) home.findViewById(R.id.progressView).getLayoutParams()).weight, 0.001f);
    }

    /**
     * Clicks the view and returns the last intent started from the activity, taking it off the
     * shadow's queue; it is null if the click started nothing.
     */
    private static Intent click(MainActivity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
