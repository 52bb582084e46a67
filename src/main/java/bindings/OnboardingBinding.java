/*
 * Groups the onboarding screen's views into final fields, filled once by the constructor.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The onboarding screen: its two buttons, the page dots and the pager (the root is not stored).
 */
public final class OnboardingBinding {
    public final TextView nextButton;
    public final TextView skipButton;
    public final LinearLayout indicator;
    public final ViewPager2 pager;

    /**
     * root is accepted but not kept, so any code that needs the root view must hold its own
     * reference to it.
     */
    public OnboardingBinding(ConstraintLayout root, TextView nextButton, TextView skipButton,
                       LinearLayout indicator, ViewPager2 pager) {
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.indicator = indicator;
        this.pager = pager;
    }
}
