package app.lifecycle;

import androidx.lifecycle.r_2;

import app.screen.ScreenViewModel;

/**
 * A lifecycle owner that provides its ScreenViewModel.
 */
public interface VisibilityHost extends r_2 {
    /**
     * The view model tied to this lifecycle owner.
     */
    ScreenViewModel getHost();
}
