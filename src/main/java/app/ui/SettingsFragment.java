/*
 * Drives a screen of overall study statistics with a settings menu below them. onCreateView binds
 * the layout's views into a BasicItemBinding. onViewCreated hooks up the exam-date row and appends
 * six menu rows through addRow. refreshStats fills total answered, overall accuracy, passed exams,
 * streak, subject and an exam countdown from StudyStats. The binding field exists only between
 * onCreateView and onDestroyView: addRow requires it, while refreshStats returns early without it
 * but throws if StudyStats.prefs is unset.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.binding.BasicItemBinding;
import app.data.StudyStats;
import app.listeners.Refreshable;
import app.listeners.ScreenClickListener;
import app.sorting.ListComparator;
import app.ui.adapter.ToggleClickListener;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.ExamRecord;

import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends Fragment implements Refreshable {
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    public BasicItemBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // viewId tracks the id being looked up, so the exception names the first missing view.
        int viewId = R.id.examDateSection;

        LinearLayout examDateRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.examDateSection);
        if (examDateRow != null) {
            viewId = R.id.menuList;
            LinearLayout menuList = (LinearLayout) ViewBindings.findChildViewById(view, R.id.menuList);
            if (menuList != null) {
                viewId = R.id.examCountdownText;
                TextView countdownText = (TextView) ViewBindings.findChildViewById(view, R.id.examCountdownText);
                if (countdownText != null) {
                    viewId = R.id.overallAccuracyText;
                    TextView accuracyText = (TextView) ViewBindings.findChildViewById(view, R.id.overallAccuracyText);
                    if (accuracyText != null) {
                        viewId = R.id.passedExamsText;
                        TextView passedExamsText = (TextView) ViewBindings.findChildViewById(view, R.id.passedExamsText);
                        if (passedExamsText != null) {
                            viewId = R.id.studyDaysText;
                            TextView streakText = (TextView) ViewBindings.findChildViewById(view, R.id.studyDaysText);
                            if (streakText != null) {
                                viewId = R.id.currentSubjectText;
                                TextView subjectText = (TextView) ViewBindings.findChildViewById(view, R.id.currentSubjectText);
                                if (subjectText != null) {
                                    viewId = R.id.totalAnsweredText;
                                    TextView totalAnsweredText = (TextView) ViewBindings.findChildViewById(view, R.id.totalAnsweredText);
                                    if (totalAnsweredText != null) {
                                        // The root must be a ScrollView. The binding takes it
                                        // first, then the found views in the order
                                        // BasicItemBinding's constructor expects.
                                        ScrollView scrollView = (ScrollView) view;
                                        binding = new BasicItemBinding(
                                                scrollView,
                                                examDateRow,
                                                menuList,
                                                countdownText,
                                                accuracyText,
                                                passedExamsText,
                                                streakText,
                                                subjectText,
                                                totalAnsweredText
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
        // Reached when any lookup fails; the message names the view whose id was recorded last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        BasicItemBinding currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);

        // The exam-date row gets ScreenClickListener(8, this), with the 8 passed through
        // unchanged.
        currentBinding.examDateRow.setOnClickListener(new ScreenClickListener(8, this));

        // Rows are appended to menuList in call order, so the order of these calls is the
        // on-screen order. Each SettingsClickAction index matches its row's position, 0 to 5, and
        // a color of 0 means no custom color.
        addRow(R.drawable.ic_report, "学习报告", "查看", 0, new SettingsClickAction(this, 0));
        addRow(R.drawable.ic_prefs, "偏好设置", "科目 · 目标", 0, new SettingsClickAction(this, 1));
        addRow(R.drawable.ic_feedback, "意见反馈", "本机保存", 0, new SettingsClickAction(this, 2));
        addRow(R.drawable.ic_about, "关于速练通", "v1.0.0", 0, new SettingsClickAction(this, 3));
        addRow(R.drawable.ic_privacy, "隐私与数据说明", "", 0, new SettingsClickAction(this, 4));
        // Only this row passes a color, and it tints both the icon and the title.
        addRow(R.drawable.ic_delete, "清除学习数据", "", R.color.sz_red, new SettingsClickAction(this, 5));
        // Filled once the rows exist; onResume runs it again on every resume.
        refreshStats();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshStats();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void refresh() {
        refreshStats();
    }

    /**
     * Inflates one menu row, fills its icon, title and subtitle, and appends it to menuList. It
     * needs binding to be set. color is a color resource id or 0: with 0 the icon is tinted
     * sz_text_body and the title keeps its layout color.
     */
    public final void addRow(int iconRes, String title, String subtitle, int color, Function0 onClickAction) {
        LayoutInflater inflater = getLayoutInflater();

        BasicItemBinding currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);

        LinearLayout menuList = (LinearLayout) currentBinding.menuList;
        // Inflated with menuList as parent so layout params apply, but not attached; the addView
        // at the end attaches the row only after it is filled.
        View rowView = inflater.inflate(R.layout.item_menu_row, menuList, false);
        int viewId = R.id.chevronImage;

        ImageView chevronImage = (ImageView) ViewBindings.findChildViewById(rowView, R.id.chevronImage);
        if (chevronImage != null) {
            viewId = R.id.iconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rowView, R.id.iconImage);
            if (iconImage != null) {
                viewId = R.id.rowTitleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rowView, R.id.rowTitleText);
                if (titleText != null) {
                    viewId = R.id.rowSubtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rowView, R.id.rowSubtitleText);
                    if (subtitleText != null) {

                        LinearLayout rowLayout = (LinearLayout) rowView;
                        iconImage.setImageResource(iconRes);
                        int tintColor = color != 0 ? color : R.color.sz_text_body;
                        iconImage.setColorFilter(ContextCompat.getColor(requireContext(), tintColor));
                        titleText.setText(title);
                        if (color != 0) {
                            titleText.setTextColor(ContextCompat.getColor(requireContext(), color));
                        }
                        subtitleText.setText(subtitle);

                        // The stored Function0 is handed, together with 2, to ToggleClickListener,
                        // which handles the row's taps.
                        rowLayout.setOnClickListener(new ToggleClickListener(onClickAction, 2));

                        BasicItemBinding currentBinding2 = binding;
                        Intrinsics.checkNotNull(currentBinding2);
                        ((LinearLayout) currentBinding2.menuList).addView(rowLayout);
                        return;
                    }
                }
            }
        }
        // Same missing-view report as in onCreateView, using the row's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(viewId)));
    }

    public final int dpToPx(int dp) {
        // Truncating density conversion: 22 dp at density 3.0 gives 66 px, and 10 dp at 2.75 gives
        // 27 px.
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public final void refreshStats() {
        BasicItemBinding currentBinding = binding;
        if (currentBinding == null) {
            return;
        }

        // getTotalAnswered is read once for the text and again for the accuracy below.
        currentBinding.totalAnsweredText.setText(String.valueOf(StudyStats.getTotalAnswered()));
        int totalAnswered = StudyStats.getTotalAnswered();

        int accuracyPercent = 0;
        if (totalAnswered != 0) {
            // StudyStats.prefs must be set before refreshStats runs. If it is null, this ends in a
            // throw.
            SharedPreferences prefs = StudyStats.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sp");
                // throwUninitializedPropertyAccessException always throws; the throw null after it
                // only marks the branch as ending.
                throw null;
            }
            int correctTotal = prefs.getInt("cor_total", 0);
            // Rounded to the nearest percent in float arithmetic: 2 correct of 3 gives 66.67,
            // shown as 67%, and 45 of 60 gives 75%. With nothing answered, prefs are not read and
            // 0% is shown.
            accuracyPercent = Math.round((correctTotal * 100.0f) / totalAnswered);
        }
        currentBinding.accuracyText.setText(accuracyPercent + "%");

        // The records are sorted with ListComparator(3) before counting; the passed count itself
        // does not depend on their order.
        List<ExamRecord> sortedRecords = CollectionsKt.sortedWith(StudyStats.examRecords, new ListComparator(3));
        int passedCount = 0;
        if (!sortedRecords.isEmpty()) {
            Iterator<ExamRecord> it = sortedRecords.iterator();
            while (it.hasNext()) {
                if (it.next().getPassed()) {
                    passedCount++;
                    // The counter can only turn negative by wrapping past Integer.MAX_VALUE; that
                    // case throws instead of showing a wrong count.
                    if (passedCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        currentBinding.passedExamsText.setText(String.valueOf(passedCount));

        // Shows the current streak and the number of entries in studyDays, for example "连续学习 3 天 ·
        // 累计 20 天".
        currentBinding.streakText.setText("连续学习 " + StudyStats.getStreakDays() + " 天 · 累计 " + StudyStats.studyDays.size() + " 天");
        currentBinding.subjectText.setText(StudyStats.getSubject() == 1 ? "科目一" : "科目四");

        SharedPreferences examDatePrefs = StudyStats.prefs;
        if (examDatePrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
        // The exam date is a string in StudyStats.dateFormat's pattern, stored under exam_date;
        // null means none was ever saved.
        String examDateStr = examDatePrefs.getString("exam_date", null);
        Integer daysLeft = null;

        if (examDateStr != null) {
            Object result;
            // Parse errors and any other throwable become a Result failure, which is turned into
            // null below, so a malformed stored date leaves daysLeft null.
            try {
                java.util.Date examDate = StudyStats.dateFormat.parse(examDateStr);
                if (examDate != null) {
                    // Today is formatted and parsed back, so both dates are midnight in the same
                    // pattern. The difference is rounded to whole days, as a daylight-saving change
                    // between them makes it an hour short or long. For example, an exam three days
                    // ahead gives 259200000 ms, which is 3 days.
                    java.util.Date todayParsed = StudyStats.dateFormat.parse(StudyStats.dateFormat.format(new java.util.Date()));
                    if (todayParsed != null) {
                        long diffMillis = examDate.getTime() - todayParsed.getTime();
                        long diffDays = Math.round(diffMillis / 86400000.0);
                        // A past date gives null rather than a negative count; today gives 0.
                        result = diffDays < 0 ? null : (int) diffDays;
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
            } catch (Throwable error) {
                // createFailure wraps the throwable, so result holds either the day count, null,
                // or a failure marker that is checked next.
                result = ResultKt.createFailure(error);
            }

            if (result instanceof Result.Failure) {
                result = null;
            }

            daysLeft = (Integer) result;
        }

        String hint;
        SharedPreferences hintPrefs = StudyStats.prefs;
        if (hintPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
        // The key is read again to tell "never set" from "set but unusable": a stored date that is
        // in the past or fails to parse shows the "date has passed, tap to update" hint.
        if (hintPrefs.getString("exam_date", null) == null) {
            hint = "还未设置考试日期，点击设置";
        } else if (daysLeft == null) {
            hint = "考试日期已过，点击更新";
        } else if (daysLeft == 0) {
            hint = "就是今天考试，保持节奏";
        } else {
            hint = "距考试还有 " + daysLeft + " 天，按仪表盘节奏推进";
        }

        currentBinding.countdownText.setText(hint);
    }

}
