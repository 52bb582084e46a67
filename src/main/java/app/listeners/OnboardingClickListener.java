package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.belvinex.adapp.ui.OnboardingActivity;

import bindings.MainBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 moves one page forward until it reaches the bound taken from pages. Any other value
 * finishes onboarding at once.
 */
public final class OnboardingClickListener implements View.OnClickListener {

    public final int action;

    public final OnboardingActivity activity;

    public OnboardingClickListener(OnboardingActivity onboardingActivity, int action) {
        this.action = action;
        this.activity = onboardingActivity;
    }

    @Override
    public final void onClick(View view) {
        OnboardingActivity onboardingActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
                MainBinding mainBinding = onboardingActivity.binding;
                // The binding must be set before any click arrives; if it is null, this throws.
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // At or past that bound, the same tap finishes onboarding instead of paging.
                if (mainBinding.pager.getCurrentItem() < CollectionsKt.getLastIndex(onboardingActivity.pages)) {
                    MainBinding mainBinding2 = onboardingActivity.binding;
                    if (mainBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewPager2 viewPager2 = mainBinding2.pager;
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                    return;
                }
                onboardingActivity.completeOnboarding();
                return;
            default:
                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
                onboardingActivity.completeOnboarding();
                return;
        }
    }
}
