/*
 * Drives the 我的 tab hosted in MainActivity and the separate SettingsActivity under Robolectric,
 * checking the statistics shown, the exam-date countdown, stored feedback, clearing of study data,
 * the preference rows, and which screen each row starts. Every test begins from an emptied
 * preference store that is also installed as StudyStats.prefs, so values written by one test
 * cannot reach another. Helpers find a row by its exact label, click the label's parent, and drain
 * the main looper so posted work and dialogs settle before anything is asserted.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.data.StudyStats;

import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.ui.AboutActivity;
import com.belvinex.adapp.ui.MainActivity;
import com.belvinex.adapp.ui.PrivacyActivity;
import com.belvinex.adapp.ui.ReportActivity;
import com.belvinex.adapp.ui.SettingsActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the 我的 tab (SettingsFragment) and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Same store that StudyStats reads and writes; tests put inputs in it by key and read results
     * back the same way.
     */
    private SharedPreferences prefs;

    @Before
    public void freshPrefs() {
        // StudyStats.prefs is static and App sets it only once per JVM: point it at this test's store.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("zhitu_store", 0);
        // commit is synchronous, so the store is already empty when StudyStats is pointed at it
        // and cleared.
        prefs.edit().clear().commit();
        StudyStats.prefs = prefs;
        StudyStats.clearStats();
    }

    /** Opens MainActivity on the 我的 tab and returns its SettingsFragment. */
    private SettingsFragment openMineTab() {
        // Tab extra 3 selects the 我的 tab; setup takes the activity through create, start and
        // resume before the looper is drained.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        // Only a SettingsFragment that already has a view counts; one without a view has nothing
        // to click.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment && f.getView() != null) return (SettingsFragment) f;
        }
        throw new AssertionError("SettingsFragment not shown");
    }

    private static void idle() {
        // The main looper is paused, so queued tasks such as showing dialogs and posted refreshes
        // run only when drained here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the label, or null;
     * matching is exact, so a label that starts another is not confused with it.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row that carries the given label. */
    private static void clickRow(View root, String label) {
        ((View) findText(root, label).getParent()).performClick();
        // If the label is missing, findText returns null and the click above fails with
        // NullPointerException.
        idle();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reports the next
        // launch after the last check, or null when none is queued.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The cast requires an appcompat AlertDialog; its positive button is clicked, then the looper
     * is drained so the handler's work completes.
     */
    private static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String dateInDays(int days) {
        // Built from today on the device clock with StudyStats' own formatter, so expected strings
        // match the stored format; 0 is today, -1 yesterday.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return StudyStats.dateFormat.format(c.getTime());
    }

    @Test
    public void mineTabShowsStatsAndRowsOpenTheirScreens() {
        // 3 answered with 2 correct is 2/3, shown rounded as 67%.
        prefs.edit().putInt("ans_total", 3).putInt("cor_total", 2).commit();
        // The eighth argument is the pass flag: true here and false in the next record, so the
        // passed count must read 1.
        StudyStats.examRecords.add(new ExamRecord(1, 1, 1000, 95, 100, 95, 60, true, Collections.emptyList()));
        StudyStats.examRecords.add(new ExamRecord(2, 1, 2000, 60, 100, 60, 60, false, Collections.emptyList()));
        // One study day, today, makes both the streak and the total 1.
        StudyStats.studyDays.add(dateInDays(0));
        SettingsFragment fragment = openMineTab();
        assertEquals("3", fragment.binding.totalAnsweredText.getText().toString());
        assertEquals("67%", fragment.binding.accuracyText.getText().toString());
        assertEquals("1", fragment.binding.passedExamsText.getText().toString());
        assertEquals("连续学习 1 天 · 累计 1 天", fragment.binding.streakText.getText().toString());
        assertEquals("科目一", fragment.binding.subjectText.getText().toString());

        View root = fragment.getView();
        Activity host = fragment.requireActivity();
        // Each row must start exactly one activity; started consumes it, so these four checks
        // cannot see each other's launches.
        clickRow(root, "学习报告");
        assertEquals(ReportActivity.class.getName(), started(host));
        clickRow(root, "偏好设置");
        assertEquals(SettingsActivity.class.getName(), started(host));
        clickRow(root, "关于速练通");
        assertEquals(AboutActivity.class.getName(), started(host));
        clickRow(root, "隐私与数据说明");
        assertEquals(PrivacyActivity.class.getName(), started(host));

        // The exam-date row opens a picker at today; the picked date is stored and counted down.
        fragment.binding.examDateRow.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // The picker opens at today; only the day of month is compared.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDatePicker().getDayOfMonth());
        Calendar inThree = Calendar.getInstance();
        inThree.add(Calendar.DAY_OF_YEAR, 3);
        // Calendar months and DatePicker months both count from 0, so the values pass straight
        // through.
        picker.updateDate(inThree.get(Calendar.YEAR), inThree.get(Calendar.MONTH), inThree.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(dateInDays(3), prefs.getString("exam_date", null));
        // Three days ahead is stored in the formatter's form, and the countdown text names 3 days.
        assertEquals("距考试还有 3 天，按仪表盘节奏推进", fragment.binding.countdownText.getText().toString());
    }

    @Test
    public void countdownShowsNotSetPastAndToday() {
        SettingsFragment fragment = openMineTab();
        assertEquals("还未设置考试日期，点击设置", fragment.binding.countdownText.getText().toString());
        // Cases run in order: nothing stored, yesterday, then today. Each date is written straight
        // to the store, so refresh is called to redraw the text from it.
        prefs.edit().putString("exam_date", dateInDays(-1)).commit();
        fragment.refresh();
        assertEquals("考试日期已过，点击更新", fragment.binding.countdownText.getText().toString());
        prefs.edit().putString("exam_date", dateInDays(0)).commit();
        fragment.refresh();
        assertEquals("就是今天考试，保持节奏", fragment.binding.countdownText.getText().toString());
    }

    @Test
    public void feedbackIsStoredAndEmptyTextOnlyToasts() throws Exception {
        SettingsFragment fragment = openMineTab();
        clickRow(fragment.getView(), "意见反馈");
        // The EditText is found by searching the dialog's decor view; whitespace-only input must
        // be treated as empty.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("   ");
        confirm(dialog);
        assertEquals("还没有填写内容", ShadowToast.getTextOfLatestToast());
        // A blank entry only toasts and leaves the feedback key unwritten.
        assertNull(prefs.getString("feedback", null));

        clickRow(fragment.getView(), "意见反馈");
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText(" 题目有错 ");
        confirm(dialog);
        assertEquals("已保存在本机，谢谢你的建议", ShadowToast.getTextOfLatestToast());
        // Feedback is a JSON array of objects; after one blank and one real entry it holds one,
        // with surrounding spaces trimmed from its text.
        JSONArray stored = new JSONArray(prefs.getString("feedback", "[]"));
        assertEquals(1, stored.length());
        assertEquals("题目有错", stored.getJSONObject(0).getString("text"));
    }

    /**
     * Same depth-first walk as findText, returning the first EditText whatever its text, or null.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void clearDataAsksThenClearsProgress() {
        prefs.edit().putInt("ans_total", 5).putInt("cor_total", 5).commit();
        SettingsFragment fragment = openMineTab();
        assertEquals("5", fragment.binding.totalAnsweredText.getText().toString());
        clickRow(fragment.getView(), "清除学习数据");
        // Clicking the row only asks; nothing is cleared until the dialog is confirmed.
        assertEquals(5, prefs.getInt("ans_total", 0));
        confirm(ShadowDialog.getLatestDialog());
        // contains being false shows the key was removed, not set to 0.
        assertFalse(prefs.contains("ans_total"));
        assertEquals("0", fragment.binding.totalAnsweredText.getText().toString());
        // With no answers the accuracy reads 0%.
        assertEquals("0%", fragment.binding.accuracyText.getText().toString());
        assertEquals("学习数据已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsScreenStoresDateTargetAndVibration() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = activity.binding.root;
        // With an empty store these are the defaults: no exam date, a target of 20 and vibration
        // on.
        assertEquals("未设置", activity.binding.examDateText.getText().toString());
        assertEquals("20 题", activity.binding.dailyTargetText.getText().toString());
        assertEquals("开启", activity.binding.vibrateText.getText().toString());
        assertEquals("v1.0.0", activity.binding.versionText.getText().toString());

        clickRow(root, "考试日期");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the picker unchanged stores today's date and shows it in the row.
        assertEquals(dateInDays(0), prefs.getString("exam_date", null));
        assertEquals(dateInDays(0), activity.binding.examDateText.getText().toString());

        clickRow(root, "每日练习目标");
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 being checked matches the default of 20; clicking position 3 stores 50.
        assertEquals(1, choices.getCheckedItemPosition());
        choices.performItemClick(null, 3, 3);
        idle();
        assertEquals(50, prefs.getInt("daily_target", 0));
        assertEquals("50 题", activity.binding.dailyTargetText.getText().toString());

        clickRow(root, "震动反馈");
        // One tap on the row flips vibration from the default on to off and stores false.
        assertFalse(prefs.getBoolean("vibrate", true));
        assertEquals("关闭", activity.binding.vibrateText.getText().toString());
    }

    @Test
    public void settingsScreenClearsAfterAskingAndOpensPagesAndGoesBack() {
        // daily_target must survive the clear while ans_total is removed, so clearing touches
        // study data, not preferences.
        prefs.edit().putInt("ans_total", 5).putInt("daily_target", 30).commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = activity.binding.root;
        clickRow(root, "清除学习数据");
        confirm(ShadowDialog.getLatestDialog());
        assertFalse(prefs.contains("ans_total"));
        assertEquals(30, prefs.getInt("daily_target", 0));

        clickRow(root, "隐私与数据说明");
        assertEquals(PrivacyActivity.class.getName(), started(activity));
        clickRow(root, "关于速练通");
        assertEquals(AboutActivity.class.getName(), started(activity));
        activity.binding.backButton.performClick();
        // The back button finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
