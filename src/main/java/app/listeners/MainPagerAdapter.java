/*
 * Supplies the main screen's ViewPager2 with its pages. The page count follows the activity's tab
 * title list, and each position gets a newly built fragment.
 */
package app.listeners;

import androidx.fragment.app.Fragment;

import app.ui.ExamFragment;
import app.ui.HomeFragment;
import app.ui.PracticeFragment;
import app.ui.SettingsFragment;

import com.belvinex.adapp.ui.MainActivity;

public final class MainPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final MainActivity activity;

    public MainPagerAdapter(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return activity.tabTitles.size();
    }

    /**
     * One page per tab, in tabTitles order: 学堂, 题库, 考场, 我的.
     */
    @Override
    public final Fragment createFragment(int position) {
        // Positions 3 and up all fall to the settings page, so a title list longer than four would
        // repeat it.
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new PracticeFragment();
            case 2:
                return new ExamFragment();
            default:
                return new SettingsFragment();
        }
    }
}
