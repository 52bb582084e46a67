package app.data;

import android.content.Context;

import com.belvinex.adapp.model.Chapter;
import com.belvinex.adapp.model.Question;
import com.belvinex.adapp.model.Sign;
import com.belvinex.adapp.model.Skill;
import com.belvinex.adapp.model.Tip;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONArray;

/**
 * Local question bank store: chapters, questions and signs, with lookups by id and subject.
 */
public final class BankStore {

    /**
     * Every field is static, so this shared instance carries no state of its own.
     */
    public static final BankStore INSTANCE = new BankStore();

    public static final ArrayList<Chapter> chapters = new ArrayList<>();
    public static final ArrayList<Question> questions = new ArrayList<>();
    public static final ArrayList<Sign> signs = new ArrayList<>();
    public static final ArrayList<Tip> tips = new ArrayList<>();
    public static final ArrayList<Skill> skills = new ArrayList<>();

    public static boolean loaded;

    public static List<String> getSignCategories() {
        List<String> cats = new ArrayList<>();
        for (Sign s : signs) {
            cats.add(s.getCategory());
        }
        return CollectionsKt.toList(CollectionsKt.toSet(cats));
    }

    public static Chapter findChapterById(String id) {
        for (Chapter c : chapters) {
            // The first chapter with an equal id wins, and null comes back when none matches.
            if (Intrinsics.areEqual(c.getId(), id)) return c;
        }
        return null;
    }

    /**
     * A new list is built on each call, so callers may change it without touching chapters. No
     * match gives an empty list, never null.
     */
    public static ArrayList<Chapter> getChaptersBySubject(int subject) {
        ArrayList<Chapter> res = new ArrayList<>();
        for (Chapter c : chapters) {
            if (c.getSubject() == subject) res.add(c);
        }
        return res;
    }

    public static Question findQuestionById(String id) {
        for (Question q : questions) {
            if (Intrinsics.areEqual(q.getId(), id)) return q;
        }
        return null;
    }

    public static ArrayList<Question> getQuestionsBySubject(int s) {
        ArrayList<Question> res = new ArrayList<>();
        for (Question q : questions) {
            if (q.getSubject() == s) res.add(q);
        }
        return res;
    }

    /**
     * Gives the same number as getQuestionsBySubject(s).size() without building a list.
     */
    public static int countQuestionsBySubject(int s) {
        int cnt = 0;
        for (Question q : questions) {
            if (q.getSubject() == s) cnt++;
        }
        return cnt;
    }

    public static String readAssetText(Context context, String name)
            throws IOException, IllegalAccessException, InvocationTargetException {
        InputStream is = context.getAssets().open(name);
        Reader reader = new BufferedReader(new InputStreamReader(is, Charsets.UTF_8));
        String text;
        try {
            char[] buffer = new char[8192];
            StringBuilder sb = new StringBuilder();
            int read;
            // read returns -1 only at end of stream; each pass appends up to 8192 chars.
            while ((read = reader.read(buffer)) >= 0) {
                sb.append(buffer, 0, read);
            }
            text = sb.toString();
        } catch (Throwable e) {
            // close the reader together with the pending failure, then rethrow it
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, e);
            }
        }
        // On success the reader is closed with no pending failure.
        CloseableKt.closeFinally(reader, null);
        return text;
    }

    /**
     * Each index yields one string, so the output length always equals arr.length().
     */
    public static ArrayList<String> parseStringArray(JSONArray arr) {
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            out.add(arr.optString(i));
        }
        return out;
    }
}
