/*
 * Shows exam results for the selected subject: subject chips, pass statistics, a bar chart of
 * recent scores and a list of recent attempts. onCreateView inflates the layout and builds the
 * ReportBinding, onViewCreated attaches ExamClickListener to four of its views, and refreshExams
 * reads StudyStats and rewrites every statistic, chart bar and history row. refreshExams runs when
 * the view is created, on every resume, through refresh() and after a subject switch. It does
 * nothing while binding is null, which is the case before the view exists and after onDestroyView.
 * The selected subject lives in StudyStats, not in this fragment.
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
import app.data.StudyStats;
import app.listeners.Refreshable;
import app.sorting.ListComparator;
import app.ui.adapter.ItemClickListener;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.ui.view.BarChartView;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ExamFragment extends Fragment implements Refreshable {
    /**
     * Non-null only between onCreateView and onDestroyView; code that can run outside that window
     * checks it for null first.
     */
    public ReportBinding binding;
    /**
     * Formats attempt times in history rows, e.g. a record from March 5 at 14:07 shows "3/5
     * 14:07".
     */
    public final SimpleDateFormat dateTimeFormat;
    /**
     * Formats chart labels as month and day only, e.g. "3/5" for the same record.
     */
    public final SimpleDateFormat dateFormat;

    /**
     * Both formatters use a fixed China locale and the default time zone, so the numeric labels
     * don't vary with the user's locale setting.
     */
    public ExamFragment() {
        this.dateTimeFormat = new SimpleDateFormat("M/d HH:mm", Locale.CHINA);
        this.dateFormat = new SimpleDateFormat("M/d", Locale.CHINA);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ReportBinding reportBinding = this.binding;
        Intrinsics.checkNotNull(reportBinding);
        // Index 0 selects subject 1 and index 1 selects subject 4; refreshExams then restyles the
        // correctText and wrongText chips to match.
        ExamClickListener subjectOneListener = new ExamClickListener(this, 0);
        reportBinding.correctText.setOnClickListener(subjectOneListener);
        ReportBinding reportBinding2 = this.binding;
        Intrinsics.checkNotNull(reportBinding2);
        ExamClickListener subjectFourListener = new ExamClickListener(this, 1);
        reportBinding2.wrongText.setOnClickListener(subjectFourListener);
        ReportBinding reportBinding3 = this.binding;
        Intrinsics.checkNotNull(reportBinding3);
        // Index 2 starts a new exam and index 3 opens the report screen; neither changes the
        // subject.
        ExamClickListener startExamListener = new ExamClickListener(this, 2);
        reportBinding3.rankText.setOnClickListener(startExamListener);
        ReportBinding reportBinding4 = this.binding;
        Intrinsics.checkNotNull(reportBinding4);
        ExamClickListener openReportListener = new ExamClickListener(this, 3);
        reportBinding4.scoreText.setOnClickListener(openReportListener);
        // Draws once the listeners are in place, so the first frame already shows the current
        // subject's data.
        refreshExams();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view tree go and makes later refreshExams calls return
        // early.
        this.binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_exam, container, false);
        // id always holds the last id looked up, so when a lookup returns null the exception below
        // names exactly that missing view.
        int id = R.id.reportButton;
        TextView reportButton = (TextView) ViewBindings.findChildViewById(view, id);
        if (reportButton != null) {
            id = R.id.startExamButton;
            TextView startExamButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (startExamButton != null) {
                id = R.id.barChartView;
                BarChartView barChartView = (BarChartView) ViewBindings.findChildViewById(view, id);
                if (barChartView != null) {
                    id = R.id.subjectOneButton;
                    TextView subjectOneButton = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subjectOneButton != null) {
                        id = R.id.subjectFourButton;
                        TextView subjectFourButton = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subjectFourButton != null) {
                            id = R.id.historyEmptyText;
                            TextView historyEmptyText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (historyEmptyText != null) {
                                id = R.id.historyList;
                                LinearLayout historyList = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (historyList != null) {
                                    id = R.id.trendEmptyText;
                                    TextView trendEmptyText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (trendEmptyText != null) {
                                        id = R.id.bestScoreText;
                                        TextView bestScoreText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (bestScoreText != null) {
                                            id = R.id.examsTakenText;
                                            TextView examsTakenText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (examsTakenText != null) {
                                                id = R.id.examSummaryText;
                                                TextView examSummaryText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (examSummaryText != null) {
                                                    id = R.id.passCountText;
                                                    TextView passCountText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (passCountText != null) {
                                                        id = R.id.passRateText;
                                                        TextView passRateText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (passRateText != null) {
                                                            // The layout's root must be a ScrollView, or this
                                                            // cast throws ClassCastException.
                                                            ScrollView scrollView = (ScrollView) view;
                                                            this.binding = new ReportBinding(scrollView, reportButton, startExamButton, barChartView, subjectOneButton, subjectFourButton, historyEmptyText, historyList, trendEmptyText, bestScoreText, examsTakenText, examSummaryText, passCountText, passRateText);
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
        // Reached only when some lookup failed, meaning the inflated layout lacks a required
        // child.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws on every return to the screen, so StudyStats changes made while the fragment was
        // paused appear.
        refreshExams();
    }

    /**
     * Recomputes everything from StudyStats.examRecords on each call and caches nothing between
     * calls, so repeated calls are harmless.
     */
    public final void refreshExams() {
        ReportBinding reportBinding = this.binding;
        if (reportBinding == null) return;
        int subject = StudyStats.getSubject();
        // Sorts a new list with ListComparator(3) and keeps only records of the current subject;
        // the chart and the history below both take their first records from this order.
        Iterable sortedRecords = CollectionsKt.sortedWith(StudyStats.examRecords, new ListComparator(3));
        ArrayList subjectRecords = new ArrayList();
        for (Object record : sortedRecords) {
            if (((ExamRecord) record).getSubject() == subject) {
                subjectRecords.add(record);
            }
        }
        // Counts passed attempts; if the count wraps past Integer.MAX_VALUE it turns negative and
        // throwCountOverflow throws ArithmeticException.
        int passedCount;
        if (subjectRecords.isEmpty()) {
            passedCount = 0;
        } else {
            passedCount = 0;
            for (ExamRecord record : (ArrayList<ExamRecord>) subjectRecords) {
                if (record.getPassed() && ++passedCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        Iterator scoreIterator = subjectRecords.iterator();
        // The best score is the maximum over the filtered records, or null when there are none;
        // e.g. scores 85, 96 and 92 give 96.
        Integer bestScore;
        if (!scoreIterator.hasNext()) {
            bestScore = null;
        } else {
            bestScore = ((ExamRecord) scoreIterator.next()).getScore();
            while (scoreIterator.hasNext()) {
                Integer score = ((ExamRecord) scoreIterator.next()).getScore();
                if (bestScore.compareTo(score) < 0) {
                    bestScore = score;
                }
            }
        }
        // A null best becomes 0, but the text below shows a dash instead when there are no
        // records.
        int bestScoreValue = bestScore != null ? bestScore.intValue() : 0;
        // Gives a whole-number percentage, truncated: 2 passes in 3 attempts give 200 / 3 = 66.
        // The empty check avoids dividing by zero.
        int passRate = subjectRecords.isEmpty() ? 0 : (passedCount * 100) / subjectRecords.size();
        // Subject 1 gets the first description, and every other subject, not only 4, gets the
        // second.
        String subjectLabel = subject == 1 ? "科目一 · 100 题 / 45 分钟 / 90 分及格"
                : "科目四 · 50 题 / 30 分钟 / 90 分及格";
        ((TextView) reportBinding.rowOne).setText(subjectLabel);
        // Each binding field is cast to the widget type this method needs; if a field holds a view
        // of another type, the cast throws ClassCastException.
        TextView passRateText = (TextView) reportBinding.ringView;
        passRateText.setText("通过率 " + passRate + "%");
        TextView examsTakenText = (TextView) reportBinding.rowTwo;
        examsTakenText.setText(String.valueOf(subjectRecords.size()));
        reportBinding.streakText.setText(subjectRecords.isEmpty() ? "—" : String.valueOf(bestScoreValue));
        ((TextView) reportBinding.listView).setText(String.valueOf(passedCount));
        Context context = requireContext();
        // The selected subject's chip gets the selected background, brand color and bold text, and
        // the other chip gets the plain background, secondary color and normal text.
        int selectedColor = ContextCompat.getColor(context, R.color.sz_brand);
        int unselectedColor = ContextCompat.getColor(context, R.color.sz_text_secondary);
        Typeface typeface = Typeface.create("sans-serif", Typeface.BOLD);
        Typeface normalTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
        ReportBinding reportBinding2 = this.binding;
        Intrinsics.checkNotNull(reportBinding2);
        reportBinding2.correctText.setBackgroundResource(subject == 1 ? R.drawable.bg_subject_chip_selected : R.drawable.bg_subject_chip);
        ReportBinding reportBinding3 = this.binding;
        Intrinsics.checkNotNull(reportBinding3);
        reportBinding3.correctText.setTextColor(subject == 1 ? selectedColor : unselectedColor);
        ReportBinding reportBinding4 = this.binding;
        Intrinsics.checkNotNull(reportBinding4);
        reportBinding4.correctText.setTypeface(subject == 1 ? typeface : normalTypeface);
        ReportBinding reportBinding5 = this.binding;
        Intrinsics.checkNotNull(reportBinding5);
        reportBinding5.wrongText.setBackgroundResource(subject == 4 ? R.drawable.bg_subject_chip_selected : R.drawable.bg_subject_chip);
        ReportBinding reportBinding6 = this.binding;
        Intrinsics.checkNotNull(reportBinding6);
        reportBinding6.wrongText.setTextColor(subject == 4 ? selectedColor : unselectedColor);
        ReportBinding reportBinding7 = this.binding;
        Intrinsics.checkNotNull(reportBinding7);
        // typeface is reassigned only after correctText has used the bold value, so this step must
        // stay after that call.
        if (subject != 4) {
            typeface = normalTypeface;
        }
        reportBinding7.wrongText.setTypeface(typeface);
        // take(7) keeps the first seven records in sorted order and asReversed gives a reversed
        // view, so the chart runs opposite to the history list. With 3 records the chart has 3
        // bars.
        List chartRecords = CollectionsKt.asReversed(CollectionsKt.take(subjectRecords, 7));
        ReportBinding reportBinding8 = this.binding;
        if (reportBinding8 != null) {
            BarChartView chartView = (BarChartView) reportBinding8.chartView;
            Intrinsics.checkNotNullExpressionValue(chartView, "b.chartExam");
            // Each point pairs a month/day label with that attempt's score;
            // collectionSizeOrDefault only sets the list's starting capacity.
            ArrayList chartPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(chartRecords, 10));
            Iterator recordIterator = chartRecords.iterator();
            while (recordIterator.hasNext()) {
                ExamRecord record = (ExamRecord) recordIterator.next();
                chartPoints.add(new Pair(this.dateFormat.format(new Date(record.getTime())), record.getScore()));
            }
            BarChartView.setData(chartView, chartPoints);
            // With no records the placeholder text shows and the chart hides; otherwise the chart
            // shows and the placeholder hides.
            reportBinding8.accuracyText.setVisibility(chartRecords.isEmpty() ? View.VISIBLE : View.GONE);
            chartView.setVisibility(chartRecords.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // The history shows at most five attempts, the first five in sorted order.
        List historyList = CollectionsKt.take(subjectRecords, 5);
        ReportBinding reportBinding9 = this.binding;
        if (reportBinding9 == null) return;
        LinearLayout historyContainer = reportBinding9.chartContainer;
        // Clearing first stops rows from piling up, since this method runs on every resume and
        // subject switch.
        historyContainer.removeAllViews();
        TextView historyEmptyText = reportBinding9.totalText;
        historyEmptyText.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
        historyContainer.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
        Iterator historyIterator = historyList.iterator();
        while (historyIterator.hasNext()) {
            ExamRecord historyRecord = (ExamRecord) historyIterator.next();
            LayoutInflater inflater = getLayoutInflater();
            // Inflated without attaching, so the row can be checked and filled before addView adds
            // it.
            View itemView = inflater.inflate(R.layout.item_exam_history, historyContainer, false);
            // As in onCreateView, id tracks the last lookup so the exception names the missing
            // child of the row.
            int id = R.id.scoreTextView;
            TextView scoreTextView = (TextView) ViewBindings.findChildViewById(itemView, R.id.scoreTextView);
            if (scoreTextView != null) {
                id = R.id.resultTextView;
                TextView resultTextView = (TextView) ViewBindings.findChildViewById(itemView, R.id.resultTextView);
                if (resultTextView != null) {
                    id = R.id.dateTextView;
                    TextView dateTextView = (TextView) ViewBindings.findChildViewById(itemView, R.id.dateTextView);
                    if (dateTextView != null) {
                        // The row layout's root must be a LinearLayout; it serves as both the
                        // click target and the child that is added.
                        LinearLayout historyRow = (LinearLayout) itemView;
                        dateTextView.setText(this.dateTimeFormat.format(new Date(historyRecord.getTime())));
                        scoreTextView.setText(String.valueOf(historyRecord.getScore()));
                        Context scoreContext = requireContext();
                        // A passed attempt shows its score and result in green; a failed one uses
                        // the primary and secondary text colors.
                        int scoreColor = historyRecord.getPassed() ? R.color.sz_green : R.color.sz_text_primary;
                        scoreTextView.setTextColor(ContextCompat.getColor(scoreContext, scoreColor));
                        resultTextView.setText(historyRecord.getPassed() ? "通过" : "未通过");
                        Context resultContext = requireContext();
                        resultTextView.setTextColor(ContextCompat.getColor(resultContext, historyRecord.getPassed() ? R.color.sz_green : R.color.sz_text_secondary));
                        // Each row gets its own listener holding that row's record.
                        ItemClickListener rowClickListener = new ItemClickListener(this, 5, historyRecord);
                        historyRow.setOnClickListener(rowClickListener);
                        historyContainer.addView(historyRow);
                        continue;
                    }
                }
            }
            // A missing child ends the refresh with an exception, and rows added before it stay in
            // the container.
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final void refresh() {
        // Refreshable entry point; the same null-binding guard in refreshExams applies.
        refreshExams();
    }
}
