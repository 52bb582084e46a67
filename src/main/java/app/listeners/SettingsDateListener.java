/*
 * Saves a date picked in a DatePickerDialog as the exam_date preference in year-month-day form,
 * then refreshes whichever screen opened the picker. Kind 0 casts the stored target to
 * SettingsActivity and calls refreshSettings. Any other kind casts it to SettingsFragment and
 * calls refreshStats. The kind must therefore match the target's real type, or the cast throws.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.widget.DatePicker;

import com.belvinex.adapp.ui.SettingsActivity;

import java.util.Arrays;
import java.util.Locale;

import app.data.StudyStats;
import app.ui.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsDateListener implements DatePickerDialog.OnDateSetListener {
   public final int kind;
   /**
    * Typed as Object because it holds either a SettingsActivity or a SettingsFragment, depending
    * on kind.
    */
   public final Object activity;

   public SettingsDateListener(int kind, Object activity) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onDateSet(DatePicker picker, int year, int month, int day) {
      Object target = this.activity;
      String date;
      switch (this.kind) {
         case 0:
            SettingsActivity activity = (SettingsActivity) target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // DatePicker months start at 0, hence the plus one, so month 0 is written as 01. Zero
            // padding keeps every value the same length. The fixed locale keeps the output
            // independent of the device locale.
            date = String.format(Locale.CHINA, "%04d-%02d-%02d", Arrays.copyOf(new Object[]{year, month + 1, day}, 3));
            SharedPreferences prefs = StudyStats.prefs;
            // Throws if StudyStats.prefs has not been set, before anything is written.
            if (prefs == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sp");
               throw null;
            }

            prefs.edit().putString("exam_date", date).apply();
            // The refresh runs after the preference is written, so the screen reads the new date.
            activity.refreshSettings();
            break;
         default:
            SettingsFragment fragment = (SettingsFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Same format as the activity branch, so both screens store the date in one form.
            date = String.format(Locale.CHINA, "%04d-%02d-%02d", Arrays.copyOf(new Object[]{year, month + 1, day}, 3));
            SharedPreferences fragmentPrefs = StudyStats.prefs;
            if (fragmentPrefs == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sp");
               throw null;
            }

            fragmentPrefs.edit().putString("exam_date", date).apply();
            fragment.refreshStats();
      }

   }
}
