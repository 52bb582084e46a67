/*
 * Keeps the question bank in static lists shared by every caller and answers queries by scanning
 * them in full on each call. Id lookups return the first match or null, while subject queries copy
 * matching items into a new list the caller owns. Two helpers read an asset file as UTF-8 text and
 * turn a JSONArray into strings. The lists start empty, so every query returns null or an empty
 * result until they are filled.
 */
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

    public static final BankStore INSTANCE = new BankStore();

    /**
     * Mutable and public, so any code may add to them, and every lookup below reads their current
     * contents in insertion order.
     */
    public static final ArrayList<Chapter> chapters = new ArrayList<>();
    public static final ArrayList<Question> questions = new ArrayList<>();
    public static final ArrayList<Sign> signs = new ArrayList<>();
    public static final ArrayList<Tip> tips = new ArrayList<>();
    public static final ArrayList<Skill> skills = new ArrayList<>();

    public static boolean loaded;

    /**
     * Collects each sign's category, then drops duplicates through a set; Kotlin's toSet keeps
     * first-seen order, so categories [A, B, A, C] give [A, B, C].
     */
    public static List<String> getSignCategories() {
        List<String> categories = new ArrayList<>();
        for (Sign sign : signs) {
            categories.add(sign.getCategory());
        }
        return CollectionsKt.toList(CollectionsKt.toSet(categories));
    }

    /**
     * areEqual handles null on either side, so a null id matches a chapter whose id is null; with
     * duplicate ids the earliest in the list wins.
     */
    public static Chapter findChapterById(String id) {
        for (Chapter chapter : chapters) {
            if (Intrinsics.areEqual(chapter.getId(), id)) return chapter;
        }
        return null;
    }

    public static ArrayList<Chapter> getChaptersBySubject(int subject) {
        ArrayList<Chapter> result = new ArrayList<>();
        for (Chapter chapter : chapters) {
            if (chapter.getSubject() == subject) result.add(chapter);
        }
        return result;
    }

    public static Question findQuestionById(String id) {
        for (Question question : questions) {
            if (Intrinsics.areEqual(question.getId(), id)) return question;
        }
        return null;
    }

    public static ArrayList<Question> getQuestionsBySubject(int subject) {
        ArrayList<Question> result = new ArrayList<>();
        for (Question question : questions) {
            if (question.getSubject() == subject) result.add(question);
        }
        return result;
    }

    /**
     * Gives the same number as getQuestionsBySubject(subject).size() without building a list.
     */
    public static int countQuestionsBySubject(int subject) {
        int count = 0;
        for (Question question : questions) {
            if (question.getSubject() == subject) count++;
        }
        return count;
    }

    public static String readAssetText(Context context, String name)
            throws IOException, IllegalAccessException, InvocationTargetException {
        // The reader wraps this stream, so closing the reader also closes it.
        InputStream input = context.getAssets().open(name);
        Reader reader = new BufferedReader(new InputStreamReader(input, Charsets.UTF_8));
        String text;
        try {
            char[] buffer = new char[8192];
            StringBuilder builder = new StringBuilder();
            int charsRead;
            // read returns -1 only at end of stream; a count of 0 keeps the loop going.
            while ((charsRead = reader.read(buffer)) >= 0) {
                builder.append(buffer, 0, charsRead);
            }
            text = builder.toString();
        } catch (Throwable e) {
            // close the reader together with the pending failure, then rethrow it
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, e);
            }
        }
        // On the success path close runs with no pending error, so a failure while closing is
        // thrown to the caller.
        CloseableKt.closeFinally(reader, null);
        return text;
    }

    /**
     * Each index yields one string, so the output length always equals array.length().
     */
    public static ArrayList<String> parseStringArray(JSONArray array) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            strings.add(array.optString(i));
        }
        return strings;
    }
}
