package app.listeners;

import android.content.DialogInterface;

import com.belvinex.adapp.ui.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the activity's stored dialog on every dismissal, so no stale reference to it remains.
 */
public final class SplashDismissListener implements DialogInterface.OnDismissListener {

    public final SplashActivity activity;

    public SplashDismissListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.privacyDialog = null;
    }
}
