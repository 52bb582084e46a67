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
    public final TextView reviewButton;
    public final TextView homeButton;
    public final TextView retryButton;
    public final ProgressRingView ringScore;
    public final TextView wrongTitle;
    public final TextView correctCount;
    public final TextView dateText;
    public final TextView durationText;
    public final TextView subjectText;
    public final TextView resultText;
    public final TextView gapText;
    public final TextView wrongCount;
    public final TextView countText;
    public final RecyclerView wrongList;

    public ExamResultBinding(ConstraintLayout root, ImageView backButton, TextView reviewButton,
                             TextView homeButton, TextView retryButton, ProgressRingView ringScore,
                             TextView wrongTitle, TextView correctCount, TextView dateText,
                             TextView durationText, TextView subjectText, TextView resultText,
                             TextView gapText, TextView wrongCount, TextView countText,
                             RecyclerView wrongList) {
        this.root = root;
        this.backButton = backButton;
        this.reviewButton = reviewButton;
        this.homeButton = homeButton;
        this.retryButton = retryButton;
        this.ringScore = ringScore;
        this.wrongTitle = wrongTitle;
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
