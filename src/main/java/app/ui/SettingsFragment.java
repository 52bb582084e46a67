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
    public BasicItemBinding binding;

    /**
     * Inflates the layout and binds every required child by id. The binding is stored only when
     * all lookups succeed.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_mine, container, false);
        // i tracks the id being looked up, so the exception names the first missing view.
        int i = R.id.examDateSection;

        LinearLayout section1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.examDateSection);
        if (section1 != null) {
            i = R.id.menuList;
            LinearLayout section2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.menuList);
            if (section2 != null) {
                i = R.id.examCountdownText;
                TextView settingsCountdown = (TextView) ViewBindings.findChildViewById(view, R.id.examCountdownText);
                if (settingsCountdown != null) {
                    i = R.id.overallAccuracyText;
                    TextView correctText = (TextView) ViewBindings.findChildViewById(view, R.id.overallAccuracyText);
                    if (correctText != null) {
                        i = R.id.passedExamsText;
                        TextView examsText = (TextView) ViewBindings.findChildViewById(view, R.id.passedExamsText);
                        if (examsText != null) {
                            i = R.id.studyDaysText;
                            TextView studyDaysText = (TextView) ViewBindings.findChildViewById(view, R.id.studyDaysText);
                            if (studyDaysText != null) {
                                i = R.id.currentSubjectText;
                                TextView streakText = (TextView) ViewBindings.findChildViewById(view, R.id.currentSubjectText);
                                if (streakText != null) {
                                    i = R.id.totalAnsweredText;
                                    TextView totalText = (TextView) ViewBindings.findChildViewById(view, R.id.totalAnsweredText);
                                    if (totalText != null) {
                                        ScrollView scrollView = (ScrollView) view;
                                        binding = new BasicItemBinding(
                                                scrollView,
                                                section1,
                                                section2,
                                                settingsCountdown,
                                                correctText,
                                                examsText,
                                                studyDaysText,
                                                streakText,
                                                totalText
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Rows are appended to menuList in call order. Only the last row passes a color, so it alone
     * is drawn in that color.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        BasicItemBinding b = binding;
        Intrinsics.checkNotNull(b);

        b.examDateRow.setOnClickListener(new ScreenClickListener(8, this));

        // Each index must match a case in SettingsClickAction. Index 5 falls to its default
        // branch.
        addRow(R.drawable.ic_report, "学习报告", "查看", 0, new SettingsClickAction(this, 0));
        addRow(R.drawable.ic_prefs, "偏好设置", "科目 · 目标", 0, new SettingsClickAction(this, 1));
        addRow(R.drawable.ic_feedback, "意见反馈", "本机保存", 0, new SettingsClickAction(this, 2));
        addRow(R.drawable.ic_about, "关于速练通", "v1.0.0", 0, new SettingsClickAction(this, 3));
        addRow(R.drawable.ic_privacy, "隐私与数据说明", "", 0, new SettingsClickAction(this, 4));
        addRow(R.drawable.ic_delete, "清除学习数据", "", R.color.sz_red, new SettingsClickAction(this, 5));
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
     * Inflates one menu row and appends it to menuList. It needs a live binding. A color of 0
     * means the default icon tint and an unchanged title color; any other value tints both the
     * icon and the title.
     */
    public final void addRow(int iconRes, String title, String subtitle, int color, Function0 onClickListener) {
        // Reuses the stored inflater, creating and storing it only on first use.
        LayoutInflater inflater = getLayoutInflater();

        BasicItemBinding b = binding;
        Intrinsics.checkNotNull(b);

        LinearLayout parent = (LinearLayout) b.menuList;
        View rowView = inflater.inflate(R.layout.item_menu_row, parent, false);
        // viewId tracks the lookup in progress, so a missing child is named in the exception. All
        // four children must exist before the row is added.
        int viewId = R.id.chevronImage;

        ImageView imgMsg = (ImageView) ViewBindings.findChildViewById(rowView, R.id.chevronImage);
        if (imgMsg != null) {
            viewId = R.id.iconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rowView, R.id.iconImage);
            if (iconImage != null) {
                viewId = R.id.rowTitleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rowView, R.id.rowTitleText);
                if (titleText != null) {
                    viewId = R.id.rowSubtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rowView, R.id.rowSubtitleText);
                    if (subtitleText != null) {

                        LinearLayout layout = (LinearLayout) rowView;
                        iconImage.setImageResource(iconRes);
                        int tintColor = color != 0 ? color : R.color.sz_text_body;
                        iconImage.setColorFilter(ContextCompat.getColor(requireContext(), tintColor));
                        titleText.setText(title);
                        if (color != 0) {
                            titleText.setTextColor(ContextCompat.getColor(requireContext(), color));
                        }
                        subtitleText.setText(subtitle);

                        layout.setOnClickListener(new ToggleClickListener(onClickListener, 2));

                        BasicItemBinding b2 = binding;
                        Intrinsics.checkNotNull(b2);
                        ((LinearLayout) b2.menuList).addView(layout);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(viewId)));
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public final void refreshStats() {
        BasicItemBinding b = binding;
        if (b == null) {
            return;
        }

        b.totalAnsweredText.setText(String.valueOf(StudyStats.getTotalAnswered()));
        int totalAnswered = StudyStats.getTotalAnswered();

        int correctTotal = 0;
        // Guarded, so no answers shows 0% rather than dividing by zero.
        if (totalAnswered != 0) {
            // StudyStats.prefs must be set before refreshStats runs. If it is null, this ends in a
            // throw.
            SharedPreferences prefs = StudyStats.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sp");
                throw null;
            }
            int corTotal = prefs.getInt("cor_total", 0);
            // Rounded to nearest: 2 of 3 gives 67%, and 183 of 250 gives 73%.
            correctTotal = Math.round((corTotal * 100.0f) / totalAnswered);
        }
        b.accuracyText.setText(correctTotal + "%");

        List<ExamRecord> filteredNotes = CollectionsKt.sortedWith(StudyStats.examRecords, new ListComparator(3));
        int passedCount = 0;
        if (!filteredNotes.isEmpty()) {
            Iterator<ExamRecord> it = filteredNotes.iterator();
            while (it.hasNext()) {
                if (it.next().getPassed()) {
                    passedCount++;
                    // Reached only if the counter wraps past Integer.MAX_VALUE.
                    if (passedCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        b.passedExamsText.setText(String.valueOf(passedCount));

        b.streakText.setText("连续学习 " + StudyStats.getStreakDays() + " 天 · 累计 " + StudyStats.studyDays.size() + " 天");
        b.subjectText.setText(StudyStats.getSubject() == 1 ? "科目一" : "科目四");

        SharedPreferences prefs2 = StudyStats.prefs;
        if (prefs2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
        String examDateStr = prefs2.getString("exam_date", null);
        Integer daysLeft = null;

        if (examDateStr != null) {
            Object result;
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
                        // A past exam date becomes null. Today gives 0.
                        result = diffDays < 0 ? null : (int) diffDays;
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }

            // A Result.Failure is turned into null before the Integer cast, so daysLeft is either
            // a non-negative count or null.
            if (result instanceof Result.Failure) {
                result = null;
            }

            daysLeft = (Integer) result;
        }

        String hint;
        SharedPreferences prefs3 = StudyStats.prefs;
        if (prefs3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
        // Re-reads the preference to tell "never set" apart from a null daysLeft. A null daysLeft
        // covers both a past date and one that did not parse into a Date.
        if (prefs3.getString("exam_date", null) == null) {
            hint = "还未设置考试日期，点击设置";
        } else if (daysLeft == null) {
            hint = "考试日期已过，点击更新";
        } else if (daysLeft == 0) {
            hint = "就是今天考试，保持节奏";
        } else {
            hint = "距考试还有 " + daysLeft + " 天，按仪表盘节奏推进";
        }

        b.countdownText.setText(hint);
    }

}
