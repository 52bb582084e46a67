/*
 * Drives the onboarding buttons. Code 0 acts as next, moving the pager forward one page until the
 * last page, where it completes onboarding instead. Any other code skips straight to
 * completeOnboarding. The next path reads the activity's binding and page list, so those must be
 * set before a click arrives.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.belvinex.adapp.ui.OnboardingActivity;

import bindings.OnboardingBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingClickListener implements View.OnClickListener {

    public final int action;

    public final OnboardingActivity activity;

    public OnboardingClickListener(OnboardingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnboardingActivity activity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                OnboardingBinding binding = activity.binding;
                // Touching binding before it is set throws UninitializedPropertyAccessException
                // instead of continuing.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // getLastIndex is the page count minus one, so with 3 pages a tap on page 0 or 1
                // advances and a tap on page 2 completes.
                if (binding.pager.getCurrentItem() < CollectionsKt.getLastIndex(activity.pages)) {
                    OnboardingBinding pagerBinding = activity.binding;
                    if (pagerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewPager2 pager = pagerBinding.pager;
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    return;
                }
                activity.completeOnboarding();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.completeOnboarding();
                return;
        }
    }
}
