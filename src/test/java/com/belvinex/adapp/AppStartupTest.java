/*
 * Checks App start-up against the shipped asset files and a prepared preference store. The first
 * test runs onCreate a second time and checks that BankStore holds each asset's content exactly
 * once, in file order. The second test writes one unparseable group and several valid ones, clears
 * StudyStats, reruns onCreate, and checks that the bad group stays empty while every other group
 * still loads.
 */
package com.belvinex.adapp;

import android.content.SharedPreferences;

import app.data.BankStore;
import app.data.StudyStats;

import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.model.Question;
import com.belvinex.adapp.model.Skill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 3: App.onCreate loads the bundled assets into BankStore and restores StudyStats. */
@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void startUpFillsBankStoreFromShippedFilesOnce() {
        // Robolectric has already run onCreate for this application, so the call below is a
        // repeat, and the exact counts that follow would grow if it loaded again.
        App app = (App) RuntimeEnvironment.getApplication();
        app.onCreate(); // a second start-up in the same process loads nothing twice
        assertTrue(BankStore.loaded);
        // questions.json first, then questions_k4.json
        assertEquals(5, BankStore.chapters.size());
        // The first chapter comes from the first file, and the fifth belongs to subject 4 from the
        // second.
        assertEquals("k1_c1", BankStore.chapters.get(0).getId());
        assertEquals(4, BankStore.chapters.get(4).getSubject());
        assertEquals(12, BankStore.getQuestionsBySubject(1).size());
        assertEquals(8, BankStore.countQuestionsBySubject(4));
        HashSet<String> types = new HashSet<>();
        // Subject number and type are joined, so subject 1 with type single gives 1single; each
        // subject must have all three types.
        for (Question q : BankStore.questions) types.add(q.getSubject() + q.getType());
        assertEquals(new HashSet<>(Arrays.asList("1single", "1multiple", "1judge", "4single", "4multiple", "4judge")), types);
        Question multiple = BankStore.findQuestionById("k1_004");
        assertEquals("ABC", multiple.getAnswerText());
        assertEquals(Arrays.asList("号牌", "行驶证"), multiple.getTags());
        assertEquals(Arrays.asList("警告标志", "禁令标志", "指示标志"), BankStore.getSignCategories());
        assertEquals("停", BankStore.signs.get(3).getSymbol());
        assertEquals("", BankStore.signs.get(3).getImage());
        assertEquals(5, BankStore.tips.size());
        // The first tip's body must split into 3 lines on newline characters.
        assertEquals(3, BankStore.tips.get(0).getBody().split("\n").length);
        assertEquals(4, BankStore.skills.size());
        Skill straight = BankStore.skills.get(2);
        assertEquals("科目三", straight.getStage());
        // A skill with no points gets an empty list, which isEmpty can be called on without a null
        // check.
        assertTrue(straight.getPoints().isEmpty());
    }

    @Test
    public void corruptStatsLeavesOtherStoredGroupsLoading() {
        App app = (App) RuntimeEnvironment.getApplication();
        SharedPreferences sp = app.getSharedPreferences("zhitu_store", 0);
        // Cleared first so only the groups written here exist; stats holds text that is not valid
        // JSON, and exam_records nests an items array.
        sp.edit().clear()
                .putString("stats", "{not json")
                .putStringSet("favorites", Collections.singleton("k1_001"))
                .putStringSet("active_days", Collections.singleton("2024-03-01"))
                .putString("daily_answered", "{\"2024-03-01\":5}")
                .putString("daily_correct", "{\"2024-03-01\":4}")
                .putString("exam_records", "[{\"id\":7,\"subject\":4,\"time\":9,\"score\":90,\"total\":50,\"correct\":45,"
                        + "\"duration\":600,\"passed\":true,\"items\":[{\"qid\":\"k4_001\",\"chosen\":[1],\"correct\":true}]}]")
                .commit();
        // StudyStats is static and still holds the earlier start-up's data, so prefs and every
        // collection are reset to make this reload observable.
        StudyStats.prefs = null;
        StudyStats.answers.clear();
        StudyStats.favorites.clear();
        StudyStats.studyDays.clear();
        StudyStats.dailyAnswered.clear();
        StudyStats.dailyCorrect.clear();
        StudyStats.examRecords.clear();

        app.onCreate();

        // prefs is still installed although one group failed, and answers stays empty because only
        // stats was corrupt.
        assertEquals(sp, StudyStats.prefs);
        assertTrue(StudyStats.answers.isEmpty());
        assertEquals(Collections.singleton("k1_001"), StudyStats.favorites);
        assertEquals(Collections.singleton("2024-03-01"), StudyStats.studyDays);
        assertEquals(Integer.valueOf(5), StudyStats.dailyAnswered.get("2024-03-01"));
        assertEquals(Integer.valueOf(4), StudyStats.dailyCorrect.get("2024-03-01"));
        assertEquals(1, StudyStats.examRecords.size());
        ExamRecord record = StudyStats.examRecords.get(0);
        assertEquals(4, record.getSubject());
        assertEquals(600, record.getDurationSec());
        assertTrue(record.getPassed());
        // The nested items array is parsed too, keeping the chosen option indices as integers.
        assertEquals(Collections.singletonList(1), record.getItems().get(0).getChosen());
    }
}
