/*
 * Loads the bundled question bank, signs, tips and skills from JSON assets into the static lists
 * of BankStore once per process, then restores saved study statistics from SharedPreferences into
 * StudyStats. Asset parsing sits under a double-checked lock on the BankStore instance and any
 * parse error escapes onCreate unchecked. Restoring stats is guarded by StudyStats.prefs being
 * null, and each stored group is parsed separately so a bad value in one group does not stop the
 * rest.
 */
package com.belvinex.adapp;

import android.app.Application;
import android.content.SharedPreferences;

import com.belvinex.adapp.model.Chapter;
import com.belvinex.adapp.model.ExamItem;
import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.model.Question;
import com.belvinex.adapp.model.Sign;
import com.belvinex.adapp.model.Skill;
import com.belvinex.adapp.model.Tip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.data.BankStore;
import app.data.StudyStats;

import kotlin.ResultKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 启动时加载题库资源，并从 SharedPreferences 恢复学习统计。
 */
public final class App extends Application {

    @Override
    public final void onCreate() {
        // Every throwable from the asset loading, including checked JSON errors, reaches the outer
        // catch and is rethrown as is, so a malformed asset fails application startup.
        try {
            super.onCreate();
            BankStore store = BankStore.INSTANCE;
            // 双重检查，题库只加载一次
            if (!BankStore.loaded) {
                synchronized (store) {
                    // The second check inside the lock stops a thread that waited on the monitor
                    // from appending the same data a second time.
                    if (!BankStore.loaded) {
                        // Both question files append to the same chapters and questions lists, so
                        // entries from questions.json come before those from questions_k4.json.
                        Iterator fileNames = Arrays.asList("questions.json", "questions_k4.json").iterator();
                        while(fileNames.hasNext()){String fileName=(String)fileNames.next();String text = BankStore.readAssetText(this, fileName);
                            JSONObject bank = new JSONObject(text);
                            JSONArray chapterArray = bank.getJSONArray("chapters");
                            // Each chapter needs all five string or int fields; getString or
                            // getInt throws on a missing key, which aborts loading through the
                            // outer catch.
                            for(int i=0;i<chapterArray.length();i++){JSONObject chapterJson=chapterArray.getJSONObject(i);BankStore.chapters.add(new Chapter(chapterJson.getString("id"), chapterJson.getInt("subject"), chapterJson.getString("name"), chapterJson.getString("short"), chapterJson.getString("desc")));}
                            JSONArray questionArray = bank.getJSONArray("questions");
                            // The answer field is a list of option indexes, possibly several; tags
                            // are optional and difficulty falls back to 2 when absent or not a
                            // number.
                            for(int i=0;i<questionArray.length();i++){JSONObject questionJson=questionArray.getJSONObject(i);JSONArray answerArray=questionJson.getJSONArray("answer");ArrayList<Integer> answerIndexes=new ArrayList<>();for(int k=0;k<answerArray.length();k++){answerIndexes.add(answerArray.getInt(k));}BankStore.questions.add(new Question(questionJson.getString("id"), questionJson.getInt("subject"), questionJson.getString("chapter"), questionJson.getString("type"), questionJson.getString("stem"), BankStore.parseStringArray(questionJson.getJSONArray("options")), answerIndexes, questionJson.getString("explain"), BankStore.parseStringArray(questionJson.optJSONArray("tags")), questionJson.optInt("difficulty", 2)));}
                        }

                        JSONArray signArray = new JSONArray(BankStore.readAssetText(this, "signs.json"));
                        // Only level and image are optional here, level defaulting to 1; the other
                        // six fields must be present.
                        for(int i=0;i<signArray.length();i++){JSONObject signJson=signArray.getJSONObject(i);BankStore.signs.add(new Sign(signJson.getString("id"), signJson.getString("name"), signJson.getString("category"), signJson.getString("symbol"), signJson.getString("meaning"), signJson.getString("tip"), signJson.optInt("level", 1), signJson.optString("image")));}

                        JSONArray tipArray = new JSONArray(BankStore.readAssetText(this, "tips.json"));
                        // Tips are stored in BankStore.tips.
                        for(int i=0;i<tipArray.length();i++){JSONObject tipJson=tipArray.getJSONObject(i);BankStore.tips.add(new Tip(tipJson.getString("id"), tipJson.getString("category"), tipJson.getString("title"), tipJson.getString("mnemonic"), tipJson.getString("body"), BankStore.parseStringArray(tipJson.optJSONArray("tags"))));}

                        JSONArray skillArray = new JSONArray(BankStore.readAssetText(this, "skills.json"));
                        // steps, keys and deductions are required arrays, while points is read
                        // with optJSONArray and may be absent.
                        for(int i=0;i<skillArray.length();i++){JSONObject skillJson=skillArray.getJSONObject(i);BankStore.skills.add(new Skill(skillJson.getString("id"), skillJson.getString("stage"), skillJson.getString("title"), skillJson.getString("subtitle"), skillJson.getString("duration"), BankStore.parseStringArray(skillJson.getJSONArray("steps")), BankStore.parseStringArray(skillJson.optJSONArray("points")), BankStore.parseStringArray(skillJson.getJSONArray("keys")), BankStore.parseStringArray(skillJson.getJSONArray("deductions"))));}

                        // The flag is set only after all four asset groups have parsed, so an
                        // exception anywhere above leaves it false.
                        BankStore.loaded = true;
                    }
                }
            }
            // prefs is assigned before any stored value is read, so even if a group fails to parse
            // the restore is not attempted again in this process.
            if (StudyStats.prefs == null) {
                SharedPreferences sharedPrefs = getSharedPreferences("zhitu_store", MODE_PRIVATE);
                StudyStats.prefs = sharedPrefs;
                // Each group sits in its own try, so one unreadable value is passed to
                // ResultKt.createFailure and the other groups still load.
                try {
                    // A missing key falls back to an empty JSON object, giving no entries rather
                    // than an error.
                    String statsText = sharedPrefs.getString("stats", "{}"); if (statsText == null) statsText = "{}";JSONObject statsJson = new JSONObject(statsText);
                    Iterator<String> questionIds = statsJson.keys();
                    while (questionIds.hasNext()) {
                        String questionId = questionIds.next();
                        // Values are read with optBoolean, so a value like "x" for a question id
                        // is stored as false rather than rejected.
                        StudyStats.answers.put(questionId, statsJson.optBoolean(questionId, false));
                    }
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                // The favorites and active-day sets are plain string sets and need no parsing, so
                // they are read outside any inner try and merged into whatever the static sets
                // already hold.
                HashSet favorites = StudyStats.favorites;
                Set<String> emptySet = Collections.emptySet();
                Set<String> storedFavorites = StudyStats.prefs.getStringSet("favorites", emptySet);
                if (storedFavorites == null) {
                    storedFavorites = emptySet;
                }
                favorites.addAll(storedFavorites);
                HashSet studyDays = StudyStats.studyDays;
                Set<String> storedDays = StudyStats.prefs.getStringSet("active_days", emptySet);
                studyDays.addAll(storedDays == null ? emptySet : storedDays);
                try {
                    // Answered and correct counts share one try, so a bad daily_correct value
                    // still leaves the daily_answered map filled.
                    String answeredText = StudyStats.prefs.getString("daily_answered", "{}"); if (answeredText == null) answeredText = "{}";JSONObject answeredByDay = new JSONObject(answeredText);
                    Iterator<String> answeredDays = answeredByDay.keys();
                    while (answeredDays.hasNext()) {
                        String day = answeredDays.next();
                        // Keys are day strings; a non-numeric count becomes 0 through optInt.
                        StudyStats.dailyAnswered.put(day, answeredByDay.optInt(day, 0));
                    }
                    String correctText = StudyStats.prefs.getString("daily_correct", "{}"); if (correctText == null) correctText = "{}";JSONObject correctByDay = new JSONObject(correctText);
                    Iterator<String> correctDays = correctByDay.keys();
                    while (correctDays.hasNext()) {
                        String day = correctDays.next();
                        StudyStats.dailyCorrect.put(day, correctByDay.optInt(day, 0));
                    }
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                try {
                    // Records are added one by one, so if record i fails to parse, records before
                    // it stay loaded and the rest are skipped.
                    String recordsText = StudyStats.prefs.getString("exam_records", "[]"); if (recordsText == null) recordsText = "[]";JSONArray recordArray = new JSONArray(recordsText);
                    for(int i=0;i<recordArray.length();i++){JSONObject recordJson=recordArray.getJSONObject(i);JSONArray storedItems = recordJson.optJSONArray("items");
                        JSONArray itemArray = storedItems == null ? new JSONArray() : storedItems;
                        ArrayList examItems = new ArrayList();
                        // Missing items or chosen arrays become empty arrays, but each item must
                        // carry a qid string or getString throws.
                        for(int itemIndex=0;itemIndex<itemArray.length();itemIndex++){JSONObject itemJson=itemArray.getJSONObject(itemIndex);JSONArray storedChosen = itemJson.optJSONArray("chosen");
                            JSONArray chosenArray = storedChosen == null ? new JSONArray() : storedChosen;

                            ArrayList<Integer> chosenIndexes=new ArrayList<>();for(int k=0;k<chosenArray.length();k++){chosenIndexes.add(chosenArray.getInt(k));}String qid = itemJson.getString("qid");
                            examItems.add(new ExamItem(qid, chosenIndexes, itemJson.optBoolean("correct", false)));}
                        // Absent fields take defaults: id and time 0, subject 1, counts 0 and
                        // passed false.
                        StudyStats.examRecords.add(new ExamRecord(recordJson.optLong("id"), recordJson.optInt("subject", 1), recordJson.optLong("time"), recordJson.optInt("score", 0), recordJson.optInt("total", 0), recordJson.optInt("correct", 0), recordJson.optInt("duration", 0), recordJson.optBoolean("passed", false), examItems));}
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown without wrapping, so callers see the original exception
            // type.
            throw sneakyThrow(thrown);
        }
    }

    // 不经声明地原样抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this just throws the same object; the
        // RuntimeException return type is never produced and only lets the caller write throw so
        // the compiler sees the path end.
        throw (T) thrown;
    }
}
