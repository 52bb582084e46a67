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
            case 1: {
                // FragmentStateAdapter tags each page's fragment "f" + its item id (the position).
                androidx.fragment.app.Fragment page = ((com.belvinex.adapp.ui.MainActivity) this.owner)
                        .getSupportFragmentManager().findFragmentByTag("f" + position);
                if (page instanceof Refreshable) {
                    ((Refreshable) page).refresh();
                }
                break;
            }
            case 2:
                // The page dots follow the selected page.
                ((com.belvinex.adapp.ui.OnboardingActivity) this.owner).updatePageIndicator(position);
                break;
            default:
                break;
        }
    }
}
