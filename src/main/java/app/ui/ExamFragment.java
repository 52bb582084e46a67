package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.t_2;

import app.binding.ReportBinding;
import app.data.StudyStats;
import app.listeners.Refreshable;
import app.ui.adapter.ItemClickListener;

import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.ui.view.BarChartView;

import O.c0_2;
import p0.v_2;
import t1.r_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Exam tab: pass count, pass rate, best score and record count for the current subject's exam
 * records, a bar chart of up to 7 records and a list of up to 5.
 */
public final class ExamFragment extends t_2 implements Refreshable {
    public ReportBinding binding;
    public final SimpleDateFormat dateTimeFormat;
    public final SimpleDateFormat dateFormat;

    public ExamFragment() {
        // A fixed locale keeps dates from changing with device settings. For example, "M/d HH:mm"
        // gives "3/7 14:05" and "M/d" gives "3/7".
        this.dateTimeFormat = new SimpleDateFormat("M/d HH:mm", Locale.CHINA);
        this.dateFormat = new SimpleDateFormat("M/d", Locale.CHINA);
    }

    @Override
    public final void D(View view) {
        D1.f.e(view, "view");
        ReportBinding reportBinding = this.binding;
        D1.f.b(reportBinding);
        ExamClickListener examClickListener = new ExamClickListener(this, 0);
        reportBinding.correctText.setOnClickListener(examClickListener);
        ReportBinding reportBinding2 = this.binding;
        D1.f.b(reportBinding2);
        ExamClickListener subjectFourListener = new ExamClickListener(this, 1);
        reportBinding2.wrongText.setOnClickListener(subjectFourListener);
        ReportBinding reportBinding3 = this.binding;
        D1.f.b(reportBinding3);
        ExamClickListener startExamListener = new ExamClickListener(this, 2);
        reportBinding3.rankText.setOnClickListener(startExamListener);
        ReportBinding reportBinding4 = this.binding;
        D1.f.b(reportBinding4);
        ExamClickListener examClickListener2 = new ExamClickListener(this, 3);
        reportBinding4.scoreText.setOnClickListener(examClickListener2);
        refreshExams();
    }

