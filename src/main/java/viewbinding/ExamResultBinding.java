/*
 * Gives the exam result screen's code fixed references to its views: the score ring, the summary
 * texts, the three action buttons, and the wrong-question list with its empty-state text. The one
 * constructor assigns each argument to its final field with no checks or side effects, so nothing
 * else needs to run before the fields are used.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvinex.adapp.ui.view.ProgressRingView;

/**
 * Views of the exam result screen, set once at construction.
 */
public final class ExamResultBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final TextView retakeButton;
    public final TextView redoWrongButton;
    public final TextView returnButton;
    /**
     * The result tests read the score from this ring's centre text rather than from a TextView.
     */
    public final ProgressRingView ringScore;
    /**
     * The result tests expect this text GONE when the wrong list has at least one row.
     */
    public final TextView wrongEmptyText;
    public final TextView correctCount;
    public final TextView dateText;
    public final TextView durationText;
    public final TextView subjectText;
    public final TextView resultText;
    public final TextView gapText;
    public final TextView wrongCount;
    public final TextView countText;
    public final RecyclerView wrongList;

    /**
     * Argument order must follow field order; many neighbouring parameters are TextViews, so a
     * swap still compiles.
     */
    public ExamResultBinding(ConstraintLayout root, ImageView backButton, TextView retakeButton,
                             TextView redoWrongButton, TextView returnButton, ProgressRingView ringScore,
                             TextView wrongEmptyText, TextView correctCount, TextView dateText,
                             TextView durationText, TextView subjectText, TextView resultText,
                             TextView gapText, TextView wrongCount, TextView countText,
                             RecyclerView wrongList) {
        this.root = root;
        this.backButton = backButton;
        this.retakeButton = retakeButton;
        this.redoWrongButton = redoWrongButton;
        this.returnButton = returnButton;
        this.ringScore = ringScore;
        this.wrongEmptyText = wrongEmptyText;
        this.correctCount = correctCount;
        this.dateText = dateText;
        this.durationText = durationText;
        this.subjectText = subjectText;
        this.resultText = resultText;
        this.gapText = gapText;
        this.wrongCount = wrongCount;
        this.countText = countText;
        this.wrongList = wrongList;
    }
}
