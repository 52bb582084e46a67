package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the settings screen. The row fields keep their names; SettingsActivity gives each row
 * its SettingsClickListener action, and the layout labels each row for that action.
 */
public final class SettingsBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final LinearLayout aboutRow;
    public final LinearLayout clearRow;
    public final LinearLayout dailyTargetRow;
    public final LinearLayout examDateRow;
    public final LinearLayout feedbackRow;
    public final LinearLayout privacyRow;
    public final TextView dailyTargetText;
    public final TextView examDateText;
    public final TextView versionText;
    public final TextView vibrateText;

    public SettingsBinding(ConstraintLayout rootView, ImageView backButton, LinearLayout aboutRow,
                           LinearLayout clearRow, LinearLayout dailyTargetRow, LinearLayout examDateRow,
                           LinearLayout feedbackRow, LinearLayout privacyRow, TextView dailyTargetText,
                           TextView examDateText, TextView versionText, TextView vibrateText) {
        this.root = rootView;
        this.backButton = backButton;
        this.aboutRow = aboutRow;
        this.clearRow = clearRow;
        this.dailyTargetRow = dailyTargetRow;
        this.examDateRow = examDateRow;
        this.feedbackRow = feedbackRow;
        this.privacyRow = privacyRow;
        this.dailyTargetText = dailyTargetText;
        this.examDateText = examDateText;
        this.versionText = versionText;
        this.vibrateText = vibrateText;
    }
}
