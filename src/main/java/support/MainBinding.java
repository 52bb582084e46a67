/*
 * Gives the main activity direct final references to its page pager, the tab strip for it and the
 * two header texts; the constructor only assigns them and has no other effect.
 */
package support;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_main: the page pager, its tab strip and the two header texts. rootView is not
 * stored.
 */
public final class MainBinding {
    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final TextView statsText;
    public final TextView streakText;

    public MainBinding(LinearLayout rootView, ViewPager2 pager, TabLayout tabs, TextView statsText, TextView streakText) {
        this.pager = pager;
        this.tabs = tabs;
        this.statsText = statsText;
        this.streakText = streakText;
    }
}
