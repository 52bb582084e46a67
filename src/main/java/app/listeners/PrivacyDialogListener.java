/*
 * Answers the three buttons of the privacy prompt shown by SplashActivity, with kind picking the
 * action. Agreeing records privacy_agreed in StudyStats.prefs and moves on to the main screen.
 * Declining shows a toast, marks the activity as navigated, drops its privacy dialog and calls
 * finishAffinity to close the app's activities in this task. Any other kind opens PrivacyActivity
 * without changing the prompt's state.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.data.StudyStats;
import com.belvinex.adapp.ui.PrivacyActivity;
import com.belvinex.adapp.ui.SplashActivity;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyDialogListener implements DialogInterface.OnClickListener {
    // 0 = agree, 1 = decline, otherwise open the privacy page
    public final int kind;
    public final SplashActivity activity;

    public PrivacyDialogListener(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        SplashActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The flag is written before goToMain, so it is already in the preferences when
                // the next screen starts. prefs must be set, or the Kotlin helper throws.
                SharedPreferences prefs = StudyStats.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sp");
                    throw null;
                }
                prefs.edit().putBoolean("privacy_agreed", true).apply();
                activity.goToMain();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Toast.makeText(activity, "需同意隐私说明后才能使用，应用将退出", Toast.LENGTH_SHORT).show();
                // navigated is set before finishing. privacyDialog is dismissed and cleared, so
                // the activity keeps no reference to a closed dialog.
                activity.navigated = true;
                AppCompatDialog privacyDialog = activity.privacyDialog;
                if (privacyDialog != null) {
                    privacyDialog.dismiss();
                }
                activity.privacyDialog = null;
                activity.finishAffinity();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, PrivacyActivity.class));
                return;
            }
        }
    }
}
