package app.listeners;

import com.belvinex.adapp.ui.MainActivity;

public final class MainPagerAdapter extends androidx.viewpager2.adapter.d_2 {
    public final MainActivity activity;

    public MainPagerAdapter(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The page count equals the size of tabTitles and is read on every call.
     */
    @Override
    public final int a() {
        return activity.tabTitles.size();
    }
}
