/*
 * Reacts to ViewPager2 page selection for two screens, refreshing the main tab that becomes
 * visible or moving the onboarding dots; owner is cast to whichever screen type the kind names.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.belvinex.adapp.ui.MainActivity;
import com.belvinex.adapp.ui.OnboardingActivity;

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
            case 1: {
                // FragmentStateAdapter tags each page's fragment "f" + its item id (the position).
                Fragment page = ((MainActivity) this.owner)
                        .getSupportFragmentManager().findFragmentByTag("f" + position);
                // A null lookup, when the page's fragment does not exist yet, or a fragment
                // without Refreshable fails the instanceof test and is skipped.
                if (page instanceof Refreshable) {
                    ((Refreshable) page).refresh();
                }
                break;
            }
            case 2:
                // The page dots follow the selected page.
                ((OnboardingActivity) this.owner).updatePageIndicator(position);
                break;
            // Any other kind ignores selection.
            default:
                break;
        }
    }
}