    @Override
    public final void w() {
        C = true;
        this.binding = null;
    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        D1.f.e(inflater, "inflater");
        View view = inflater.inflate(2131427387, container, false);
        int id = 2131230822;
        TextView accuracyText = (TextView) v_2.g(view, id);
        if (accuracyText != null) {
            id = 2131230844;
            TextView chartExam = (TextView) v_2.g(view, id);
            if (chartExam != null) {
                id = 2131230870;
                BarChartView barChartView = (BarChartView) v_2.g(view, id);
                if (barChartView != null) {
                    id = 2131230874;
                    TextView correctText = (TextView) v_2.g(view, id);
                    if (correctText != null) {
                        id = 2131230875;
                        TextView wrongText = (TextView) v_2.g(view, id);
                        if (wrongText != null) {
                            id = 2131230940;
                            TextView scoreText = (TextView) v_2.g(view, id);
                            if (scoreText != null) {
                                id = 2131231182;
                                LinearLayout linearHistory = (LinearLayout) v_2.g(view, id);
                                if (linearHistory != null) {
                                    id = 2131231346;
                                    TextView streakText = (TextView) v_2.g(view, id);
                                    if (streakText != null) {
                                        id = 2131231356;
                                        TextView textValueAvgScore = (TextView) v_2.g(view, id);
                                        if (textValueAvgScore != null) {
                                            id = 2131231357;
                                            TextView textValuePassRate = (TextView) v_2.g(view, id);
                                            if (textValuePassRate != null) {
                                                id = 2131231360;
                                                TextView titleChapter = (TextView) v_2.g(view, id);
                                                if (titleChapter != null) {
                                                    id = 2131231361;
                                                    TextView titleHistory = (TextView) v_2.g(view, id);
                                                    if (titleHistory != null) {
                                                        id = 2131231362;
                                                        TextView titleTrend = (TextView) v_2.g(view, id);
                                                        if (titleTrend != null) {
                                                            ScrollView scrollView = (ScrollView) view;
                                                            this.binding = new ReportBinding(scrollView, accuracyText, chartExam, barChartView, correctText, wrongText, scoreText, linearHistory, streakText, textValueAvgScore, textValuePassRate, titleChapter, titleHistory, titleTrend);
                                                            D1.f.d(scrollView, "binding.root");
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
    public final void z() {
        C = true;
        refreshExams();
    }

    /**
     * Returns early when the view is gone, so refresh calls after that do nothing.
     */
    public final void refreshExams() {
        ReportBinding reportBinding = this.binding;
        if (reportBinding == null) return;
        int subject = StudyStats.getSubject();
        Iterable sortedRecords = t1.f.Q(StudyStats.examRecords, new B.j_2(3));
        ArrayList histories = new ArrayList();
        // Only records of the current subject are kept, in sorted order. Both the chart and the
        // history list take their leading entries from this list.
        for (Object next : sortedRecords) {
            if (((ExamRecord) next).getSubject() == subject) {
                histories.add(next);
            }
        }
        ArrayList arrayList = histories;
        int passedCount;
        if (arrayList.isEmpty()) {
            passedCount = 0;
        } else {
            passedCount = 0;
            for (ExamRecord record : (ArrayList<ExamRecord>) arrayList) {
                // If the count ever wraps negative, the method ends in an exception instead of
                // showing a negative pass count.
                if (record.getPassed() && ++passedCount < 0) {
                    t1.g_2.I();
                    throw null;
                }
            }
        }
        Iterator scoreIterator = arrayList.iterator();
        Integer bestScore;
        // Null means no records; it is shown as "—" rather than a score of 0.
        if (!scoreIterator.hasNext()) {
            bestScore = null;
        } else {
            bestScore = ((ExamRecord) scoreIterator.next()).getScore();
            while (scoreIterator.hasNext()) {
                Integer score = ((ExamRecord) scoreIterator.next()).getScore();
                if (((Comparable) bestScore).compareTo(score) < 0) {
                    bestScore = score;
                }
            }
        }
        int bestScoreValue = bestScore != null ? bestScore.intValue() : 0;
        // Integer division truncates, so 2 passed of 3 gives 66%. An empty list gives 0 instead of
        // dividing by zero.
        int passRate = arrayList.isEmpty() ? 0 : (passedCount * 100) / arrayList.size();
        // Any subject other than 1 gets the subject-4 description.
        String subjectLabel = subject == 1 ? "科目一 · 100 题 / 45 分钟 / 90 分及格"
                : "科目四 · 50 题 / 30 分钟 / 90 分及格";
        ((TextView) reportBinding.rowOne).setText(subjectLabel);
        TextView rateText = (TextView) reportBinding.ringView;
        rateText.setText("通过率 " + passRate + "%");
        TextView textValueAvgScore = (TextView) reportBinding.rowTwo;
        textValueAvgScore.setText(String.valueOf(arrayList.size()));
        reportBinding.streakText.setText(arrayList.isEmpty() ? "—" : String.valueOf(bestScoreValue));
        ((TextView) reportBinding.listView).setText(String.valueOf(passedCount));
        Context context = G();
        int labelColor = E.b.a(context, 2131034901);
        int highlightColor = E.b.a(context, 2131034879);
        Typeface typeface = Typeface.create("sans-serif", 1);
        Typeface normalTypeface = Typeface.create("sans-serif", 0);
        ReportBinding reportBinding2 = this.binding;
        D1.f.b(reportBinding2);
        reportBinding2.correctText.setBackgroundResource(subject == 1 ? 2131165340 : 2131165339);
        ReportBinding reportBinding3 = this.binding;
        D1.f.b(reportBinding3);
        reportBinding3.correctText.setTextColor(subject == 1 ? labelColor : highlightColor);
        ReportBinding reportBinding4 = this.binding;
        D1.f.b(reportBinding4);
        reportBinding4.correctText.setTypeface(subject == 1 ? typeface : normalTypeface);
        ReportBinding reportBinding5 = this.binding;
        D1.f.b(reportBinding5);
        reportBinding5.wrongText.setBackgroundResource(subject == 4 ? 2131165340 : 2131165339);
        ReportBinding reportBinding6 = this.binding;
        D1.f.b(reportBinding6);
        reportBinding6.wrongText.setTextColor(subject == 4 ? labelColor : highlightColor);
        ReportBinding reportBinding7 = this.binding;
        D1.f.b(reportBinding7);
        if (subject != 4) {
            typeface = normalTypeface;
        }
        reportBinding7.wrongText.setTypeface(typeface);
        // The chart uses at most the first 7 filtered records. Each point pairs an "M/d" date with
        // the score.
        t1.c_2 chartScores = new r_2(t1.f.R(arrayList, 7));
        ReportBinding reportBinding8 = this.binding;
        if (reportBinding8 != null) {
            BarChartView chartView = (BarChartView) reportBinding8.chartView;
            D1.f.d(chartView, "b.chartExam");
            ArrayList chartPoints = new ArrayList(t1.h_2.K(chartScores));
            c0_2 recordIterator = new c0_2(1, chartScores);
            while (recordIterator.hasNext()) {
                ExamRecord record = (ExamRecord) recordIterator.next();
                chartPoints.add(new s1.b(this.dateFormat.format(new Date(record.getTime())), record.getScore()));
            }
            BarChartView.setData(chartView, chartPoints);
            // With no records, the placeholder text is shown and the chart is hidden; otherwise
            // the reverse.
            reportBinding8.accuracyText.setVisibility(chartScores.isEmpty() ? 0 : 8);
            chartView.setVisibility(chartScores.isEmpty() ? 8 : 0);
        }
        // The history list shows at most the first 5 filtered records.
        List historyList = t1.f.R(arrayList, 5);
        ReportBinding reportBinding9 = this.binding;
        if (reportBinding9 == null) return;
        LinearLayout chartContainer = reportBinding9.chartContainer;
        // Old rows are removed first so repeated refreshes do not stack duplicates.
        chartContainer.removeAllViews();
        TextView totalText = reportBinding9.totalText;
        totalText.setVisibility(historyList.isEmpty() ? 0 : 8);
        chartContainer.setVisibility(historyList.isEmpty() ? 8 : 0);
        Iterator iterator2 = historyList.iterator();
        while (iterator2.hasNext()) {
            ExamRecord historyRecord = (ExamRecord) iterator2.next();
            // The layout inflater is created on first need and reused for later rows.
            LayoutInflater inflater = J;
            if (inflater == null) {
                inflater = y(null);
                J = inflater;
            }
            View itemView = inflater.inflate(2131427397, chartContainer, false);
            // id is updated before each lookup so the exception below names the first missing
            // child of the row.
            int id = 2131231202;
            TextView scoreTextView = (TextView) v_2.g(itemView, 2131231202);
            if (scoreTextView != null) {
                id = 2131231203;
                TextView resultTextView = (TextView) v_2.g(itemView, 2131231203);
                if (resultTextView != null) {
                    id = 2131231204;
                    TextView dateTextView = (TextView) v_2.g(itemView, 2131231204);
                    if (dateTextView != null) {
                        LinearLayout linearLayout = (LinearLayout) itemView;
                        dateTextView.setText(this.dateTimeFormat.format(new Date(historyRecord.getTime())));
                        scoreTextView.setText(String.valueOf(historyRecord.getScore()));
                        Context context2 = G();
                        // Passed records use the same colour for score and result. Failed ones use
                        // different colours for each.
                        int scoreColor = historyRecord.getPassed() ? 2131034211 : 2131034220;
                        scoreTextView.setTextColor(E.b.a(context2, scoreColor));
                        resultTextView.setText(historyRecord.getPassed() ? "通过" : "未通过");
                        Context context3 = G();
                        resultTextView.setTextColor(E.b.a(context3, historyRecord.getPassed() ? 2131034211 : 2131034879));
                        ItemClickListener itemClickListener = new ItemClickListener(this, 5, historyRecord);
                        linearLayout.setOnClickListener(itemClickListener);
                        chartContainer.addView(linearLayout);
                        // A fully bound row skips the throw below; only a row with a missing child
                        // reaches it.
                        continue;
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final void refresh() {
        refreshExams();
    }
}
