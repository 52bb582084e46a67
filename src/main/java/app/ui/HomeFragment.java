/*
 * Builds the home screen for the current study subject. onCreateView collects the layout's views
 * into a HomeBinding. onViewCreated attaches click listeners to the mode buttons and the two
 * cards. refreshStats fills in today's count, goal, accuracy, streak, three recommended chapters,
 * the sign summary and a daily tip, and hands the progress view and heat grid to runnables posted
 * on those views. The binding field is state shared by these methods and exists only between
 * onCreateView and onDestroyView; refreshStats does nothing outside that window.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.binding.HomeBinding;
import app.data.BankStore;
import app.data.StudyStats;
import app.listeners.Refreshable;
import app.sorting.ListComparator;
import app.util.NavigationHelper;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.Tip;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomeFragment extends Fragment implements Refreshable {

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Set in onCreateView and cleared in onDestroyView, so a non-null value means the view
     * hierarchy is alive; methods that pass it through checkNotNull expect to run only in that
     * window.
     */
    public HomeBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container; the fragment manager adds the returned root to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // id always holds the id being looked up, so the message at the end reports the first view
        // that was not found.
        int id = R.id.startPracticeButton;
        // The lookups are nested so that the first null skips every later branch and falls through
        // to the throw at the end, and no binding is ever built with a missing view.
        TextView startPracticeButton = (TextView) ViewBindings.findChildViewById(view, R.id.startPracticeButton);
        if (startPracticeButton != null) {
            id = R.id.examModeButton;
            TextView examModeButton = (TextView) ViewBindings.findChildViewById(view, R.id.examModeButton);
            if (examModeButton != null) {
                id = R.id.orderModeButton;
                TextView orderModeButton = (TextView) ViewBindings.findChildViewById(view, R.id.orderModeButton);
                if (orderModeButton != null) {
                    id = R.id.randomModeButton;
                    TextView randomModeButton = (TextView) ViewBindings.findChildViewById(view, R.id.randomModeButton);
                    if (randomModeButton != null) {
                        id = R.id.wrongModeButton;
                        TextView wrongModeButton = (TextView) ViewBindings.findChildViewById(view, R.id.wrongModeButton);
                        if (wrongModeButton != null) {
                            id = R.id.heatGrid;
                            GridLayout heatGrid = (GridLayout) ViewBindings.findChildViewById(view, R.id.heatGrid);
                            if (heatGrid != null) {
                                id = R.id.progressView;
                                View progressView = ViewBindings.findChildViewById(view, R.id.progressView);
                                if (progressView != null) {
                                    id = R.id.recommendList;
                                    LinearLayout recommendList = (LinearLayout) ViewBindings.findChildViewById(view, R.id.recommendList);
                                    if (recommendList != null) {
                                        id = R.id.guideCard;
                                        LinearLayout guideCard = (LinearLayout) ViewBindings.findChildViewById(view, R.id.guideCard);
                                        if (guideCard != null) {
                                            id = R.id.dailyTipCard;
                                            LinearLayout dailyTipCard = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dailyTipCard);
                                            if (dailyTipCard != null) {
                                                id = R.id.headerText;
                                                TextView headerText = (TextView) ViewBindings.findChildViewById(view, R.id.headerText);
                                                if (headerText != null) {
                                                    id = R.id.subjectText;
                                                    TextView subjectText = (TextView) ViewBindings.findChildViewById(view, R.id.subjectText);
                                                    if (subjectText != null) {
                                                        id = R.id.todayAccuracyText;
                                                        TextView accuracyText = (TextView) ViewBindings.findChildViewById(view, R.id.todayAccuracyText);
                                                        if (accuracyText != null) {
                                                            id = R.id.answeredText;
                                                            TextView answeredText = (TextView) ViewBindings.findChildViewById(view, R.id.answeredText);
                                                            if (answeredText != null) {
                                                                id = R.id.homeStreakText;
                                                                TextView streakText = (TextView) ViewBindings.findChildViewById(view, R.id.homeStreakText);
                                                                if (streakText != null) {
                                                                    id = R.id.goalText;
                                                                    TextView goalText = (TextView) ViewBindings.findChildViewById(view, R.id.goalText);
                                                                    if (goalText != null) {
                                                                        id = R.id.recommendHint;
                                                                        TextView recommendHint = (TextView) ViewBindings.findChildViewById(view, R.id.recommendHint);
                                                                        if (recommendHint != null) {
                                                                            id = R.id.signsSummaryText;
                                                                            TextView signsSummaryText = (TextView) ViewBindings.findChildViewById(view, R.id.signsSummaryText);
                                                                            if (signsSummaryText != null) {
                                                                                id = R.id.tipCategoryText;
                                                                                TextView tipCategoryText = (TextView) ViewBindings.findChildViewById(view, R.id.tipCategoryText);
                                                                                if (tipCategoryText != null) {
                                                                                    id = R.id.tipMnemonicText;
                                                                                    TextView tipMnemonicText = (TextView) ViewBindings.findChildViewById(view, R.id.tipMnemonicText);
                                                                                    if (tipMnemonicText != null) {
                                                                                        id = R.id.tipTitleText;
                                                                                        TextView tipTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.tipTitleText);
                                                                                        if (tipTitleText != null) {
                                                                                            // The layout's root is expected to be a ScrollView;
                                                                                            // any other root type fails here with a
                                                                                            // ClassCastException instead of the missing-view
                                                                                            // message.
                                                                                            ScrollView scrollView = (ScrollView) view;
                                                                                            // Arguments must follow HomeBinding's parameter
                                                                                            // order. Many of them share the TextView type, so
                                                                                            // swapping two would still compile but bind the
                                                                                            // wrong views.
                                                                                            binding = new HomeBinding(
                                                                                                    scrollView, startPracticeButton, examModeButton, orderModeButton,
                                                                                                    randomModeButton, wrongModeButton,
                                                                                                    heatGrid, progressView, recommendList,
                                                                                                    guideCard, dailyTipCard,
                                                                                                    headerText, subjectText, accuracyText, answeredText, streakText,
                                                                                                    goalText, recommendHint, signsSummaryText,
                                                                                                    tipCategoryText, tipMnemonicText, tipTitleText
                                                                                            );
                                                                                            Intrinsics.checkNotNullExpressionValue(scrollView, "binding.root");
                                                                                            return scrollView;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last recorded id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // onViewCreated runs after onCreateView has returned the root, so binding is expected to
        // be set here; checkNotNull throws if it is not.
        HomeBinding homeBinding = binding;
        Intrinsics.checkNotNull(homeBinding);
        TextView startPracticeButton = homeBinding.startPracticeButton;
        // The number picks the action inside HomeClickListener. The numbers do not follow
        // button order (the second button uses 4 and the third uses 1), so keep each button paired
        // with its own number when reordering.
        HomeClickListener startPracticeListener = new HomeClickListener(this, 0);
        startPracticeButton.setOnClickListener(startPracticeListener);

        HomeBinding homeBinding2 = binding;
        Intrinsics.checkNotNull(homeBinding2);
        homeBinding2.orderModeButton.setOnClickListener(new HomeClickListener(this, 1));

        HomeBinding homeBinding3 = binding;
        Intrinsics.checkNotNull(homeBinding3);
        homeBinding3.randomModeButton.setOnClickListener(new HomeClickListener(this, 2));

        HomeBinding homeBinding4 = binding;
        Intrinsics.checkNotNull(homeBinding4);
        homeBinding4.wrongModeButton.setOnClickListener(new HomeClickListener(this, 3));

        HomeBinding homeBinding5 = binding;
        Intrinsics.checkNotNull(homeBinding5);
        homeBinding5.examModeButton.setOnClickListener(new HomeClickListener(this, 4));

        HomeBinding homeBinding6 = binding;
        Intrinsics.checkNotNull(homeBinding6);
        homeBinding6.guideCard.setOnClickListener(new HomeClickListener(this, 5));

        HomeBinding homeBinding7 = binding;
        Intrinsics.checkNotNull(homeBinding7);
        homeBinding7.dailyTipCard.setOnClickListener(new HomeClickListener(this, 6));
        // Filled once all listeners are attached; onResume runs it again when the fragment
        // resumes.
        refreshStats();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rerun on every resume so counts that changed while the fragment was not resumed are
        // shown again.
        refreshStats();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the views lets them be collected while the fragment object lives on; from here
        // on, refreshStats returns early until a new view is created.
        binding = null;
    }

    @Override
    public final void refresh() {
        refreshStats();
    }

    public final int dpToPx(int dp) {
        // Multiplies by the screen density and truncates toward zero: 12 dp at density 2.75 is
        // 33.0, so 33 px; 5 dp at 1.5 is 7.5, so 7 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public final void openPractice(String mode, String title) {
        // Practice starts for the subject currently stored in StudyStats, with mode and title
        // passed through; the fourth argument is always null from this method.
        NavigationHelper.startPractice(requireContext(), StudyStats.getSubject(), mode, null, title);
    }

    public final void refreshStats() {
        final HomeBinding homeBinding = binding;
        // With no view, for example a refresh before onCreateView or after onDestroyView, nothing
        // is updated.
        if (homeBinding == null) {
            return;
        }

        final int subject = StudyStats.getSubject();
        // Daily counts are maps keyed by today's date, formatted with StudyStats.dateFormat; a day
        // with no entry yet reads as 0.
        final Integer answeredValue = StudyStats.dailyAnswered.get(StudyStats.dateFormat.format(new Date()));
        final int answered = answeredValue == null ? 0 : answeredValue;
        final int storedTarget = StudyStats.getDailyTarget();
        // The target is raised to at least 1, so the goal text and ProgressUpdater never get 0 or
        // a negative value; a stored 0 shows as a goal of 1.
        final int dailyTarget = storedTarget < 1 ? 1 : storedTarget;
        final Integer correctValue = StudyStats.dailyCorrect.get(StudyStats.dateFormat.format(new Date()));
        final int correctToday = correctValue == null ? 0 : correctValue;
        // Integer percentage, truncated: 7 correct of 9 gives 700 / 9 = 77. With nothing answered
        // it shows 0 rather than dividing by zero.
        final int accuracyToday = answered == 0 ? 0 : (correctToday * 100) / answered;

        homeBinding.answeredText.setText(String.valueOf(answered));
        // The texts read "goal N questions", "today's accuracy N%" and "N days in a row", with the
        // numbers concatenated straight in.
        homeBinding.goalText.setText("目标 " + dailyTarget + " 题");
        homeBinding.accuracyText.setText("今日正确率 " + accuracyToday + "%");
        homeBinding.streakText.setText("连续 " + StudyStats.getStreakDays() + " 天");
        // Only subject 1 shows the subject-one label; every other value shows the subject-four
        // label.
        homeBinding.subjectText.setText(subject == 1 ? "科目一" : "科目四");
        // Posted to the view's message queue, so the update runs later on the UI thread. It gets
        // the binding, the answered count and the clamped target as they were at this point.
        homeBinding.progressView.post(new ProgressUpdater(homeBinding, answered, dailyTarget));

        HomeBinding homeBinding2 = binding;
        if (homeBinding2 != null) {
            // The current subject's chapters are sorted with ListComparator(4) and the first three
            // kept; take returns fewer when there are under three chapters, and an empty list when
            // there are none.
            List recommendations = CollectionsKt.take(
                    CollectionsKt.sortedWith(BankStore.getChaptersBySubject(subject), new ListComparator(4)), 3
            );
            // The hint counts all chapters of the subject, not just the ones shown, for example "共
            // 12 章 · 按弱项排序".
            homeBinding2.recommendHint.setText("共 " + BankStore.getChaptersBySubject(subject).size() + " 章 · 按弱项排序");
            LinearLayout recommendList = homeBinding2.recommendList;
            Intrinsics.checkNotNullExpressionValue(recommendList, "b.recommendList");
            // fillChapterRows receives the list container, the chosen chapters and
            // ChapterClickHandler(1, this) as the tap handler for those rows.
            NavigationHelper.fillChapterRows(recommendList, recommendations, new ChapterClickHandler(1, this));
        }

        HomeBinding homeBinding3 = binding;
        if (homeBinding3 != null) {
            View heatGrid = homeBinding3.heatGrid;
            Intrinsics.checkNotNullExpressionValue(heatGrid, "b.heatGrid");
            // The heat grid is handled by a runnable posted to the grid itself. It receives this
            // fragment, the grid and the binding captured now; the 3 is passed through unchanged.
            heatGrid.post(new HeatGridRunnable(this, heatGrid, homeBinding3, 3));
        }

        // Shows two counts from BankStore: the signs, and the sign categories.
        homeBinding.signsSummaryText.setText(BankStore.signs.size() + " 个交通标志 · " + BankStore.getSignCategories().size() + " 类速查");

        List<Tip> tips = BankStore.tips;
        // With no tips, the three tip views keep whatever text they already had, from the layout
        // or an earlier refresh.
        if (!tips.isEmpty()) {
            // The tip changes once a day and cycles: day 45 with
            // 20 tips picks index 5. The day count restarts on January 1, so the sequence jumps at
            // the year change.
            int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int tipCount = tips.size();
            // The modulo keeps the index in 0..tipCount-1 for any day: day 366 with 20 tips picks
            // index 6.
            Tip tip = tips.get(tipCount != 0 ? dayOfYear % tipCount : 0);
            homeBinding.tipCategoryText.setText("今日技巧 · " + tip.getCategory());
            homeBinding.tipTitleText.setText(tip.getTitle());
            homeBinding.tipMnemonicText.setText(tip.getMnemonic());
        }
    }
}
