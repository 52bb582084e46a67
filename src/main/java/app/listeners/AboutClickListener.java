/*
 * Handles both clickable actions of the about screen with one listener class, and the action code
 * fixed at construction picks the behavior. Code 0 closes the about activity, and any other code
 * opens the privacy screen on top of it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belvinex.adapp.ui.AboutActivity;
import com.belvinex.adapp.ui.PrivacyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AboutClickListener implements View.OnClickListener {

    public final int action;

    public final AboutActivity activity;

    public AboutClickListener(AboutActivity aboutActivity, int action) {
        this.action = action;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        // Any value other than 0 opens the privacy screen, so an unknown code still does
        // something.
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                aboutActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                aboutActivity.startActivity(new Intent(aboutActivity, PrivacyActivity.class));
                return;
        }
    }
}
