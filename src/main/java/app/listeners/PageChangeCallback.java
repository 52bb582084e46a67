package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page changes of a ViewPager2; the kind says whose: 1 MainActivity, 2 OnboardingActivity.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object owner;

    public PageChangeCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            // case 1 (MainActivity) and case 2 (OnboardingActivity) go here
            default:
                break;
        }
    }
}
