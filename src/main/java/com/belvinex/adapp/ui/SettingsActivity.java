/*
 * Builds a settings screen. onCreate binds each required row and text view, or throws naming the
 * first view it cannot find. It then attaches a SettingsClickListener to each of seven clickable
 * views, sets a fixed version label and calls refreshSettings. refreshSettings reads the exam date
 * from the SharedPreferences held by StudyStats, plus the daily target and vibrate flag, and
 * writes them into the bound text views. binding is the state the two methods share, so
 * refreshSettings needs onCreate to have assigned it first, and StudyStats.prefs must already be
 * set.
 */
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

/**
 * Settings screen whose displayed values all come from StudyStats; apart from the view binding it
 * keeps no settings of its own.
 */
public final class SettingsActivity extends AppCompatActivity {

    /**
     * Set by onCreate once every required view is found. It is read through null checks that throw
     * UninitializedPropertyAccessException if it is still unset.
     */
    public SettingsBinding binding;

    /**
     * Rereads the exam date, daily target and vibrate flag each time it runs, so calling it again
     * after a change updates the three text views.
     */
    public final void refreshSettings() {
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView examDateText = settingsBinding.examDateText;
        // StudyStats.prefs must already be initialized; if it is null, this throws with the name
        // sp instead of showing default values.
        SharedPreferences prefs = StudyStats.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
        // A missing exam_date key returns the null default, which is shown as 未设置 instead of an
        // empty label.
        String examDate = prefs.getString("exam_date", null);
        examDateText.setText(examDate == null ? "未设置" : examDate);
        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The daily target is shown as a count followed by 题, for example 20 题.
        settingsBinding2.dailyTargetText.setText(StudyStats.getDailyTarget() + " 题");
        // The flag is read once and used for both the text and its colour, so the two always match
        // within one refresh.
        boolean vibrateEnabled = StudyStats.isVibrateEnabled();
        SettingsBinding settingsBinding3 = this.binding;
        if (settingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        settingsBinding3.vibrateText.setText(vibrateEnabled ? "开启" : "关闭");
        SettingsBinding settingsBinding4 = this.binding;
        if (settingsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // When enabled, it shows 开启 in the teal colour; when disabled, it shows 关闭 in the
        // secondary text colour.
        settingsBinding4.vibrateText.setTextColor(ContextCompat.getColor(this, vibrateEnabled ? R.color.sz_teal : R.color.sz_text_secondary));
    }

    /**
     * Inflates the settings layout and looks up each required child in order, stopping at the
     * first one missing. viewId holds the ID being looked up so the exception can name it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent. viewId is set before each lookup, so the error
        // path names the first view that was not found.
        View rootView = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        int viewId = R.id.backButton;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton != null) {
            viewId = R.id.dailyTargetRow;
            LinearLayout dailyTargetRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dailyTargetRow);
            if (dailyTargetRow != null) {
                viewId = R.id.aboutRow;
                LinearLayout aboutRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.aboutRow);
                if (aboutRow != null) {
                    viewId = R.id.vibrateRow;
                    LinearLayout vibrateRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vibrateRow);
                    if (vibrateRow != null) {
                        viewId = R.id.examDateRow;
                        LinearLayout examDateRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.examDateRow);
                        if (examDateRow != null) {
                            viewId = R.id.dataRow;
                            // The view found at R.id.dataRow is kept as clearDataRow, and the
                            // click listener with index 4 is attached to it later.
                            LinearLayout clearDataRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dataRow);
                            if (clearDataRow != null) {
                                viewId = R.id.privacyRow;
                                LinearLayout privacyRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.privacyRow);
                                if (privacyRow != null) {
                                    viewId = R.id.infoRow;
                                    // infoRow is only checked for presence and is not passed into
                                    // the binding, but if it is absent, setup still fails.
                                    if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.infoRow) != null) {
                                        viewId = R.id.dailyTargetText;
                                        TextView dailyTargetText = (TextView) ViewBindings.findChildViewById(rootView, R.id.dailyTargetText);
                                        if (dailyTargetText != null) {
                                            viewId = R.id.examDateText;
                                            TextView examDateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.examDateText);
                                            if (examDateText != null) {
                                                viewId = R.id.versionText;
                                                TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.versionText);
                                                if (versionText != null) {
                                                    viewId = R.id.vibrateText;
                                                    TextView vibrateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.vibrateText);
                                                    if (vibrateText != null) {
                                                        // Reached only when all eleven kept views and
                                                        // infoRow exist. The binding gets the root plus
                                                        // those eleven views.
                                                        this.binding = new SettingsBinding((ConstraintLayout) rootView, backButton, dailyTargetRow, aboutRow, vibrateRow, examDateRow, clearDataRow, privacyRow, dailyTargetText, examDateText, versionText, vibrateText);
                                                        setContentView((ConstraintLayout) rootView);
                                                        SettingsBinding settingsBinding = this.binding;
                                                        if (settingsBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // Each row gets its own SettingsClickListener index,
                                                        // from 0 for the back button to 6 for the about row.
                                                        settingsBinding.backButton.setOnClickListener(new SettingsClickListener(this, 0));
                                                        SettingsBinding settingsBinding2 = this.binding;
                                                        if (settingsBinding2 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // The version label is a fixed string set once here;
                                                        // refreshSettings never changes it.
                                                        settingsBinding2.versionText.setText("v1.0.0");
                                                        SettingsBinding settingsBinding3 = this.binding;
                                                        if (settingsBinding3 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // The remaining indices go to the exam date row (1),
                                                        // daily target row (2), vibrate row (3), clear data
                                                        // row (4) and privacy row (5).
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
                                                        // The first refresh runs after the listeners are
                                                        // attached and binding is set, because it
                                                        // dereferences both binding and StudyStats.prefs.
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
        // Reached when any lookup returns null. The resource name of viewId lets the
        // NullPointerException identify the missing view.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }
}
