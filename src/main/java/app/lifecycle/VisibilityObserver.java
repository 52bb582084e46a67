package app.lifecycle;

import androidx.lifecycle.l_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.r_2;

import app.screen.ScreenViewModel;

/**
 * Lifecycle observer for one ScreenViewModel: marks it visible on start and not visible on stop.
 */
public final class VisibilityObserver implements p_2 {
    public final ScreenViewModel owner;

    public VisibilityObserver(ScreenViewModel owner) {
        this.owner = owner;
    }

    /**
     * Only ON_START and ON_STOP change visible; every other event leaves it as it was.
     */
    @Override
    public final void b(r_2 source, l_2 event) {
        ScreenViewModel host = owner;
        boolean isAppVisible;
        if (event == l_2.ON_START) {
            isAppVisible = true;
        } else if (event == l_2.ON_STOP) {
            isAppVisible = false;
        } else {
            return;
        }
        host.visible = isAppVisible;
    }
}
