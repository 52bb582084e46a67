/*
 * Tracks a learner's progress in static collections keyed by question id and date string, with
 * settings and lifetime counters read from prefs. prefs starts null and must be assigned before
 * any method that uses it runs. Per-subject and per-chapter counts join answers with the question
 * lists in BankStore, so they cover only questions present in the bank.
 */
package app.data;

import android.content.SharedPreferences;

import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.model.Question;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Per-question study state (answers, favorites), study days and settings, kept in memory
 * and in SharedPreferences.
 */
public abstract class StudyStats {

    public static SharedPreferences prefs;

    /**
     * True means answered correctly and false answered wrong; a missing key means not yet
     * answered.
     */
    public static final HashMap<String, Boolean> answers = new HashMap<>();
    public static final HashSet<String> favorites = new HashSet<>();
    public static final ArrayList<ExamRecord> examRecords = new ArrayList<>();

    public static int getSubject() {
        // Any stored value other than 4 reads as 1, so a stored 2 yields 1; setSubject normalizes
        // the same way on write.
        return prefs.getInt("subject", 1) == 4 ? 4 : 1;
    }

    public static void setSubject(int subject) {
        prefs.edit().putInt("subject", subject == 4 ? 4 : 1).apply();
    }

    public static int getDailyTarget() {
        return prefs.getInt("daily_target", 20);
    }

    public static boolean isVibrateEnabled() {
        return prefs.getBoolean("vibrate", true);
    }

    public static int getStreakDays() {
        // If today is not yet a study day, counting starts from yesterday so an unfinished today
        // does not reset the streak. Example: study days for yesterday and the day before but not
        // today give 2; if yesterday is also missing the result is 0.
        Calendar day = Calendar.getInstance();
        if (!studyDays.contains(dateFormat.format(day.getTime()))) {
            day.add(Calendar.DAY_OF_YEAR, -1);
        }
        int streak = 0;
        while (studyDays.contains(dateFormat.format(day.getTime()))) {
            streak++;
            day.add(Calendar.DAY_OF_YEAR, -1);
        }
        return streak;
    }

    // --- lifetime aggregates ---

    public static int getTotalAnswered() {
        // Read from a stored counter rather than derived from answers.
        return prefs.getInt("ans_total", 0);
    }

    public static int countCorrectInSubject(int subject) {
        List<Question> subjectQuestions = BankStore.getQuestionsBySubject(subject);
        int correct = 0;
        for (Question question : subjectQuestions) {
            Boolean answer = answers.get(question.getId());
            // Boolean.TRUE.equals treats a missing entry, which comes back as null, as not correct
            // without unboxing it.
            if (Boolean.TRUE.equals(answer)) correct++;
        }
        return correct;
    }

    public static int countAnsweredInSubject(int subject) {
        List<Question> subjectQuestions = BankStore.getQuestionsBySubject(subject);
        int answered = 0;
        for (Question question : subjectQuestions) {
            if (answers.containsKey(question.getId())) {
                answered++;
            }
        }
        return answered;
    }

    public static int countAnsweredInChapter(String chapterId) {
        int answered = 0;
        for (Question question : BankStore.questions) {
            // areEqual also matches a question with a null chapter against a null chapterId.
            if (!Intrinsics.areEqual(question.getChapter(), chapterId)) continue;
            if (answers.containsKey(question.getId())) answered++;
        }
        return answered;
    }

    public static int countCorrectInChapter(String chapterId) {
        int correct = 0;
        for (Question question : BankStore.questions) {
            if (!Intrinsics.areEqual(question.getChapter(), chapterId)) continue;
            if (Boolean.TRUE.equals(answers.get(question.getId()))) correct++;
        }
        return correct;
    }

    public static ArrayList<String> getWrongIdsInSubject(int subject) {
        ArrayList<String> wrong = new ArrayList<>();
        // Results follow HashMap order, not bank order, and ids with no question in the bank are
        // dropped.
        for (Map.Entry<String, Boolean> entry : answers.entrySet()) {
            if (entry.getValue()) continue;
            String id = entry.getKey();
            Question question = BankStore.findQuestionById(id);
            if (question != null && question.getSubject() == subject) wrong.add(id);
        }
        return wrong;
    }

    public static ArrayList<String> getFavoriteIds(int subject) {
        List<Question> subjectQuestions = BankStore.getQuestionsBySubject(subject);
        ArrayList<String> result = new ArrayList<>();
        for (Question question : subjectQuestions) {
            if (favorites.contains(question.getId())) result.add(question.getId());
        }
        return result;
    }

    public static final HashMap<String, Integer> dailyAnswered = new HashMap<>();
    public static final HashMap<String, Integer> dailyCorrect = new HashMap<>();
    public static final HashSet<String> studyDays = new HashSet<>();

    /**
     * Formats dates as yyyy-MM-dd; studyDays keys must use this same format for the streak lookup
     * to match.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /** Clears all in-memory progress and removes the stored progress keys. */
    public static void clearStats() {
        answers.clear();
        favorites.clear();
        examRecords.clear();
        dailyAnswered.clear();
        dailyCorrect.clear();
        studyDays.clear();
        // The settings keys subject, daily_target and vibrate are not removed, so they survive a
        // reset; apply updates memory at once and writes to disk asynchronously.
        prefs.edit()
                .remove("stats").remove("favorites").remove("exam_records")
                .remove("daily_answered").remove("daily_correct").remove("active_days")
                .remove("ans_total").remove("cor_total")
                .remove("ans_1").remove("ans_4").remove("cor_1").remove("cor_4")
                .apply();
    }
}
