/*
 * Builds the tabbed home screen: a ViewPager2 with MainPagerAdapter pages, linked to a TabLayout
 * through TabLayoutMediator, plus two summary lines read from StudyStats. onCreate verifies the
 * four required views and builds the binding. It sets the adapter before attaching the mediator,
 * registers a page-change callback, and opens the tab given by the "tab" extra, clamped to the
 * range of tabTitles. onResume rewrites the streak line and the answered-count and accuracy line
 * each time the screen comes to the foreground.
 */
package com.belvinex.adapp.ui;

import com.belvinex.adapp.R;

import support.MainBinding;

import androidx.appcompat.app.AppCompatActivity;

import app.data.StudyStats;

import app.listeners.MainPagerAdapter;
import app.listeners.PageChangeCallback;

import callbacks.TabConfigStrategy;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class MainActivity extends AppCompatActivity {
    /**
     * Used both when the "tab" extra is absent and as the lower bound of the clamp on the
     * requested tab.
     */
    public static final int DEFAULT_TAB = 0;

    public MainBinding binding;
    /**
     * Four titles, so getLastIndex gives 3, the highest tab index onCreate will open.
     */
    public final List tabTitles = CollectionsKt.listOf(new String[]{"\u5b66\u5802", "\u9898\u5e93", "\u8003\u573a", "\u6211\u7684"});

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int id = R.id.pager;
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.pager);
        if (pager != null) {
            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabs);
            if (tabs != null) {
                id = R.id.statsText;
                TextView statsText = (TextView) ViewBindings.findChildViewById(view, R.id.statsText);
                if (statsText != null) {
                    id = R.id.mainStreakText;
                    TextView streakText = (TextView) ViewBindings.findChildViewById(view, R.id.mainStreakText);
                    if (streakText != null) {
                        // The root is cast to LinearLayout, so the layout's top element must be
                        // one.
                        LinearLayout rootLayout = (LinearLayout) view;
                        this.binding = new MainBinding(rootLayout, pager, tabs, statsText, streakText);
                        setContentView(rootLayout);
                        MainBinding binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.pager.setAdapter(new MainPagerAdapter(this));
                        MainBinding binding2 = this.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // ViewPager2 keeps up to 3 pages on each side of the current one. If the
                        // adapter has as many pages as tabTitles, every page stays attached while
                        // the user switches tabs.
                        binding2.pager.setOffscreenPageLimit(3);
                        MainBinding binding3 = this.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Link the tab strip with the pager pages
                        TabConfigStrategy tabConfig = new TabConfigStrategy(5, this);
                        TabLayout tabLayout = binding3.tabs;
                        ViewPager2 viewPager = binding3.pager;
                        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, tabConfig);
                        // A mediator can be attached only once, and only after the pager has an
                        // adapter. That is why setAdapter runs earlier in this method.
                        // attach() also registers the tab-selection listener only if an equal one
                        // is not already registered, so tab-selection handling is not duplicated.
                        // The adapter observer is registered before the tabs are first built, so
                        // later adapter changes also reach the mediator; the strip is then synced
                        // to the pager's current page.
                        mediator.attach();
                        MainBinding binding4 = this.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The page-change callback is registered after attach(), so it is in place
                        // before the first setCurrentItem below.
                        PageChangeCallback pageCallback = new PageChangeCallback(1, this);
                        binding4.pager.registerOnPageChangeCallback(pageCallback);
                        // The requested tab is clamped into 0..3. For example, 7 becomes 3, -2
                        // becomes 0, and a missing extra gives DEFAULT_TAB.
                        int tabIndex = RangesKt.coerceIn(getIntent().getIntExtra("tab", DEFAULT_TAB), DEFAULT_TAB, CollectionsKt.getLastIndex(tabTitles));
                        MainBinding binding5 = this.binding;
                        if (binding5 != null) {
                            // smoothScroll is false, so the pager jumps straight to the tab
                            // without a scroll animation.
                            binding5.pager.setCurrentItem(tabIndex, false);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MainBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The streak is read again on every resume, so days gained elsewhere show when the user
        // returns here.
        binding.streakText.setText("连续 " + StudyStats.getStreakDays() + " 天");
        MainBinding binding2 = this.binding;
        if (binding2 != null) {
            int totalAnswered = StudyStats.getTotalAnswered();
            int answered = StudyStats.getTotalAnswered();
            // Rate stays 0 when nothing has been answered, which also keeps the division below
            // from running with a zero divisor.
            int rate = 0;
            if (answered != 0) {
                SharedPreferences prefs = StudyStats.prefs;
                // StudyStats.prefs must be set up before this screen resumes; if it is null, this
                // throws with the name "sp".
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sp");
                    throw null;
                }
                // The percentage is rounded to the nearest integer. For example, 45 correct of 60
                // gives 4500 / 60 = 75, and 2 of 3 gives 66.67, which rounds to 67.
                rate = Math.round(prefs.getInt("cor_total", 0) * 100.0F / answered);
            }
            // Combines the total answered and the rounded rate into one line with a trailing
            // percent sign.
            binding2.statsText.setText("已累计 " + totalAnswered + " 题 · 正确率 " + rate + '%');
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
