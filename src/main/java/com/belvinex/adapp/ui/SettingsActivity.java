package com.belvinex.adapp.ui;

import com.belvinex.adapp.R;

import binding.SettingsBinding;

import app.data.StudyStats;

import app.listeners.SettingsClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity extends AppCompatActivity {

    public SettingsBinding binding;

    /**
     * Re-reads the stored settings and redraws their rows. It needs binding set by onCreate and
     * StudyStats.prefs already initialized.
     */
    public final void refreshSettings() {
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = settingsBinding.examDateText;
        SharedPreferences sharedPreferences = StudyStats.prefs;
        // Throws if StudyStats.prefs was never initialized. The error names the property sp.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
        // A missing exam_date key yields null, which shows as 未设置. Any stored string is shown as
        // is.
        String examDate = sharedPreferences.getString("exam_date", null);
        textView.setText(examDate == null ? "未设置" : examDate);
        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The daily target is shown with the 题 unit appended.
        settingsBinding2.dailyTargetText.setText(StudyStats.getDailyTarget() + " 题");
        boolean vibrateEnabled = StudyStats.isVibrateEnabled();
        SettingsBinding settingsBinding3 = this.binding;
        if (settingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Text shows 开启 when vibration is on and 关闭 when off. The color below follows the same
        // flag, so the two stay in step.
        settingsBinding3.vibrateText.setText(vibrateEnabled ? "开启" : "关闭");
        SettingsBinding settingsBinding4 = this.binding;
        if (settingsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        settingsBinding4.vibrateText.setTextColor(ContextCompat.getColor(this, vibrateEnabled ? R.color.sz_teal : R.color.sz_text_secondary));
    }

    /**
     * Inflates the settings layout and looks up each required child in order, stopping at the
     * first one missing. i holds the ID being looked up so the exception can name it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        int i = R.id.backButton;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.backButton);
        if (imageView != null) {
            i = R.id.dailyTargetRow;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.dailyTargetRow);
            if (linearLayout != null) {
                i = R.id.aboutRow;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.aboutRow);
                if (linearLayout2 != null) {
                    i = R.id.vibrateRow;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.vibrateRow);
                    if (linearLayout3 != null) {
                        i = R.id.examDateRow;
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.examDateRow);
                        if (linearLayout4 != null) {
                            i = R.id.dataRow;
                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.dataRow);
                            if (linearLayout5 != null) {
                                i = R.id.privacyRow;
                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.privacyRow);
                                if (linearLayout6 != null) {
                                    i = R.id.infoRow;
                                    // This view is required to exist but is not kept in the
                                    // binding.
                                    if ((LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.infoRow) != null) {
                                        i = R.id.dailyTargetText;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.dailyTargetText);
                                        if (textView != null) {
                                            i = R.id.examDateText;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.examDateText);
                                            if (textView2 != null) {
                                                i = R.id.versionText;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.versionText);
                                                if (textView3 != null) {
                                                    i = R.id.vibrateText;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.vibrateText);
                                                    if (textView4 != null) {
                                                        // The binding is assigned before setContentView and
                                                        // before any listener setup reads it.
                                                        this.binding = new SettingsBinding((ConstraintLayout) viewInflate, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, textView, textView2, textView3, textView4);
                                                        setContentView((ConstraintLayout) viewInflate);
                                                        SettingsBinding settingsBinding = this.binding;
                                                        if (settingsBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // Each row gets its own SettingsClickListener index,
                                                        // from 0 for the back button to 6 for the clear row.
                                                        settingsBinding.backButton.setOnClickListener(new SettingsClickListener(this, 0));
                                                        SettingsBinding settingsBinding2 = this.binding;
                                                        if (settingsBinding2 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // The version label is a fixed string set here, not
                                                        // read from the package.
                                                        settingsBinding2.versionText.setText("v1.0.0");
                                                        SettingsBinding settingsBinding3 = this.binding;
                                                        if (settingsBinding3 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        settingsBinding3.examDateRow.setOnClickListener(new SettingsClickListener(this, 1));
                                                        SettingsBinding settingsBinding4 = this.binding;
                                                        if (settingsBinding4 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        settingsBinding4.dailyTargetRow.setOnClickListener(new SettingsClickListener(this, 2));
                                                        SettingsBinding settingsBinding5 = this.binding;
                                                        if (settingsBinding5 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        settingsBinding5.vibrateRow.setOnClickListener(new SettingsClickListener(this, 3));
                                                        SettingsBinding settingsBinding6 = this.binding;
                                                        if (settingsBinding6 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        settingsBinding6.clearDataRow.setOnClickListener(new SettingsClickListener(this, 4));
                                                        SettingsBinding settingsBinding7 = this.binding;
                                                        if (settingsBinding7 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        settingsBinding7.privacyRow.setOnClickListener(new SettingsClickListener(this, 5));
                                                        SettingsBinding settingsBinding8 = this.binding;
                                                        if (settingsBinding8 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        settingsBinding8.aboutRow.setOnClickListener(new SettingsClickListener(this, 6));
                                                        // Called only after the binding and all listeners
                                                        // are set, since it reads binding.
                                                        refreshSettings();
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
        // Reached only when a lookup returned null. The message carries that ID's resource name.
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }
}
