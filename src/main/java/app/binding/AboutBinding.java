/*
 * Holds the About screen's back button, privacy row and version label exactly as the caller passes
 * them; the constructor only stores the three views and looks nothing up.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The About screen: back button, privacy row and version label.
 */
public final class AboutBinding {
    public final ImageView backButton;
    public final LinearLayout privacyRow;
    public final TextView versionText;

    public AboutBinding(ImageView backButton, LinearLayout privacyRow, TextView versionText) {
        this.backButton = backButton;
        this.privacyRow = privacyRow;
        this.versionText = versionText;
    }
}
