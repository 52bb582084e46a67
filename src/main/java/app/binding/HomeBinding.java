/*
 * Gathers the home tab's views, already found by the caller, into final fields so HomeFragment can
 * reach the practice buttons, the heat grid, the recommend list, the guide and daily tip cards and
 * the stats texts by name.
 */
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
    /**
     * The binding only holds these five buttons and sets no click listeners, so every action on
     * them comes from the code that builds the binding.
     */
    public final TextView startPracticeButton;
    public final TextView examModeButton;
    public final TextView orderModeButton;
    public final TextView randomModeButton;
    public final TextView wrongModeButton;
    public final GridLayout heatGrid;
    /**
     * Typed as plain View, so code that needs a specific view class must cast it.
     */
    public final View progressView;
    public final LinearLayout recommendList;
    public final LinearLayout guideCard;
    public final LinearLayout dailyTipCard;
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

    /**
     * All 22 arguments are positional and most share the TextView type, so two TextViews swapped
     * at the call site still compile and silently bind the wrong views; the argument order here is
     * the only thing tying each view to its field.
     */
    public HomeBinding(ScrollView rootView, TextView startPracticeButton, TextView examModeButton,
                       TextView orderModeButton, TextView randomModeButton, TextView wrongModeButton,
                       GridLayout heatGrid, View progressView, LinearLayout recommendList,
                       LinearLayout guideCard, LinearLayout dailyTipCard,
                       TextView headerText, TextView subjectText, TextView accuracyText,
                       TextView answeredText, TextView streakText, TextView goalText,
                       TextView recommendHint, TextView signsSummaryText,
                       TextView tipCategoryText, TextView tipMnemonicText, TextView tipTitleText) {
        this.startPracticeButton = startPracticeButton;
        this.examModeButton = examModeButton;
        this.orderModeButton = orderModeButton;
        this.randomModeButton = randomModeButton;
        this.wrongModeButton = wrongModeButton;
        this.heatGrid = heatGrid;
        this.progressView = progressView;
        this.recommendList = recommendList;
        this.guideCard = guideCard;
        this.dailyTipCard = dailyTipCard;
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
