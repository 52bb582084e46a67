/*
 * Wraps two unrelated layouts in one class: whichever constructor runs fills its own layout's
 * fields and sets every field of the other layout to null, because all fields are final and each
 * must be assigned exactly once. Code holding an instance must know which layout it came from
 * before reading a field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * One holder for two layouts: the 我的 tab (fragment_mine) and the answer-review row. Each
 * constructor sets the fields of its own shape and leaves the other shape's fields null.
 */
public final class BasicItemBinding {
    /**
     * Typed View because it holds a ScrollView for the 我的 tab and a LinearLayout for a review row.
     */
    public final View root;
    // fragment_mine
    public final LinearLayout examDateRow;
    /**
     * Declared as plain View although the constructor only ever receives a LinearLayout.
     */
    public final View menuList;
    public final TextView countdownText;
    public final TextView accuracyText;
    public final TextView passedExamsText;
    public final TextView streakText;
    public final TextView subjectText;
    public final TextView totalAnsweredText;

    /** The 我的 tab: streakText shows the streak and study days line, subjectText the subject. */
    public BasicItemBinding(ScrollView rootView, LinearLayout examDateRow, LinearLayout menuList,
                            TextView countdownText, TextView accuracyText, TextView passedExamsText,
                            TextView streakText, TextView subjectText, TextView totalAnsweredText) {
        this.root = rootView;
        this.examDateRow = examDateRow;
        this.menuList = menuList;
        this.countdownText = countdownText;
        this.accuracyText = accuracyText;
        this.passedExamsText = passedExamsText;
        this.streakText = streakText;
        this.subjectText = subjectText;
        this.totalAnsweredText = totalAnsweredText;
        // Review-row fields are null here, so reading correctText or any of the others from a 我的
        // binding yields null rather than a view.
        this.correctText = null;
        this.explainText = null;
        this.numberText = null;
        this.stemText = null;
        this.toggleText = null;
        this.typeText = null;
        this.chosenText = null;
    }

    // item_review
    public final TextView correctText;
    public final TextView explainText;
    public final TextView numberText;
    public final TextView stemText;
    public final TextView toggleText;
    public final TextView typeText;
    public final TextView chosenText;

    /** The answer-review row: explainText opens and closes by toggleText. */
    public BasicItemBinding(LinearLayout rootView, TextView correctText, TextView explainText,
                            TextView numberText, TextView stemText, TextView toggleText,
                            TextView typeText, TextView chosenText) {
        this.root = rootView;
        this.correctText = correctText;
        this.explainText = explainText;
        this.numberText = numberText;
        this.stemText = stemText;
        this.toggleText = toggleText;
        this.typeText = typeText;
        this.chosenText = chosenText;
        // Likewise every 我的 field is null for a review row.
        this.examDateRow = null;
        this.menuList = null;
        this.countdownText = null;
        this.accuracyText = null;
        this.passedExamsText = null;
        this.streakText = null;
        this.subjectText = null;
        this.totalAnsweredText = null;
    }
}
