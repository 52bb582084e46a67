/*
 * Confirms a stats reset from either settings screen. StudyStats.clearStats runs first and the
 * owner redraws after, so the refreshed view shows the cleared values. Kind 0 expects a
 * SettingsActivity; any other kind expects a SettingsFragment, which also shows a toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import app.data.StudyStats;
import app.ui.SettingsFragment;
import com.belvinex.adapp.ui.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetDialogListener implements DialogInterface.OnClickListener {
    // Selects which screen requested the reset
    public final int kind;
    /**
     * Cast in onClick to match kind; a mismatched type throws ClassCastException on click.
     */
    public final Object owner;

    public ResetDialogListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                SettingsActivity activity = (SettingsActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                StudyStats.clearStats();
                activity.refreshSettings();
                return;
            default:
                SettingsFragment fragment = (SettingsFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StudyStats.clearStats();
                fragment.refreshStats();
                Toast.makeText(fragment.requireContext(), "学习数据已清除", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
