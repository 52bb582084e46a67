package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import app.screen.ScreenViewModel;

/**
 * A lifecycle owner that provides its ScreenViewModel.
 */
public interface VisibilityHost extends LifecycleOwner {
    /**
     * The view model tied to this lifecycle owner.
     */
    ScreenViewModel getHost();
}
