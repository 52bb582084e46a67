/*
 * Looks up every view of the practice screen once, under a root inflated from activity_practice,
 * and keeps them in final fields for the activity and helpers such as PracticeFadeEndRunnable.
 * Either inflate builds the root and the binding in one step, or a caller passes an already
 * inflated LinearLayout to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvinex.adapp.R;

/**
 * The practice screen's views. progressBar is the progress track and progressFill the fill that
 * PracticeLayoutRunnable sizes to the answered share.
 */
public final class ActivityPracticeBinding {
    public final LinearLayout root;
    public final TextView backButton;
    public final TextView toolbarTitle;
    public final TextView showAnswerButton;
    public final ImageView favoriteButton;
    public final TextView progressText;
    public final FrameLayout progressBar;
    public final View progressFill;
    /**
     * PracticeFadeEndRunnable fades this view back to alpha 1, so the question content shown
     * inside it is what fades between questions.
     */
    public final ScrollView contentScroll;
    public final LinearLayout questionCard;
    public final TextView typeBadge;
    public final TextView chapterName;
    public final TextView stemText;
    public final LinearLayout optionsContainer;
    public final TextView submitButton;
    public final LinearLayout answerPanel;
    public final TextView resultText;
    public final TextView correctAnswerText;
    public final TextView explainText;
    public final TextView tagsText;
    public final LinearLayout emptyPanel;
    public final TextView emptyTitle;
    public final TextView emptyMessage;
    public final TextView exitButton;
    public final TextView prevButton;
    public final TextView nextButton;

    /**
     * Each findViewById searches the whole tree under root; none of the results is checked, so an
     * id absent from the layout leaves its field null and fails only when that field is used.
     */
    public ActivityPracticeBinding(LinearLayout root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.backButton);
        this.toolbarTitle = root.findViewById(R.id.toolbarTitle);
        this.showAnswerButton = root.findViewById(R.id.showAnswerButton);
        this.favoriteButton = root.findViewById(R.id.favoriteButton);
        this.progressText = root.findViewById(R.id.progressText);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.progressFill = root.findViewById(R.id.progressFill);
        this.contentScroll = root.findViewById(R.id.contentScroll);
        this.questionCard = root.findViewById(R.id.questionCard);
        this.typeBadge = root.findViewById(R.id.typeBadge);
        this.chapterName = root.findViewById(R.id.chapterName);
        this.stemText = root.findViewById(R.id.stemText);
        this.optionsContainer = root.findViewById(R.id.optionsContainer);
        this.submitButton = root.findViewById(R.id.submitButton);
        this.answerPanel = root.findViewById(R.id.answerPanel);
        this.resultText = root.findViewById(R.id.resultText);
        this.correctAnswerText = root.findViewById(R.id.correctAnswerText);
        this.explainText = root.findViewById(R.id.explainText);
        this.tagsText = root.findViewById(R.id.tagsText);
        this.emptyPanel = root.findViewById(R.id.emptyPanel);
        this.emptyTitle = root.findViewById(R.id.emptyTitle);
        this.emptyMessage = root.findViewById(R.id.emptyMessage);
        // The exit field is bound to the view with id finishButton, so searching the layout for an
        // exitButton id will not find it.
        this.exitButton = root.findViewById(R.id.finishButton);
        this.prevButton = root.findViewById(R.id.prevButton);
        this.nextButton = root.findViewById(R.id.nextButton);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root carries no parent layout params
     * and is attached wherever the caller puts it; the cast throws ClassCastException unless the
     * layout's root is a LinearLayout.
     */
    public static ActivityPracticeBinding inflate(LayoutInflater inflater) {
        return new ActivityPracticeBinding((LinearLayout) inflater.inflate(R.layout.activity_practice, null, false));
    }
}
