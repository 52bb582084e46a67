/*
 * Routes a tap to GuideFragment.selectTab using the index stored at construction: 0 and 1 select
 * those tabs, and every other index selects tab 2.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance carries a fixed tab index for GuideFragment.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int index;
    public final GuideFragment fragment;

    public CategoryClickListener(GuideFragment guideFragment, int index) {
        this.index = index;
        this.fragment = guideFragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        GuideFragment guideFragment = this.fragment;
        // Any index other than 0 or 1, negative ones included, falls to the default branch.
        switch (index) {
            case 0:
                // Throws NullPointerException before any tab changes if the constructor was given
                // a null fragment.
                Intrinsics.checkNotNullParameter(guideFragment, "this$0");
                guideFragment.selectTab(0);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(guideFragment, "this$0");
                guideFragment.selectTab(1);
                return;
            default:
                Intrinsics.checkNotNullParameter(guideFragment, "this$0");
                guideFragment.selectTab(2);
                return;
        }
    }
}
