/*
 * Runs the app startup components listed in the manifest metadata, building each one after the
 * components it depends on and keeping one result per class. getInstance hands out one shared
 * instance holding the application context, the set of discovered classes and the map of finished
 * results. discoverComponents fills the set and then initializes each entry through
 * initializeComponent, which recurses into dependencies and uses a per-run in-progress set to
 * detect cycles.
 */
package app.startup;

import com.belvinex.adapp.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashSet<Class<?>> discovered;
    public final HashMap<Class<?>, Object> components;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet<>();
        this.components = new HashMap<>();
    }

    public static AppInitializer getInstance(Context context) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance. The context passed on any later call is ignored.
        if (instance == null) synchronized (lock) {
            if (instance == null) {
                instance = new AppInitializer(context);
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle metadata) {
        String startupValue = appContext.getString(R.string.androidx_startup);
        // A null bundle means nothing is discovered or initialized.
        if (metadata != null) {
            try {
                HashSet<Class<?>> inProgress = new HashSet<>();
                Iterator<String> iterator = metadata.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = metadata.getString(key, null);
                    // Only keys whose value equals the startup string resource are treated as
                    // class names. Other keys are skipped, and a listed class that does not
                    // implement Initializer is ignored.
                    if (value != null && value.equals(startupValue)) {
                        Class<?> component = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(component)) {
                            discovered.add(component);
                        }
                    }
                }
                // discovered is a HashSet, so this order is not manifest order; the order between
                // components comes only from each initializer's dependencies list.
                for (Class<?> component : discovered) {
                    initializeComponent(component, inProgress);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initializeComponent(Class<?> clazz, HashSet<Class<?>> inProgress) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(clazz.getSimpleName());
            }
            // Example: A lists B as a dependency and B lists A. A enters the set, then B, then B
            // asks for A, which is still in progress, so this throws. B's catch and then A's catch
            // each wrap the error in a StartupException.
            if (inProgress.contains(clazz)) {
                throw new IllegalStateException("Cannot initialize " + clazz.getName() + ". Cycle detected.");
            }
            // A class that is already built returns its stored result without being constructed
            // again.
            if (!this.components.containsKey(clazz)) {
                inProgress.add(clazz);
                try {
                    // Needs an accessible no-argument constructor, otherwise reflection throws and
                    // the error is wrapped below.
                    Initializer initializer = (Initializer) clazz.getDeclaredConstructor().newInstance();
                    List<?> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Object dependency : dependencies) {
                            if (!this.components.containsKey(dependency)) {
                                initializeComponent((Class<?>) dependency, inProgress);
                            }
                        }
                    }
                    Object result = initializer.create(this.appContext);
                    // The class leaves the in-progress set only after create succeeds, just before
                    // its result is stored for later lookups.
                    inProgress.remove(clazz);
                    this.components.put(clazz, result);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            }
            return this.components.get(clazz);
        } finally {
            Trace.endSection();
        }
    }
}
