/*
 * Has effect only once registered on a lifecycle, and then writes straight to the visible field of
 * the one ScreenViewModel given at construction.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.screen.ScreenViewModel;

/**
 * Lifecycle observer for one ScreenViewModel: marks it visible on start and not visible on stop.
 */
public final class VisibilityObserver implements LifecycleEventObserver {
    public final ScreenViewModel owner;

    public VisibilityObserver(ScreenViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        boolean visible;
        if (event == Lifecycle.Event.ON_START) {
            visible = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            visible = false;
        } else {
            // Events other than start and stop, such as ON_RESUME or ON_DESTROY, return without
            // writing, so the flag keeps its last value.
            return;
        }
        owner.visible = visible;
    }
}
