/*
 * Keeps only the splash content layout for fading in; the root FrameLayout argument is accepted
 * and dropped.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The splash screen: the content that fades in (the root is not stored).
 */
public final class SplashBinding {
    public final LinearLayout content;

    public SplashBinding(FrameLayout root, LinearLayout content) {
        this.content = content;
    }
}
