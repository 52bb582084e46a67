/*
 * Holds the settings screen's views as final fields, set once by the constructor: the root, the
 * back button, six tappable rows and four text views that show current values. Nothing here
 * attaches listeners or sets text; callers read the fields and wire them up.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the settings screen. SettingsActivity gives each row its SettingsClickListener action,
 * and the layout labels each row for that action.
 */
public final class SettingsBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final LinearLayout dailyTargetRow;
    public final LinearLayout aboutRow;
    public final LinearLayout vibrateRow;
    public final LinearLayout examDateRow;
    public final LinearLayout clearDataRow;
    public final LinearLayout privacyRow;
    public final TextView dailyTargetText;
    public final TextView examDateText;
    public final TextView versionText;
    public final TextView vibrateText;

    /**
     * The arguments must arrive in exactly this order: root, back button, then the daily target,
     * about, vibrate, exam date, clear data and privacy rows, then the daily target, exam date,
     * version and vibrate texts. Many arguments share a type, so passing views in another order
     * still compiles and silently assigns them to the wrong fields.
     */
    public SettingsBinding(ConstraintLayout rootView, ImageView backButton, LinearLayout dailyTargetRow,
                           LinearLayout aboutRow, LinearLayout vibrateRow, LinearLayout examDateRow,
                           LinearLayout clearDataRow, LinearLayout privacyRow, TextView dailyTargetText,
                           TextView examDateText, TextView versionText, TextView vibrateText) {
        this.root = rootView;
        this.backButton = backButton;
        this.dailyTargetRow = dailyTargetRow;
        this.aboutRow = aboutRow;
        this.vibrateRow = vibrateRow;
        this.examDateRow = examDateRow;
        this.clearDataRow = clearDataRow;
        this.privacyRow = privacyRow;
        this.dailyTargetText = dailyTargetText;
        this.examDateText = examDateText;
        this.versionText = versionText;
        this.vibrateText = vibrateText;
    }
}
