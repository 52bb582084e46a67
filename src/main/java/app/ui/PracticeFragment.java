/*
 * Drives the practice screen: chips that choose subject 1 or 4, rows that launch practice
 * categories, counters for the question bank, and a chapter list for the current subject.
 * onCreateView builds the ReportBinding from the layout, and onViewCreated wires
 * PracticeClickListener to seven of its views. updateStats reads BankStore and StudyStats and
 * rewrites every counter, chip style and chapter row. updateStats runs when the view is created,
 * on each resume, through refresh() and after a subject switch, and returns at once while binding
 * is null. The selected subject lives in StudyStats and is shared with the exam screen.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.binding.ReportBinding;
import app.data.BankStore;
import app.data.StudyStats;
import app.listeners.Refreshable;
import app.util.NavigationHelper;

import com.belvinex.adapp.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PracticeFragment extends Fragment implements Refreshable {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public ReportBinding binding;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ReportBinding reportBinding = this.binding;
        Intrinsics.checkNotNull(reportBinding);
        // Indexes 0 and 1 switch the subject; indexes 2 to 6 open order, random, wrong, favorite
        // and unanswered practice, in the order the rows are wired below.
        PracticeClickListener subjectOneListener = new PracticeClickListener(this, 0);
        reportBinding.scoreText.setOnClickListener(subjectOneListener);
        ReportBinding reportBinding2 = this.binding;
        Intrinsics.checkNotNull(reportBinding2);
        PracticeClickListener subjectFourListener = new PracticeClickListener(this, 1);
        reportBinding2.rankText.setOnClickListener(subjectFourListener);
        ReportBinding reportBinding3 = this.binding;
        Intrinsics.checkNotNull(reportBinding3);
        // These binding fields are cast to LinearLayout; the view each one holds must be of that
        // type, or the cast throws ClassCastException.
        PracticeClickListener orderListener = new PracticeClickListener(this, 2);
        ((LinearLayout) reportBinding3.rowTwo).setOnClickListener(orderListener);
        ReportBinding reportBinding4 = this.binding;
        Intrinsics.checkNotNull(reportBinding4);
        PracticeClickListener randomListener = new PracticeClickListener(this, 3);
        ((LinearLayout) reportBinding4.listView).setOnClickListener(randomListener);
        ReportBinding reportBinding5 = this.binding;
        Intrinsics.checkNotNull(reportBinding5);
        PracticeClickListener wrongListener = new PracticeClickListener(this, 4);
        ((LinearLayout) reportBinding5.ringView).setOnClickListener(wrongListener);
        ReportBinding reportBinding6 = this.binding;
        Intrinsics.checkNotNull(reportBinding6);
        PracticeClickListener favoriteListener = new PracticeClickListener(this, 5);
        ((LinearLayout) reportBinding6.chartView).setOnClickListener(favoriteListener);
        ReportBinding reportBinding7 = this.binding;
        Intrinsics.checkNotNull(reportBinding7);
        PracticeClickListener unansweredListener = new PracticeClickListener(this, 6);
        reportBinding7.chartContainer.setOnClickListener(unansweredListener);
        // Draws after all listeners are attached, so the first chips and counts already match
        // StudyStats.
        updateStats();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Lets the view tree go; updateStats then returns early until a new view is created.
        this.binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, because the fragment framework attaches the returned root.
        View view = inflater.inflate(R.layout.fragment_bank, container, false);
        // id follows each lookup, so the exception below names the first view the layout lacks.
        int id = R.id.subjectOneButton;
        TextView subjectOneButton = (TextView) ViewBindings.findChildViewById(view, id);
        if (subjectOneButton != null) {
            id = R.id.subjectFourButton;
            TextView subjectFourButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (subjectFourButton != null) {
                id = R.id.unansweredRow;
                LinearLayout unansweredRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (unansweredRow != null) {
                    id = R.id.chapterList;
                    LinearLayout chapterList = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (chapterList != null) {
                        id = R.id.favoriteRow;
                        LinearLayout favoriteRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (favoriteRow != null) {
                            id = R.id.orderPracticeRow;
                            LinearLayout orderPracticeRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (orderPracticeRow != null) {
                                id = R.id.randomPracticeRow;
                                LinearLayout randomPracticeRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (randomPracticeRow != null) {
                                    id = R.id.wrongPracticeRow;
                                    LinearLayout wrongPracticeRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (wrongPracticeRow != null) {
                                        id = R.id.practiceProgressText;
                                        TextView practiceProgressText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (practiceProgressText != null) {
                                            id = R.id.questionCountText;
                                            TextView questionCountText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (questionCountText != null) {
                                                id = R.id.favoriteCountText;
                                                TextView favoriteCountText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (favoriteCountText != null) {
                                                    id = R.id.unansweredCountText;
                                                    TextView unansweredCountText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (unansweredCountText != null) {
                                                        id = R.id.reviewCountText;
                                                        TextView reviewCountText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (reviewCountText != null) {
                                                            // The root must be a ScrollView, or this cast throws
                                                            // ClassCastException.
                                                            ScrollView scrollView = (ScrollView) view;
                                                            this.binding = new ReportBinding(scrollView, subjectOneButton, subjectFourButton, unansweredRow, chapterList, favoriteRow, orderPracticeRow, randomPracticeRow, wrongPracticeRow, practiceProgressText, questionCountText, favoriteCountText, unansweredCountText, reviewCountText);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recounts on each resume, so StudyStats changes made while the fragment was paused
        // appear.
        updateStats();
    }

    /**
     * Starts practice over a whole category for the current subject; null fills the position where
     * chapter rows pass their chapter id.
     */
    public final void openCategory(String type, String title) {
        NavigationHelper.startPractice(requireContext(), StudyStats.getSubject(), type, null, title);
    }

    @Override
    public final void refresh() {
        updateStats();
    }

    /**
     * Reads the subject once and uses it for every count, so all figures on screen describe the
     * same subject.
     */
    public final void updateStats() {
        ReportBinding reportBinding = this.binding;
        if (reportBinding == null) return;
        int subject = StudyStats.getSubject();
        // The total comes from BankStore, while the answered and correct counts come from
        // StudyStats.
        int questionCount = BankStore.countQuestionsBySubject(subject);
        int answeredCount = StudyStats.countAnsweredInSubject(subject);
        int correctCount = StudyStats.countCorrectInSubject(subject);
        reportBinding.wrongText.setText("共 " + questionCount + " 题");
        reportBinding.streakText.setText(StudyStats.getWrongIdsInSubject(subject).size() + " 道待复习");
        reportBinding.totalText.setText(StudyStats.getFavoriteIds(subject).size() + " 道已收藏");
        // Clamped at zero: if StudyStats reports more answers than the bank holds, e.g. 105 of
        // 100, the text shows 0 rather than -5.
        int unansweredCount = questionCount - answeredCount;
        if (unansweredCount < 0) {
            unansweredCount = 0;
        }
        reportBinding.accuracyText.setText(String.valueOf(unansweredCount) + " 道");
        reportBinding.correctText.setText("已练 " + answeredCount + " 题 · 答对 " + correctCount + " 题");
        Context context = requireContext();
        // The selected subject's chip gets the selected background, brand color and bold text, and
        // the other chip gets the plain background and secondary styling.
        int selectedColor = ContextCompat.getColor(context, R.color.sz_brand);
        int unselectedColor = ContextCompat.getColor(context, R.color.sz_text_secondary);
        Typeface typeface = Typeface.create("sans-serif", Typeface.BOLD);
        Typeface normalTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
        ReportBinding reportBinding3 = this.binding;
        Intrinsics.checkNotNull(reportBinding3);
        reportBinding3.scoreText.setBackgroundResource(subject == 1 ? R.drawable.bg_subject_chip_selected : R.drawable.bg_subject_chip);
        ReportBinding reportBinding4 = this.binding;
        Intrinsics.checkNotNull(reportBinding4);
        reportBinding4.scoreText.setTextColor(subject == 1 ? selectedColor : unselectedColor);
        ReportBinding reportBinding5 = this.binding;
        Intrinsics.checkNotNull(reportBinding5);
        reportBinding5.scoreText.setTypeface(subject == 1 ? typeface : normalTypeface);
        ReportBinding reportBinding6 = this.binding;
        Intrinsics.checkNotNull(reportBinding6);
        reportBinding6.rankText.setBackgroundResource(subject == 4 ? R.drawable.bg_subject_chip_selected : R.drawable.bg_subject_chip);
        ReportBinding reportBinding7 = this.binding;
        Intrinsics.checkNotNull(reportBinding7);
        reportBinding7.rankText.setTextColor(subject == 4 ? selectedColor : unselectedColor);
        ReportBinding reportBinding8 = this.binding;
        Intrinsics.checkNotNull(reportBinding8);
        // typeface is overwritten only after scoreText has taken the bold value, so this step must
        // stay after that call.
        if (subject != 4) {
            typeface = normalTypeface;
        }
        reportBinding8.rankText.setTypeface(typeface);
        // Chapters are fetched for the current subject on every call, so a subject switch brings a
        // new chapter list.
        ArrayList chapters = BankStore.getChaptersBySubject(subject);
        LinearLayout chapterListView = (LinearLayout) reportBinding.rowOne;
        Intrinsics.checkNotNullExpressionValue(chapterListView, "b.linearChapters");
        // ChapterClickHandler index 0 needs a PracticeFragment receiver, which this supplies;
        // tapping a chapter starts "chapter" practice with that chapter's id and name.
        NavigationHelper.fillChapterRows(chapterListView, chapters, new ChapterClickHandler(0, this));
    }
}
