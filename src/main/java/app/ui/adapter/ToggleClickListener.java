/*
 * Forwards each click on a view to a stored no-argument Kotlin callback and ignores the callback's
 * result.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind calls invoke() on the callback; the kinds differ only in the name given to the null-check
 * call.
 */
public final class ToggleClickListener implements View.OnClickListener {
    /**
     * Any int is accepted; values other than 0 and 1 take the default branch, with the same
     * effect.
     */
    public final int kind;
    /**
     * Must be non-null when the view is clicked, or the Kotlin null check throws before anything
     * runs.
     */
    public final Function0 callback;

    public ToggleClickListener(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Function0 callback = this.callback;
        switch (kind) {
            case 0:
                Function0 toggle = callback;
                Intrinsics.checkNotNullParameter(toggle, "$toggle");
                // The callback runs on the thread that delivers view clicks, Android's main
                // thread, so it may update views directly.
                toggle.invoke();
                return;
            case 1:
                Function0 toggle2 = callback;
                Intrinsics.checkNotNullParameter(toggle2, "$toggle");
                toggle2.invoke();
                return;
            default:
                Function0 action = callback;
                Intrinsics.checkNotNullParameter(action, "$action");
                action.invoke();
                return;
        }
    }
}
