package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance carries a fixed tab index for PracticeFragment2.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int index;
    public final PracticeFragment2 fragment;

    public CategoryClickListener(PracticeFragment2 practiceFragment2, int i) {
        this.index = i;
        this.fragment = practiceFragment2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        PracticeFragment2 practiceFragment2 = this.fragment;
        // Indexes 0 and 1 select tabs 0 and 1. Every other index selects tab 2.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(practiceFragment2, "this$0");
                practiceFragment2.selectTab(0);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(practiceFragment2, "this$0");
                practiceFragment2.selectTab(1);
                return;
            default:
                Intrinsics.checkNotNullParameter(practiceFragment2, "this$0");
                practiceFragment2.selectTab(2);
                return;
        }
    }
}
