/*
 * Maps two views to named fields, and kind decides which field each one lands in.
 */
package bindings;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shared by GuideHostActivity (kind 18: back button, then sign count) and PrivacyActivity (kind 19:
 * content, then back button). The field the other screen lacks stays null.
 */
public final class GuideHostBinding {
    public final View backButton;
    public final View signCountText;
    public final View content;

    /**
     * root is not stored. Any kind other than 18, not only 19, takes the second branch, so first
     * becomes content and second becomes backButton.
     */
    public GuideHostBinding(ViewGroup root, View first, View second, int kind) {
        if (kind == 18) {
            this.backButton = first;
            this.signCountText = second;
            this.content = null;
        } else {
            this.content = first;
            this.backButton = second;
            this.signCountText = null;
        }
    }
}
