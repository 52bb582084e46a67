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

/**
 * Kind 0 serves SettingsActivity and any other kind serves SettingsFragment. The activity field
 * must hold the matching type, or the cast throws.
 */
public final class SettingsDateListener implements DatePickerDialog.OnDateSetListener {
   public final int kind;
   public final Object activity;

   public SettingsDateListener(int kind, Object activity) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onDateSet(DatePicker picker, int year, int month, int day) {
      Object target = this.activity;
      String value;
      switch (this.kind) {
         case 0:
            SettingsActivity settings = (SettingsActivity) target;
            Intrinsics.checkNotNullParameter(settings, "this$0");
            SharedPreferences prefs = StudyStats.prefs;
            // DatePicker months are 0-based, hence the +1. Month 0 is stored as "01". Locale.CHINA
            // keeps ASCII digits and zero-padded yyyy-MM-dd whatever the device locale.
            value = String.format(Locale.CHINA, "%04d-%02d-%02d", Arrays.copyOf(new Object[]{year, month + 1, day}, 3));
            SharedPreferences sp = StudyStats.prefs;
            if (sp == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sp");
               throw null;
            }

            // The date is written before refreshing, so the refresh reads the new value.
            sp.edit().putString("exam_date", value).apply();
            settings.refreshSettings();
            break;
         default:
            // The fragment path writes the same key and format, but refreshes through
            // refreshStats.
            SettingsFragment fragment = (SettingsFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            SharedPreferences fragmentPrefs = StudyStats.prefs;
            value = String.format(Locale.CHINA, "%04d-%02d-%02d", Arrays.copyOf(new Object[]{year, month + 1, day}, 3));
            SharedPreferences fragmentSp = StudyStats.prefs;
            if (fragmentSp == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sp");
               throw null;
            }

            fragmentSp.edit().putString("exam_date", value).apply();
            fragment.refreshStats();
      }

   }
}
