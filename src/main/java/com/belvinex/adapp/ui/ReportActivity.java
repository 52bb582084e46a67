/*
 * Builds a per-subject study report screen. onCreate inflates the layout and binds each required
 * view into a ReportBinding, or throws naming the first view it cannot find. It then sets up the
 * exam list, attaches three click listeners and calls refreshStats. refreshStats reads the current
 * subject from StudyStats and derives totals, accuracy, a predicted score, the exam count and best
 * score, a seven-day answer histogram and the subject's sorted exam list, then writes them into
 * the bound views. The binding field is the state the two methods share, so refreshStats can only
 * run after onCreate has assigned it.
 */
package com.belvinex.adapp.ui;

import app.ui.adapter.ExamRecordAdapter;

import app.binding.ReportBinding;

import app.sorting.ListComparator;

import app.data.BankStore;
import app.data.StudyStats;

import app.listeners.ReportActionFunction;
import app.listeners.ReportClickListener;

import app.util.NavigationHelper;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.ui.view.BarChartView;
import com.belvinex.adapp.ui.view.ProgressRingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Report screen whose content is recomputed from StudyStats and BankStore on each refreshStats
 * call; it stores no statistics of its own.
 */
public final class ReportActivity extends AppCompatActivity {
    /**
     * Null until onCreate has found every required view. Each use below rereads it and throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    public ReportBinding binding;

    /**
     * Recomputes every figure for the subject that StudyStats currently reports and pushes it into
     * the views. It reads the shared StudyStats state directly each time, so calling it again
     * after that state changes redraws the screen. It must not run before onCreate has set
     * binding.
     */
    public final void refreshStats() {
        int subject = StudyStats.getSubject();
        // Number of questions in the bank for this subject, shown later as the denominator of the
        // answered / total text.
        int total = BankStore.countQuestionsBySubject(subject);
        int answered = StudyStats.countAnsweredInSubject(subject);
        int correct = StudyStats.countCorrectInSubject(subject);
        int answeredForAccuracy = StudyStats.countAnsweredInSubject(subject);
        // Accuracy is a rounded percentage and is 0 when nothing has been answered, which avoids
        // dividing by zero. For example, 2 correct of 3 answered gives 66.67, which rounds to 67.
        int accuracy = (answeredForAccuracy == 0 ? 0 : Math.round((StudyStats.countCorrectInSubject(subject) * 100.0f) / answeredForAccuracy));
        int answeredForPrediction = StudyStats.countAnsweredInSubject(subject);
        int predicted;
        // With no answers there is nothing to predict from, so the prediction is 0, which the ring
        // later shows as a dash.
        if (answeredForPrediction == 0) {
            predicted = 0;
        } else {
            int bankSize = BankStore.countQuestionsBySubject(subject);
            // Clamping the bank size to at least 1 keeps the coverage division defined for a
            // subject with no questions. Coverage itself is not capped, so the weight can pass 1
            // when answers outnumber questions; the coerceIn that follows keeps the result within
            // 0 to 100.
            if (bankSize < 1) {
                bankSize = 1;
            }
            // Worked example: 50 answered, 200 in the bank and 40 correct give a coverage of 0.25
            // and an accuracyRatio of 0.8. The weight is 0.72 + 0.28 × 0.25 = 0.79, and 0.79 × 80
            // = 63.2, which rounds to a predicted 63. Full coverage makes the weight 1, so the
            // prediction then equals the accuracy.
            float coverage = (float) answeredForPrediction / bankSize;
            float accuracyRatio = StudyStats.countCorrectInSubject(subject) / (float) answeredForPrediction;
            // Predicted score: accuracy weighted by how much of the question bank has been covered
            predicted = RangesKt.coerceIn(Math.round((0.72f + (0.28f * coverage)) * (100.0f * accuracyRatio)), 0, 100);
        }
        // Counts this subject's exam records; an empty list goes straight to 0 without iterating.
        ArrayList<ExamRecord> allRecords = StudyStats.examRecords;
        int examCount;
        if ((allRecords instanceof Collection) && allRecords.isEmpty()) {
            examCount = 0;
        } else {
            Iterator<ExamRecord> recordIterator = allRecords.iterator();
            int count = 0;
            while (recordIterator.hasNext()) {
                int recordSubject = recordIterator.next().getSubject();
                if (recordSubject == subject) {
                    count++;
                    // count only goes negative after wrapping past Integer.MAX_VALUE. At that point it
                    // throws instead of reporting a negative count.
                    if (count < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            examCount = count;
        }
        ArrayList<ExamRecord> records = StudyStats.examRecords;
        // A second pass over the same records collects this subject's exams, so this list agrees
        // with examCount and feeds the best-score search.
        ArrayList<ExamRecord> subjectExams = new ArrayList<ExamRecord>();
        for (ExamRecord record : records) {
            if (record.getSubject() == subject) {
                subjectExams.add(record);
            }
        }
        Iterator<ExamRecord> scoreIterator = subjectExams.iterator();
        Integer maxScore;
        // With no exams for the subject, maxScore stays null and bestScore then falls back to 0.
        if (!scoreIterator.hasNext()) {
            maxScore = null;
        } else {
            // The search starts from the first exam's score and replaces it only when a later
            // score is strictly greater; scores of 70, 85 and 85 give 85.
            maxScore = scoreIterator.next().getScore();
            while (scoreIterator.hasNext()) {
                Integer score = scoreIterator.next().getScore();
                if (maxScore.compareTo(score) < 0) {
                    maxScore = score;
                }
            }
        }
        int bestScore = maxScore != null ? maxScore.intValue() : 0;
        // A predicted score of 0 shows as a dash in the ring's centre. That covers both no answers
        // and answers with none correct.
        ReportBinding reportBinding = this.binding;
        // Every binding read below repeats this check. Reaching it with binding unset means
        // refreshStats ran before onCreate finished binding the views.
        if (reportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressRingView) reportBinding.ringView).setCenterText(predicted == 0 ? "—" : String.valueOf(predicted));
        ReportBinding reportBinding2 = this.binding;
        if (reportBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressRingView) reportBinding2.ringView).setSubText("预测分");
        ReportBinding reportBinding3 = this.binding;
        if (reportBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressRingView) reportBinding3.ringView).setCenterColor(ContextCompat.getColor(this, R.color.sz_ring_center));
        ReportBinding reportBinding4 = this.binding;
        if (reportBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressRingView) reportBinding4.ringView).setSubColor(ContextCompat.getColor(this, R.color.sz_text_hint));
        ReportBinding reportBinding5 = this.binding;
        if (reportBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Ring progress is the prediction as a fraction, so 63 fills 0.63 of the ring and 0 leaves
        // it empty.
        ProgressRingView.setProgress((ProgressRingView) reportBinding5.ringView, predicted / 100.0f);
        ReportBinding reportBinding6 = this.binding;
        if (reportBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Practice summary: the total answered in the subject and the accuracy percentage computed
        // above.
        reportBinding6.streakText.setText("累计答题 " + answered + " 题 · 正确率 " + accuracy + '%');
        ReportBinding reportBinding7 = this.binding;
        if (reportBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView examSummaryText = reportBinding7.wrongText;
        // The best score shows as a dash when the subject has no exams, instead of the 0 fallback
        // held in bestScore.
        String bestText = examCount != 0 ? String.valueOf(bestScore) : "—";
        examSummaryText.setText("已考 " + examCount + " 次 · 最高 " + bestText + " 分");
        // Seven label-and-count pairs for the week chart, one per calendar day.
        ArrayList<Pair<String, Integer>> dailyCounts = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Starting six days back makes the seven buckets run
        // oldest first and end today.
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        // Labels use month/day without zero padding. Counts are looked up only by the key made
        // with StudyStats.dateFormat, so the label format can differ from the key format.
        SimpleDateFormat labelFormat = new SimpleDateFormat("M/d", Locale.CHINA);
        int day = 0;
        do {
            String key = StudyStats.dateFormat.format(calendar.getTime());
            // The seventh bucket, index 6, is today, and it is labelled 今天 instead of a month/day
            // label.
            String label = day == 6 ? "今天" : labelFormat.format(calendar.getTime());
            // A day with no entry in dailyAnswered counts as 0 rather than being skipped, so the
            // chart always gets seven pairs.
            Integer answeredCount = StudyStats.dailyAnswered.get(key);
            dailyCounts.add(new Pair<>(label, answeredCount == null ? 0 : answeredCount));
            // Moves the calendar one day forward so the next pass reads the following day's key.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            day++;
        } while (day < 7);
        ReportBinding reportBinding8 = this.binding;
        if (reportBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The chart receives the pairs in oldest-to-newest order.
        BarChartView.setData((BarChartView) reportBinding8.chartView, dailyCounts);
        ReportBinding reportBinding9 = this.binding;
        if (reportBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The weekly total is the sum of the seven bucket counts; for example, 5, 0, 12, 3, 0, 8
        // and 2 give 30.
        int sum = 0;
        for (Pair<String, Integer> entry : dailyCounts) {
            sum += ((Number) entry.getSecond()).intValue();
        }
        int weekTotal = sum;
        ((TextView) reportBinding9.rowTwo).setText("本周 " + weekTotal + " 题");
        ReportBinding reportBinding10 = this.binding;
        if (reportBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Shows coverage as answered over bank size, for example 50 / 200.
        reportBinding10.correctText.setText(answered + " / " + total);
        ReportBinding reportBinding11 = this.binding;
        if (reportBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout chapterList = reportBinding11.chartContainer;
        Intrinsics.checkNotNullExpressionValue(chapterList, "binding.chapterList");
        // Chapter rows for the subject are built into the container, each wired to a
        // ReportActionFunction with index 0; the exam adapter below uses index 1.
        NavigationHelper.fillChapterRows(chapterList, BankStore.getChaptersBySubject(subject), new ReportActionFunction(this, 0));
        ArrayList<ExamRecord> examRecords = StudyStats.examRecords;
        // sortedWith returns a new list, so StudyStats.examRecords keeps its own order. Filtering
        // afterwards keeps the comparator's order for the adapter.
        final Comparator comparator = new ListComparator(3);
        Iterable<ExamRecord> sortedRecords = CollectionsKt.sortedWith(examRecords, comparator);
        // Holds the same subject exams as subjectExams, but in comparator order. It drives the
        // count text, the empty-state toggle and the adapter.
        ArrayList<ExamRecord> subjectRecords = new ArrayList<ExamRecord>();
        for (ExamRecord record : sortedRecords) {
            if (record.getSubject() == subject) {
                subjectRecords.add(record);
            }
        }
        ReportBinding reportBinding12 = this.binding;
        if (reportBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Matches examCount, since both filter the same list by the same subject.
        reportBinding12.accuracyText.setText(subjectRecords.size() + " 次");
        ReportBinding reportBinding13 = this.binding;
        if (reportBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // totalText shows only when the list is empty and
        // the RecyclerView only when it is not, so exactly one of them is visible.
        reportBinding13.totalText.setVisibility(subjectRecords.isEmpty() ? View.VISIBLE : View.GONE);
        ReportBinding reportBinding14 = this.binding;
        if (reportBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) reportBinding14.listView).setVisibility(!subjectRecords.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is built on every refresh, replacing the list's contents rather than
        // updating the old adapter.
        ReportBinding reportBinding15 = this.binding;
        if (reportBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) reportBinding15.listView).setAdapter(new ExamRecordAdapter(subjectRecords, new ReportActionFunction(this, 1)));
        // The selector that matches the current subject gets the brand colour, bold text and the
        // badge background; the other gets the secondary colour, regular text and the chip
        // background.
        int selectedColor = ContextCompat.getColor(this, R.color.sz_brand);
        int unselectedColor = ContextCompat.getColor(this, R.color.sz_text_secondary);
        Typeface bold = Typeface.create("sans-serif", Typeface.BOLD);
        Typeface regular = Typeface.create("sans-serif", Typeface.NORMAL);
        ReportBinding reportBinding16 = this.binding;
        if (reportBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // scoreText is styled as selected only when the subject is 1. Any other value, including
        // 4, styles it as unselected.
        reportBinding16.scoreText.setBackgroundResource(subject == 1 ? R.drawable.badge_single : R.drawable.bg_chip);
        ReportBinding reportBinding17 = this.binding;
        if (reportBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        reportBinding17.scoreText.setTextColor(subject == 1 ? selectedColor : unselectedColor);
        ReportBinding reportBinding18 = this.binding;
        if (reportBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        reportBinding18.scoreText.setTypeface(subject == 1 ? bold : regular);
        ReportBinding reportBinding19 = this.binding;
        if (reportBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // rankText is styled as selected only when the subject is 4. A subject that is neither 1
        // nor 4 leaves both selectors unselected.
        reportBinding19.rankText.setBackgroundResource(subject == 4 ? R.drawable.badge_single : R.drawable.bg_chip);
        ReportBinding reportBinding20 = this.binding;
        if (reportBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        reportBinding20.rankText.setTextColor(subject == 4 ? selectedColor : unselectedColor);
        ReportBinding reportBinding21 = this.binding;
        if (reportBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView rankText = reportBinding21.rankText;
        // bold is overwritten only after scoreText has taken its typeface, so reusing the variable
        // here affects rankText alone.
        if (subject != 4) {
            bold = regular;
        }
        rankText.setTypeface(bold);
    }

    /**
     * Inflates the layout and looks up each required child in order, stopping at the first one
     * missing. missingId always holds the ID being looked up, so the exception below can name the view
     * that failed.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent so its root can be handed to setContentView;
        // every lookup below searches beneath this root.
        View rootView = getLayoutInflater().inflate(R.layout.activity_report, null, false);
        // missingId is updated before every lookup, so when a check fails it still names the view
        // that was not found.
        int missingId = R.id.backButton;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton != null) {
            missingId = R.id.chapterProgressList;
            LinearLayout chapterProgressList = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.chapterProgressList);
            if (chapterProgressList != null) {
                missingId = R.id.weekChart;
                BarChartView weekChart = (BarChartView) ViewBindings.findChildViewById(rootView, R.id.weekChart);
                if (weekChart != null) {
                    missingId = R.id.subjectOneButton;
                    TextView subjectOneButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.subjectOneButton);
                    if (subjectOneButton != null) {
                        missingId = R.id.subjectFourButton;
                        TextView subjectFourButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.subjectFourButton);
                        if (subjectFourButton != null) {
                            missingId = R.id.examRecordList;
                            RecyclerView examRecordList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.examRecordList);
                            if (examRecordList != null) {
                                missingId = R.id.progressRingView;
                                ProgressRingView progressRingView = (ProgressRingView) ViewBindings.findChildViewById(rootView, R.id.progressRingView);
                                if (progressRingView != null) {
                                    missingId = R.id.infoRow;
                                    // This container and the view at R.id.infoRow are checked for
                                    // presence but not kept in the binding. A layout without them
                                    // still fails here.
                                    if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.infoRow) != null) {
                                        missingId = R.id.chapterProgressText;
                                        TextView chapterProgressText = (TextView) ViewBindings.findChildViewById(rootView, R.id.chapterProgressText);
                                        if (chapterProgressText != null) {
                                            missingId = R.id.examSummaryText;
                                            TextView examSummaryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.examSummaryText);
                                            if (examSummaryText != null) {
                                                missingId = R.id.examEmptyText;
                                                TextView examEmptyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.examEmptyText);
                                                if (examEmptyText != null) {
                                                    missingId = R.id.examCountText;
                                                    TextView examCountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.examCountText);
                                                    if (examCountText != null) {
                                                        // reportHint, like infoRow, is only checked for
                                                        // presence and is not passed into the binding.
                                                        missingId = R.id.reportHint;
                                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.reportHint) != null) {
                                                            missingId = R.id.practiceSummaryText;
                                                            TextView practiceSummaryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.practiceSummaryText);
                                                            if (practiceSummaryText != null) {
                                                                missingId = R.id.weekTotalText;
                                                                TextView weekTotalText = (TextView) ViewBindings.findChildViewById(rootView, R.id.weekTotalText);
                                                                if (weekTotalText != null) {
                                                                    // Reached only when all thirteen kept child views
                                                                    // and the two presence-only views exist. The binding
                                                                    // gets the root and the thirteen kept views.
                                                                    this.binding = new ReportBinding((ConstraintLayout) rootView, backButton, chapterProgressList, weekChart, subjectOneButton, subjectFourButton, examRecordList, progressRingView, chapterProgressText, examSummaryText, examEmptyText, examCountText, practiceSummaryText, weekTotalText);
                                                                    setContentView((ConstraintLayout) rootView);
                                                                    // The list gets a vertical, non-reversed
                                                                    // LinearLayoutManager before refreshStats sets its
                                                                    // adapter.
                                                                    ReportBinding reportBinding = this.binding;
                                                                    if (reportBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((RecyclerView) reportBinding.listView).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                                                    // Nested scrolling is turned off on the list, so it
                                                                    // does not take part in nested scroll dispatch with
                                                                    // its parents.
                                                                    ReportBinding reportBinding2 = this.binding;
                                                                    if (reportBinding2 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((RecyclerView) reportBinding2.listView).setNestedScrollingEnabled(false);
                                                                    // Three ReportClickListener instances share one
                                                                    // class and differ only by index: 0 on rowOne, 1 on
                                                                    // scoreText and 2 on rankText.
                                                                    ReportBinding reportBinding3 = this.binding;
                                                                    if (reportBinding3 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((ImageView) reportBinding3.rowOne).setOnClickListener(new ReportClickListener(this, 0));
                                                                    ReportBinding reportBinding4 = this.binding;
                                                                    if (reportBinding4 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    reportBinding4.scoreText.setOnClickListener(new ReportClickListener(this, 1));
                                                                    ReportBinding reportBinding5 = this.binding;
                                                                    if (reportBinding5 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    reportBinding5.rankText.setOnClickListener(new ReportClickListener(this, 2));
                                                                    // The first refresh runs only after binding and the
                                                                    // listeners are in place, because it reads binding
                                                                    // throughout.
                                                                    refreshStats();
                                                                    return;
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
        // Reached when any lookup returns null. getResourceName turns missingId into a readable
        // resource name for the NullPointerException message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
