/*
 * Two static helpers for chapter navigation. One builds the PracticeActivity intent. The other
 * rebuilds a container with one inflated item_chapter row per chapter. Each row's totals come from
 * counting the chapter's questions in BankStore.questions and from StudyStats' answered and
 * correct counts. Clicking a row hands the chapter to the caller's function through
 * ItemClickListener.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.Chapter;
import com.belvinex.adapp.model.Question;
import com.belvinex.adapp.ui.PracticeActivity;

import java.util.List;

import app.data.BankStore;
import app.data.StudyStats;
import app.ui.adapter.ItemClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Starts practice and fills chapter lists with one row per chapter.
 */
public final class NavigationHelper {

    /** Opens PracticeActivity with the extras it reads; chapterId and title may be null. */
    public static void startPractice(Context context, int subject, String mode, String chapterId, String title) {
        // subject goes in as an int extra, and null strings are stored as null extras.
        context.startActivity(new Intent(context, PracticeActivity.class)
                .putExtra("subject", subject)
                .putExtra("mode", mode)
                .putExtra("chapterId", chapterId)
                .putExtra("title", title));
    }

    /** Replaces the container's rows: name, short name or description, and answered progress. */
    public static void fillChapterRows(LinearLayout container, List<Chapter> chapters, Function1<? super Chapter, Unit> onChapterClick) {
        // Clearing first makes a repeated call replace the rows instead of appending a second set.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (Chapter chapter : chapters) {
            int total = 0;
            // Every question is scanned once per chapter, so the cost grows with chapters times
            // questions.
            for (Question question : BankStore.questions) {
                // equals is called on getChapter(), so every question's chapter must be non-null.
                if (question.getChapter().equals(chapter.getId())) total++;
            }
            int answered = StudyStats.countAnsweredInChapter(chapter.getId());
            int correct = StudyStats.countCorrectInChapter(chapter.getId());
            View row = inflater.inflate(R.layout.item_chapter, container, false);
            ((TextView) row.findViewById(R.id.chapterShort)).setText(chapter.getShort());
            ((TextView) row.findViewById(R.id.chapterName)).setText(chapter.getName());
            ((TextView) row.findViewById(R.id.chapterDesc)).setText(chapter.getDesc());
            ((TextView) row.findViewById(R.id.chapterProgress)).setText("已练 " + answered + " / " + total + " · 答对 " + correct);
            ProgressBar bar = row.findViewById(R.id.chapterBar);
            // A chapter with no questions gets a max of 1, so the bar still has a valid range and
            // shows empty when answered is 0.
            bar.setMax(Math.max(total, 1));
            bar.setProgress(answered);
            row.setOnClickListener(new ItemClickListener(onChapterClick, 0, chapter));
            container.addView(row);
        }
    }
}
