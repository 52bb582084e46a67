/*
 * Dispatches settings screen clicks by action code: closing, picking an exam date, choosing a
 * daily target, toggling vibration, confirming a data reset, or opening the privacy or about
 * screen. Date and target choices are saved later by SettingsDateListener and DialogClickListener
 * when the user picks a value. The vibration toggle writes straight to StudyStats.prefs, which
 * must already be set, and then calls refreshSettings so the screen shows the new value.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.belvinex.adapp.ui.AboutActivity;
import com.belvinex.adapp.ui.PrivacyActivity;
import com.belvinex.adapp.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.Calendar;

import app.data.StudyStats;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
   public final SettingsActivity activity;
   public final int action;

   public SettingsClickListener(SettingsActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SettingsActivity activity = this.activity;
      switch (this.action) {
         case 0:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            break;
         case 1:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Calendar calendar = Calendar.getInstance();
            // Kind 0 makes the date listener treat its target as a SettingsActivity and call
            // refreshSettings after saving.
            SettingsDateListener dateListener = new SettingsDateListener(0, activity);
            // The picker opens at today.
            DatePickerDialog dateDialog = new DatePickerDialog(activity, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dateDialog.show();
            break;
         case 2:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // optionLabels and targetOptions share indices. targetOptions is passed to the listener
            // so a picked position maps back to its value.
            int[] targetOptions = new int[]{10, 20, 30, 50};
            ArrayList labels = new ArrayList<>(4);
            // Builds one label per option in the same order, so 20 becomes "20 题" at index 1.
            for (int i = 0; i < 4; i++) {
               labels.add(targetOptions[i] + " 题");
            }

            // toArray with an empty array returns a new String array of the right size.
            String[] optionLabels = (String[]) labels.toArray(new String[0]);
            int storedIndex = 0;
            // Finds where the stored daily target sits in the options. A stored 30 gives index 2.
            // A value not in the list, such as 25, ends the loop with -1.
            while (true) {
               if (storedIndex >= 4) {
                  storedIndex = -1;
                  break;
               }

               if (targetOptions[storedIndex] == StudyStats.getDailyTarget()) {
                  break;
               }
               storedIndex++;
            }

            // An unknown stored target shows the first option as checked, which is 10.
            int checkedIndex = storedIndex < 0 ? 0 : storedIndex;
            AlertDialog.Builder targetDialog = new MaterialAlertDialogBuilder(activity);
            targetDialog.setTitle("每日练习目标");
            DialogClickListener targetListener = new DialogClickListener(targetOptions, 0, activity);
            targetDialog.setSingleChoiceItems(optionLabels, checkedIndex, targetListener);
            targetDialog.show();
            break;
         case 3:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Reads the current flag and saves its inverse, so each click flips it.
            boolean vibrateOn = !StudyStats.isVibrateEnabled();
            SharedPreferences prefs = StudyStats.prefs;
            if (prefs == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sp");
               throw null;
            }

            prefs.edit().putBoolean("vibrate", vibrateOn).apply();
            activity.refreshSettings();
            break;
         case 4:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            MaterialAlertDialogBuilder resetDialog = new MaterialAlertDialogBuilder(activity);
            resetDialog.setTitle("清除学习数据");
            resetDialog.setMessage("答题记录、错题、收藏、考试成绩都会被清空，操作后无法恢复。");
            resetDialog.setNegativeButton("取消", null);
            // Data is cleared only from the confirm button. Cancel has a null listener and only
            // dismisses the dialog.
            ResetDialogListener resetListener = new ResetDialogListener(0, activity);
            resetDialog.setPositiveButton("确认清除", resetListener);
            resetDialog.show();
            break;
         case 5:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.startActivity(new Intent(activity, PrivacyActivity.class));
            break;
         default:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.startActivity(new Intent(activity, AboutActivity.class));
      }

   }
}
