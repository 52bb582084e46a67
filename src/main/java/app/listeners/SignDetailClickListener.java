/*
 * Button click handler for SignDetailActivity. It either closes the screen or moves to a
 * neighbouring sign by passing an offset of -1 or +1 to showAdjacentSign.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.belvinex.adapp.ui.SignDetailActivity;

public final class SignDetailClickListener implements View.OnClickListener {
    // 0 = close, 1 = previous sign, otherwise next sign
    public final int kind;
    /**
     * Read once per click; the Kotlin null check throws if it is null.
     */
    public final SignDetailActivity activity;

    public SignDetailClickListener(SignDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SignDetailActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showAdjacentSign(-1);
                return;
            }
            // Any kind other than 0 and 1, such as 2, moves forward one sign.
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showAdjacentSign(1);
                return;
            }
        }
    }
}
