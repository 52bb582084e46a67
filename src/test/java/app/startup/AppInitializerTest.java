/*
 * Checks how AppInitializer turns a metadata bundle into created components. Only keys whose value
 * is the startup marker are taken, a listed class that is not an Initializer does not stop
 * discovery, dependencies are created before their dependents, each class once, and results are
 * cached. The nested Initializers append their names to one static list, which is how creation
 * order is observed; a second test expects a cycle and an unloadable class to come out as
 * StartupException.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Issue 10: AppInitializer discovers Initializers from a bundle, dependencies first, each once. */
@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Static so that Initializer instances created by AppInitializer can append to it; it is not
     * cleared between tests, and only Base, Middle, Top and Unlisted write to it.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Initializer<Object> {
        public Object create(Context c) { created.add("Base"); return new Object(); }
        public List<Class<? extends Initializer<?>>> dependencies() { return Collections.emptyList(); }
    }
    public static class Middle implements Initializer<Object> {
        public Object create(Context c) { created.add("Middle"); return new Object(); }
        public List<Class<? extends Initializer<?>>> dependencies() { return Collections.singletonList(Base.class); }
    }
    public static class Top implements Initializer<Object> {
        public Object create(Context c) { created.add("Top"); return new Object(); }
        /**
         * Top names Base directly and again through Middle, so the run also shows that a class
         * reached twice is created once.
         */
        public List<Class<? extends Initializer<?>>> dependencies() { return Arrays.asList(Base.class, Middle.class); }
    }
    public static class Unlisted implements Initializer<Object> {
        public Object create(Context c) { created.add("Unlisted"); return new Object(); }
        public List<Class<? extends Initializer<?>>> dependencies() { return Collections.emptyList(); }
    }
    public static class CycleA implements Initializer<Object> {
        public Object create(Context c) { return new Object(); }
        public List<Class<? extends Initializer<?>>> dependencies() { return Collections.singletonList(CycleB.class); }
    }
    public static class CycleB implements Initializer<Object> {
        public Object create(Context c) { return new Object(); }
        public List<Class<? extends Initializer<?>>> dependencies() { return Collections.singletonList(CycleA.class); }
    }

    @Test
    public void discoverCreatesListedInitializersDependenciesFirstOnceAndCaches() {
        Bundle metadata = new Bundle();
        // Middle is not listed; it can only be created because Top depends on it.
        metadata.putString(Top.class.getName(), "androidx.startup");
        metadata.putString(Base.class.getName(), "androidx.startup");
        metadata.putString(Unlisted.class.getName(), "something else");
        metadata.putString("java.lang.String", "androidx.startup"); // not an Initializer
        AppInitializer initializer = AppInitializer.getInstance(RuntimeEnvironment.getApplication());

        initializer.discoverComponents(metadata);

        assertEquals(Arrays.asList("Base", "Middle", "Top"), created);
        Object top = initializer.components.get(Top.class);
        // A second request with a fresh set must return the cached instance, and the count still
        // being 3 shows that no create ran again.
        assertSame(top, initializer.initializeComponent(Top.class, new HashSet<>()));
        assertEquals(3, created.size());
    }

    @Test
    public void cycleAndUnknownClassFailWrapped() {
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        try {
            initializer.initializeComponent(CycleA.class, new HashSet<>());
            fail();
        } catch (StartupException e) {
            // The cycle error can be wrapped in several StartupExceptions, so the check walks to
            // the innermost cause and requires its message to end with the class name and the
            // cycle notice.
            Throwable t = e;
            while (t.getCause() != null) t = t.getCause();
            assertTrue(t.getMessage(), t.getMessage().endsWith("CycleA. Cycle detected."));
        }
        Bundle metadata = new Bundle();
        metadata.putString("app.startup.NoSuchInitializer", "androidx.startup");
        try {
            initializer.discoverComponents(metadata);
            fail();
        } catch (StartupException e) {
            assertTrue(e.getCause() instanceof ClassNotFoundException);
        }
    }
}
