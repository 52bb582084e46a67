/*
 * Handles clicks for several screens through one class: owner is cast according to kind, so kind 8
 * needs a SettingsFragment and every other kind an Activity.
 */
package app.listeners;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

import app.ui.SettingsFragment;

/**
 * Taps on a screen's own controls; the kind says which: 4 GuideHostActivity, 5 PrivacyActivity,
 * 6 SkillDetailActivity and 7 TipDetailActivity go back; 8 is SettingsFragment's exam-date row.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ScreenClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 8: {
                // The exam-date picker opens at today and stores the picked date.
                SettingsFragment fragment = (SettingsFragment) this.owner;
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, as DatePickerDialog expects; SettingsDateListener
                // with kind 1 receives the picked date.
                new DatePickerDialog(fragment.requireContext(), new SettingsDateListener(1, fragment), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            // Any kind other than 8 closes the owning activity, including kinds not listed above.
            default:
                ((Activity) this.owner).finish();
                break;
        }
    }
}
