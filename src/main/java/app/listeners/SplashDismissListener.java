/*
 * Clears the splash activity's privacyDialog field when that dialog is dismissed, by whatever
 * means, so the activity no longer holds the dismissed dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.belvinex.adapp.ui.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashDismissListener implements DialogInterface.OnDismissListener {

    public final SplashActivity activity;

    public SplashDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SplashActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.privacyDialog = null;
    }
}
