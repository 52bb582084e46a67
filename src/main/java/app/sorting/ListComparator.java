/*
 * Sorts two kinds of list with one comparator; kind 3 casts both items to ExamRecord and every
 * other kind casts them to Chapter.
 */
package app.sorting;

import com.belvinex.adapp.model.Chapter;
import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.model.Question;

import java.util.Comparator;

import app.data.BankStore;
import app.data.StudyStats;

/**
 * Kind 3 orders ExamRecords newest first; kind 4 orders Chapters weakest first, by the share of the
 * chapter's questions answered correctly.
 */
public final class ListComparator implements Comparator<Object> {
    public final int kind;

    public ListComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (this.kind == 3) {
            // b is compared to a, reversing the natural order so larger times come first.
            return Long.compare(((ExamRecord) b).getTime(), ((ExamRecord) a).getTime());
        }
        return Double.compare(correctShare((Chapter) a), correctShare((Chapter) b));
    }

    /**
     * Counts the chapter's questions by scanning all of BankStore.questions on every call, so a
     * sort repeats that scan for each comparison.
     */
    private static double correctShare(Chapter chapter) {
        int total = 0;
        for (Question question : BankStore.questions) {
            if (question.getChapter().equals(chapter.getId())) total++;
        }
        // A chapter with no questions counts as 0 and sorts with the weakest; for example 3
        // correct of 12 questions gives 0.25.
        return total == 0 ? 0 : (double) StudyStats.countCorrectInChapter(chapter.getId()) / total;
    }
}
