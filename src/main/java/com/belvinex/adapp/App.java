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

    /**
     * Loads the bundled banks once per process and restores study stats once. Anything thrown in
     * between is rethrown unchanged, so app start fails instead of running half-loaded.
     */
    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            BankStore store = BankStore.INSTANCE;
            // 双重检查，题库只加载一次
            if (!BankStore.loaded) {
                synchronized (store) {
                    // Checked again under the lock: another thread may have finished loading while
                    // this one waited, and loading twice would duplicate every list entry.
                    if (!BankStore.loaded) {
                        // Both question files append to the same lists, so chapters and questions
                        // from questions.json come before those from questions_k4.json.
                        Iterator it = Arrays.asList("questions.json", "questions_k4.json").iterator();
                        while(it.hasNext()){String f=(String)it.next();String text = BankStore.readAssetText(this, f);
                            JSONObject q = new JSONObject(text);
                            JSONArray ch = q.getJSONArray("chapters");
                            // Required fields use getString/getInt, which throw when a key is
                            // missing; that ends the whole load before the loaded flag is set.
                            int _n1=ch.length();for(int i=0;i<_n1;i++){JSONObject j=ch.getJSONObject(i);BankStore.chapters.add(new Chapter(j.getString("id"), j.getInt("subject"), j.getString("name"), j.getString("short"), j.getString("desc")));}
                            JSONArray qs = q.getJSONArray("questions");
                            // A question without "difficulty" gets 2; "answer" holds option
                            // indexes as ints.
                            int _n2=qs.length();for(int i=0;i<_n2;i++){JSONObject j=qs.getJSONObject(i);JSONArray answer=j.getJSONArray("answer");ArrayList<Integer> answers=new ArrayList<>();for(int k=0;k<answer.length();k++){answers.add(answer.getInt(k));}BankStore.questions.add(new Question(j.getString("id"), j.getInt("subject"), j.getString("chapter"), j.getString("type"), j.getString("stem"), BankStore.parseStringArray(j.getJSONArray("options")), answers, j.getString("explain"), BankStore.parseStringArray(j.optJSONArray("tags")), j.optInt("difficulty", 2)));}
                        }

                        JSONArray sg = new JSONArray(BankStore.readAssetText(this, "signs.json"));
                        int _n3=sg.length();for(int i=0;i<_n3;i++){JSONObject j=sg.getJSONObject(i);BankStore.signs.add(new Sign(j.getString("id"), j.getString("name"), j.getString("category"), j.getString("symbol"), j.getString("meaning"), j.getString("tip"), j.optInt("level", 1), j.optString("image")));}

                        JSONArray tp = new JSONArray(BankStore.readAssetText(this, "tips.json"));
                        // Tips are stored in BankStore.tips.
                        int _n4=tp.length();for(int i=0;i<_n4;i++){JSONObject j=tp.getJSONObject(i);BankStore.tips.add(new Tip(j.getString("id"), j.getString("category"), j.getString("title"), j.getString("mnemonic"), j.getString("body"), BankStore.parseStringArray(j.optJSONArray("tags"))));}

                        JSONArray sk = new JSONArray(BankStore.readAssetText(this, "skills.json"));
                        int _n5=sk.length();for(int i=0;i<_n5;i++){JSONObject j=sk.getJSONObject(i);BankStore.skills.add(new Skill(j.getString("id"), j.getString("stage"), j.getString("title"), j.getString("subtitle"), j.getString("duration"), BankStore.parseStringArray(j.getJSONArray("steps")), BankStore.parseStringArray(j.optJSONArray("points")), BankStore.parseStringArray(j.getJSONArray("keys")), BankStore.parseStringArray(j.getJSONArray("deductions"))));}

                        // Set only after all five assets have parsed, so a failure anywhere leaves
                        // it false.
                        BankStore.loaded = true;
                    }
                }
            }
            // prefs is assigned before any parsing, so a corrupt stored value is reported once and
            // not retried on a later call.
            if (StudyStats.prefs == null) {
                SharedPreferences sp = getSharedPreferences("zhitu_store", MODE_PRIVATE);
                StudyStats.prefs = sp;
                // Each group sits in its own try, so one unreadable value is passed to
                // ResultKt.createFailure and the other groups still load.
                try {
                    String s = sp.getString("stats", "{}"); if (s == null) s = "{}";JSONObject stk = new JSONObject(s);
                    Iterator<String> keys = stk.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        StudyStats.answers.put(key, stk.optBoolean(key, false));
                    }
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                HashSet hashSet = StudyStats.favorites;
                SharedPreferences sharedPreferences = StudyStats.prefs;
                // The stored sets are copied into StudyStats' own HashSets rather than kept.
                Set<String> obj = Collections.emptySet();
                Set<String> stringSet = sharedPreferences.getStringSet("favorites", obj);
                if (stringSet == null) {
                    stringSet = obj;
                }
                hashSet.addAll(stringSet);
                HashSet hashSet2 = StudyStats.studyDays;
                SharedPreferences sharedPreferences2 = StudyStats.prefs;
                Set<String> stringSet2 = sharedPreferences2.getStringSet("active_days", obj);
                hashSet2.addAll(stringSet2 == null ? obj : stringSet2);
                try {
                    // Answered and correct counts share one try: if daily_answered fails to parse,
                    // daily_correct is skipped too.
                    String s2 = StudyStats.prefs.getString("daily_answered", "{}"); if (s2 == null) s2 = "{}";JSONObject daa = new JSONObject(s2);
                    Iterator<String> keys2 = daa.keys();
                    while (keys2.hasNext()) {
                        String key2 = keys2.next();
                        StudyStats.dailyAnswered.put(key2, daa.optInt(key2, 0));
                    }
                    String s3 = StudyStats.prefs.getString("daily_correct", "{}"); if (s3 == null) s3 = "{}";JSONObject dac = new JSONObject(s3);
                    Iterator<String> keys3 = dac.keys();
                    while (keys3.hasNext()) {
                        String key3 = keys3.next();
                        StudyStats.dailyCorrect.put(key3, dac.optInt(key3, 0));
                    }
                } catch (Throwable th2) {
                    ResultKt.createFailure(th2);
                }
                try {
                    // Missing "items" or "chosen" become empty lists. A missing "qid" throws,
                    // which stops the remaining records while keeping those already added.
                    String s4 = StudyStats.prefs.getString("exam_records", "[]"); if (s4 == null) s4 = "[]";JSONArray ja = new JSONArray(s4);
                    int _n6=ja.length();for(int i=0;i<_n6;i++){JSONObject j=ja.getJSONObject(i);JSONArray items = j.optJSONArray("items");
                        JSONArray jSONArray = items == null ? new JSONArray() : items;
                        ArrayList arrayList = new ArrayList();
                        int _n7=jSONArray.length();for(int i2=0;i2<_n7;i2++){JSONObject item=jSONArray.getJSONObject(i2);JSONArray chosen = item.optJSONArray("chosen");
                            JSONArray jSONArray2 = chosen == null ? new JSONArray() : chosen;

                            ArrayList<Integer> mapped=new ArrayList<>();for(int k=0;k<jSONArray2.length();k++){mapped.add(jSONArray2.getInt(k));}String qid = item.getString("qid");
                            arrayList.add(new ExamItem(qid, mapped, item.optBoolean("correct", false)));}
                        // Absent fields fall back to subject 1, id and time 0, and passed false.
                        StudyStats.examRecords.add(new ExamRecord(j.optLong("id"), j.optInt("subject", 1), j.optLong("time"), j.optInt("score", 0), j.optInt("total", 0), j.optInt("correct", 0), j.optInt("duration", 0), j.optBoolean("passed", false), arrayList));}
                } catch (Throwable th3) {
                    ResultKt.createFailure(th3);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不经声明地原样抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable escapes unwrapped. The return type
        // lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
