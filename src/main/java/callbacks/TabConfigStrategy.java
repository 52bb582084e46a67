/*
 * Gives TabLayoutMediator each tab's label by looking up the tab's index in
 * MainActivity.tabTitles.
 */
package callbacks;

import com.belvinex.adapp.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab texts of MainActivity's strip (kind 5): each tab shows its page's title.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final MainActivity activity;

    public TabConfigStrategy(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes tabTitles directly, so the list needs at least as many entries as the
        // pager has pages.
        tab.setText((CharSequence) activity.tabTitles.get(position));
    }
}
