/*
 * Keeps a screen's visibility flag in a ViewModel so it survives configuration changes.
 */
package app.screen;

import androidx.lifecycle.ViewModel;

/**
 * Screen state kept by a VisibilityHost; VisibilityObserver sets whether the screen is visible.
 */
public final class ScreenViewModel extends ViewModel {
    public boolean visible;
}
