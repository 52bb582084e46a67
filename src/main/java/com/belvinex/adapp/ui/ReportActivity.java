package com.belvinex.adapp.ui;

import app.ui.adapter.ExamRecordAdapter;

import app.binding.ReportBinding;

import app.sorting.ListComparator;

import app.data.BankStore;
import app.data.StudyStats;

import app.listeners.ReportActionFunction;
import app.listeners.ReportClickListener;

import app.util.NavigationHelper;

import android.content.SharedPreferences;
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

public final class ReportActivity extends AppCompatActivity {
    public ReportBinding binding;

    /**
     * Recomputes every figure on the report for the current subject and rebinds the views. It
     * needs binding, so it only works after onCreate has assigned it. It can be called again to
     * refresh the screen.
     */
    public final void refreshStats() {
        int subject = StudyStats.getSubject();
        BankStore bankStore = BankStore.INSTANCE;
        int total = BankStore.countQuestionsBySubject(subject);
        int answered = StudyStats.countAnsweredInSubject(subject);
        int correct = StudyStats.countCorrectInSubject(subject);
        int answeredInSubject = StudyStats.countAnsweredInSubject(subject);
        // This is the rounded percentage of answered questions that were correct, and 0 when
        // nothing is answered. For example, 7 correct of 9 gives 77.8, which rounds to 78.
        int accuracy = (answeredInSubject == 0 ? 0 : Math.round((StudyStats.countCorrectInSubject(subject) * 100.0f) / answeredInSubject));
        int answeredInSubject2 = StudyStats.countAnsweredInSubject(subject);
        int predicted;
        // With nothing answered the prediction is 0. The ring then shows a dash instead of a
        // number.
        if (answeredInSubject2 == 0) {
            predicted = 0;
        } else {
            int max = BankStore.countQuestionsBySubject(subject);
            // The bank size is floored at 1, so a subject with no questions cannot cause a
            // division by zero.
            if (max < 1) {
                max = 1;
            }
            // Coverage can go above 1 if more questions were answered than the bank holds. The
            // coerceIn to 0..100 below caps the result. For example, 50 answered of 200 gives
            // coverage 0.25; at 80% accuracy that is (0.72 + 0.07) * 80 = 63.2, which rounds to
            // 63.
            float coverage = (float) answeredInSubject2 / max;
            float acc = StudyStats.countCorrectInSubject(subject) / (float) answeredInSubject2;
            // Predicted score: accuracy weighted by how much of the question bank has been covered
            predicted = RangesKt.coerceIn(Math.round((0.72f + (0.28f * coverage)) * (100.0f * acc)), 0, 100);
        }
        ArrayList<ExamRecord> allRecords = StudyStats.examRecords;
        int examCount;
        // Counts the exam records belonging to this subject. An empty list gives 0.
        if ((allRecords instanceof Collection) && allRecords.isEmpty()) {
            examCount = 0;
        } else {
            Iterator<ExamRecord> recordIterator = allRecords.iterator();
            int i = 0;
            while (recordIterator.hasNext()) {
                int subject2 = recordIterator.next().getSubject();
                if (subject2 == subject) {
                    i++;
                    // i only goes negative after wrapping past Integer.MAX_VALUE. At that point it
                    // throws instead of reporting a negative count.
                    if (i < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            examCount = i;
        }
        ArrayList<ExamRecord> records = StudyStats.examRecords;
        ArrayList<ExamRecord> subjectExams = new ArrayList<ExamRecord>();
        for (ExamRecord record : records) {
            if (record.getSubject() == subject) {
                subjectExams.add(record);
            }
        }
        // Highest score among this subject's exams, or null when there are none. bestScore then
        // falls back to 0.
        Iterator<ExamRecord> scoreIterator = subjectExams.iterator();
        Integer maxScore;
        if (!scoreIterator.hasNext()) {
            maxScore = null;
        } else {
            maxScore = scoreIterator.next().getScore();
            while (scoreIterator.hasNext()) {
                Integer score = scoreIterator.next().getScore();
                if (maxScore.compareTo(score) < 0) {
                    maxScore = score;
                }
            }
        }
        int bestScore = maxScore != null ? maxScore.intValue() : 0;
        // Each access to binding throws if it is still unassigned, meaning refreshStats ran before
        // onCreate built the binding.
        ReportBinding reportBinding = this.binding;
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
        // Progress is a fraction, so a prediction of 63 fills 0.63 of the ring and 0 leaves it
        // empty.
        ProgressRingView.setProgress((ProgressRingView) reportBinding5.ringView, predicted / 100.0f);
        ReportBinding reportBinding6 = this.binding;
        if (reportBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        reportBinding6.streakText.setText("累计答题 " + answered + " 题 · 正确率 " + accuracy + '%');
        ReportBinding reportBinding7 = this.binding;
        if (reportBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = reportBinding7.wrongText;
        // With no exams the best score shows a dash, so the 0 fallback never reads as a real
        // score.
        String best = examCount != 0 ? String.valueOf(bestScore) : "—";
        textView.setText("已考 " + examCount + " 次 · 最高 " + best + " 分");
        SharedPreferences sp = StudyStats.prefs;
        ArrayList<Pair<String, Integer>> now = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Starting six days back makes the seven buckets run
        // oldest first and end today.
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        SimpleDateFormat sdf = new SimpleDateFormat("M/d", Locale.CHINA);
        int day = 0;
        do {
            // The lookup key comes from StudyStats.dateFormat, while the label is month/day
            // without padding. The last bucket (day 6) is labelled 今天 instead. Days with no entry
            // count as 0.
            String key = StudyStats.dateFormat.format(calendar.getTime());
            String label = day == 6 ? "今天" : sdf.format(calendar.getTime());
            Integer num3 = StudyStats.dailyAnswered.get(key);
            now.add(new Pair<>(label, num3 == null ? 0 : num3));
            // Adding one day lets Calendar carry across month and year ends, so the seven keys are
            // consecutive days.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            day++;
        } while (day < 7);
        ReportBinding reportBinding8 = this.binding;
        if (reportBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        BarChartView.setData((BarChartView) reportBinding8.chartView, now);
        ReportBinding reportBinding9 = this.binding;
        if (reportBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The weekly total is the sum of the same seven buckets drawn in the chart, so it covers
        // the last seven days including today.
        int sum = 0;
        for (Pair<String, Integer> entry : now) {
            sum += ((Number) entry.getSecond()).intValue();
        }
        int weekTotal = sum;
        ((TextView) reportBinding9.rowTwo).setText("本周 " + weekTotal + " 题");
        ReportBinding reportBinding10 = this.binding;
        if (reportBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        reportBinding10.correctText.setText(answered + " / " + total);
        ReportBinding reportBinding11 = this.binding;
        if (reportBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout linearLayout = reportBinding11.chartContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.chapterList");
        BankStore bankStore2 = BankStore.INSTANCE;
        // Rebuilds the chapter rows for this subject inside chartContainer. Each row gets a
        // ReportActionFunction with index 0.
        NavigationHelper.fillChapterRows(linearLayout, BankStore.getChaptersBySubject(subject), new ReportActionFunction(this, 0));
        ArrayList<ExamRecord> list = StudyStats.examRecords;
        // sortedWith returns a new list, so StudyStats.examRecords keeps its own order. Filtering
        // afterwards keeps the comparator's order for the adapter.
        final Comparator comparator = new ListComparator(3);
        Iterable<ExamRecord> sortedRecords = CollectionsKt.sortedWith(list, comparator);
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
        // Same count as examCount, taken from the sorted and filtered list.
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
        // A new adapter is set on each refresh, so the list always reflects the records read at
        // this call.
        ReportBinding reportBinding15 = this.binding;
        if (reportBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) reportBinding15.listView).setAdapter(new ExamRecordAdapter(subjectRecords, new ReportActionFunction(this, 1)));
        int color = ContextCompat.getColor(this, R.color.sz_brand);
        int color2 = ContextCompat.getColor(this, R.color.sz_text_secondary);
        Typeface bold = Typeface.create("sans-serif", Typeface.BOLD);
        Typeface regular = Typeface.create("sans-serif", Typeface.NORMAL);
        ReportBinding reportBinding16 = this.binding;
        if (reportBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // scoreText is highlighted only when subject is 1, with background, color and bold weight.
        // Any other subject leaves it in the plain style.
        reportBinding16.scoreText.setBackgroundResource(subject == 1 ? R.drawable.badge_single : R.drawable.bg_chip);
        ReportBinding reportBinding17 = this.binding;
        if (reportBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        reportBinding17.scoreText.setTextColor(subject == 1 ? color : color2);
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
        // rankText gets the same highlight only when subject is 4. For subjects other than 1 and
        // 4, neither view is highlighted.
        reportBinding19.rankText.setBackgroundResource(subject == 4 ? R.drawable.badge_single : R.drawable.bg_chip);
        ReportBinding reportBinding20 = this.binding;
        if (reportBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        reportBinding20.rankText.setTextColor(subject == 4 ? color : color2);
        ReportBinding reportBinding21 = this.binding;
        if (reportBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView2 = reportBinding21.rankText;
        // bold is reused here only after scoreText has already taken its typeface, so reassigning
        // it affects rankText alone.
        if (subject != 4) {
            bold = regular;
        }
        textView2.setTypeface(bold);
    }

    /**
     * Inflates the layout and looks up each required child in order, stopping at the first one
     * missing. i always holds the ID being looked up, so the exception below can name the view
     * that failed.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_report, null, false);
        int i = R.id.backButton;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.backButton);
        if (imageView != null) {
            i = R.id.chapterProgressList;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.chapterProgressList);
            if (linearLayout != null) {
                i = R.id.weekChart;
                BarChartView barChartView = (BarChartView) ViewBindings.findChildViewById(viewInflate, R.id.weekChart);
                if (barChartView != null) {
                    i = R.id.subjectOneButton;
                    TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.subjectOneButton);
                    if (textView != null) {
                        i = R.id.subjectFourButton;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.subjectFourButton);
                        if (textView2 != null) {
                            i = R.id.examRecordList;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.examRecordList);
                            if (recyclerView != null) {
                                i = R.id.progressRingView;
                                ProgressRingView progressRingView = (ProgressRingView) ViewBindings.findChildViewById(viewInflate, R.id.progressRingView);
                                if (progressRingView != null) {
                                    i = R.id.infoRow;
                                    // This container and the view at R.id.infoRow are checked for
                                    // presence but not kept in the binding. A layout without them
                                    // still fails here.
                                    if ((LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.infoRow) != null) {
                                        i = R.id.chapterProgressText;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.chapterProgressText);
                                        if (textView3 != null) {
                                            i = R.id.examSummaryText;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.examSummaryText);
                                            if (textView4 != null) {
                                                i = R.id.examEmptyText;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.examEmptyText);
                                                if (textView5 != null) {
                                                    i = R.id.examCountText;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.examCountText);
                                                    if (textView6 != null) {
                                                        i = R.id.reportHint;
                                                        // Required to exist like the others, though the
                                                        // binding does not hold it.
                                                        if ((TextView) ViewBindings.findChildViewById(viewInflate, R.id.reportHint) != null) {
                                                            i = R.id.practiceSummaryText;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.practiceSummaryText);
                                                            if (textView8 != null) {
                                                                i = R.id.weekTotalText;
                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.weekTotalText);
                                                                if (textView9 != null) {
                                                                    // The binding is assigned before setContentView and
                                                                    // before anything below reads it.
                                                                    this.binding = new ReportBinding((ConstraintLayout) viewInflate, imageView, linearLayout, barChartView, textView, textView2, recyclerView, progressRingView, textView3, textView4, textView5, textView6, textView8, textView9);
                                                                    setContentView((ConstraintLayout) viewInflate);
                                                                    ReportBinding reportBinding = this.binding;
                                                                    if (reportBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    RecyclerView recyclerView2 = (RecyclerView) reportBinding.listView;
                                                                    // The exam list is laid out vertically, top to
                                                                    // bottom.
                                                                    recyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                                                    ReportBinding reportBinding2 = this.binding;
                                                                    if (reportBinding2 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    RecyclerView recyclerView3 = (RecyclerView) reportBinding2.listView;
                                                                    // Nested scrolling is turned off so the list does
                                                                    // not run its own nested scroll inside its parent.
                                                                    recyclerView3.setNestedScrollingEnabled(false);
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
                                                                    // Runs last, after the binding, layout manager and
                                                                    // listeners are in place, so the first frame already
                                                                    // shows the figures.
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
        // Reached only when a lookup returned null. The message carries the resource name of that
        // ID.
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }
}
