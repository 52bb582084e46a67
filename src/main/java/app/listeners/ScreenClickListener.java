package app.listeners;

import android.app.Activity;
import android.view.View;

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
            // case 8 (SettingsFragment) goes here
            default:
                ((Activity) this.owner).finish();
                break;
        }
    }
}
