/*
 * Uses the test class itself as the LifecycleOwner, so a LifecycleRegistry can be stepped through
 * every event one call at a time while the model's visible flag is checked after each step.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.screen.ScreenViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 10: only ON_START and ON_STOP change the ScreenViewModel's visible flag. */
@RunWith(RobolectricTestRunner.class)
public class VisibilityObserverTest implements LifecycleOwner {
    /**
     * Built in the field initializer with this as owner, so getLifecycle already returns it when
     * the test adds the observer.
     */
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Test
    public void startShowsStopHidesOtherEventsKeepFlag() {
        ScreenViewModel model = new ScreenViewModel();
        model.visible = true;
        lifecycle.addObserver(new VisibilityObserver(model));
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        assertTrue(model.visible);
        // Reset by hand after ON_CREATE, so the next assertion can pass only if ON_START itself
        // sets the flag.
        model.visible = false;
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(model.visible);
        // Resume and pause come between start and stop; the flag set by start must survive both.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        assertTrue(model.visible);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(model.visible);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertFalse(model.visible);
    }
}
