package app.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Views of fragment_home, as HomeFragment looks them up. rootView is not stored.
 */
public final class HomeBinding {
    public final TextView firstModeButton;
    public final TextView secondModeButton;
    public final TextView thirdModeButton;
    public final TextView fourthModeButton;
    public final TextView fifthModeButton;
    public final GridLayout heatGrid;
    public final View progressView;
    public final LinearLayout recommendList;
    public final LinearLayout firstModeCard;
    public final LinearLayout secondModeCard;
    public final TextView headerText;
    public final TextView subjectText;
    public final TextView accuracyText;
    public final TextView answeredText;
    public final TextView streakText;
    public final TextView goalText;
    public final TextView recommendHint;
    public final TextView signsSummaryText;
    public final TextView tipCategoryText;
    public final TextView tipMnemonicText;
    public final TextView tipTitleText;

    public HomeBinding(ScrollView rootView, TextView firstModeButton, TextView secondModeButton,
                       TextView thirdModeButton, TextView fourthModeButton, TextView fifthModeButton,
                       GridLayout heatGrid, View progressView, LinearLayout recommendList,
                       LinearLayout firstModeCard, LinearLayout secondModeCard,
                       TextView headerText, TextView subjectText, TextView accuracyText,
                       TextView answeredText, TextView streakText, TextView goalText,
                       TextView recommendHint, TextView signsSummaryText,
                       TextView tipCategoryText, TextView tipMnemonicText, TextView tipTitleText) {
        this.firstModeButton = firstModeButton;
        this.secondModeButton = secondModeButton;
        this.thirdModeButton = thirdModeButton;
        this.fourthModeButton = fourthModeButton;
        this.fifthModeButton = fifthModeButton;
        this.heatGrid = heatGrid;
        this.progressView = progressView;
        this.recommendList = recommendList;
        this.firstModeCard = firstModeCard;
        this.secondModeCard = secondModeCard;
        this.headerText = headerText;
        this.subjectText = subjectText;
        this.accuracyText = accuracyText;
        this.answeredText = answeredText;
        this.streakText = streakText;
        this.goalText = goalText;
        this.recommendHint = recommendHint;
        this.signsSummaryText = signsSummaryText;
        this.tipCategoryText = tipCategoryText;
        this.tipMnemonicText = tipMnemonicText;
        this.tipTitleText = tipTitleText;
    }
}
