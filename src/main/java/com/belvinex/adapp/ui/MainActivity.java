package com.belvinex.adapp.ui;

import support.MainBinding;

import base.BaseActivity;

import app.data.StudyStats;

import app.listeners.MainPagerAdapter;

import callbacks.TabConfigStrategy;

import checks.Intrinsics;
import ranges.MathUtils;
import tabs.PagerTabSelectedListener;
import tabs.TabMediator;
import tabs.TabPageChangeCallback;
import util.ListUtils;
import views.ViewFinder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.adapter.a_2;
import androidx.viewpager2.adapter.b;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: a four-page ViewPager2 tied to a tab strip, plus streak and answer statistics that
 * are refreshed on every resume.
 */
public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;

    public MainBinding binding;
    /**
     * One title per pager page. The last index of this list is the upper bound for the "tab"
     * extra.
     */
    public final List tabTitles = ListUtils.listOf(new String[]{"\u5b66\u5802", "\u9898\u5e93", "\u8003\u573a", "\u6211\u7684"});

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131427360, null, false);
        int id = 2131231156;
        ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(view, 2131231156);
        if (pager != null) {
            id = 2131231282;
            TabLayout tabs = (TabLayout) ViewFinder.findChildViewById(view, 2131231282);
            if (tabs != null) {
                id = 2131231339;
                TextView statsText = (TextView) ViewFinder.findChildViewById(view, 2131231339);
                if (statsText != null) {
                    id = 2131231401;
                    TextView streakText = (TextView) ViewFinder.findChildViewById(view, 2131231401);
                    if (streakText != null) {
                        LinearLayout rootLayout = (LinearLayout) view;
                        this.binding = new MainBinding(rootLayout, pager, tabs, statsText, streakText);
                        setContentView(rootLayout);
                        MainBinding binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        ((ViewPager2) binding.pager).setAdapter(new MainPagerAdapter(this));
                        // Keeping 3 pages off screen on each side means that, with four pages, no
                        // page is destroyed when switching tabs.
                        MainBinding binding2 = this.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        ((ViewPager2) binding2.pager).setOffscreenPageLimit(3);
                        MainBinding binding3 = this.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        // Link the tab strip with the pager pages
                        TabConfigStrategy strategy = new TabConfigStrategy(5, this);
                        TabLayout tabLayout = (TabLayout) binding3.tabs;
                        ViewPager2 viewPager = (ViewPager2) binding3.pager;
                        TabMediator mediator = new TabMediator(tabLayout, viewPager, strategy);
                        // A mediator can be attached only once, and only after the pager has an
                        // adapter. That is why setAdapter runs earlier in this method.
                        if (mediator.attached) {
                            throw new IllegalStateException("TabLayoutMediator is already attached");
                        }
                        if ((mediator.adapter = viewPager.getAdapter()) == null) {
                            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                        }
                        mediator.attached = true;
                        TabPageChangeCallback pageChangeCallback = new TabPageChangeCallback(tabLayout);
                        ((ArrayList) viewPager.c.b).add(pageChangeCallback);
                        PagerTabSelectedListener tabSelectedListener = new PagerTabSelectedListener(viewPager);
                        // The listener is added only if an equal one is not already registered, so
                        // tab-selection handling is not duplicated.
                        ArrayList selectedListeners = tabLayout.L;
                        if (!selectedListeners.contains(tabSelectedListener)) {
                            selectedListeners.add(tabSelectedListener);
                        }
                        b adapterObserver = new b(1, mediator);
                        // The observer is registered before the first populateTabs call, so later
                        // adapter changes also reach the mediator.
                        mediator.adapter.a.registerObserver(adapterObserver);
                        mediator.populateTabs();
                        // Syncs the strip to the pager's current page right after the tabs are
                        // built.
                        tabLayout.k(viewPager.getCurrentItem(), 0.0F, true, true, true);
                        MainBinding binding4 = this.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        a_2 pageCallback = new a_2(1, this);
                        ((ArrayList) ((ViewPager2) binding4.pager).c.b).add(pageCallback);
                        // The requested tab is clamped into 0..3, e.g. 7 gives 3 and -2 gives 0. A
                        // missing extra gives DEFAULT_TAB.
                        int tabIndex = MathUtils.clamp(getIntent().getIntExtra("tab", DEFAULT_TAB), DEFAULT_TAB, ListUtils.lastIndex(tabTitles));
                        MainBinding binding5 = this.binding;
                        if (binding5 != null) {
                            ((ViewPager2) binding5.pager).c(tabIndex, false);
                            return;
                        } else {
                            Intrinsics.throwUninitialized("binding");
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
            Intrinsics.throwUninitialized("binding");
            throw null;
        }
        ((TextView) binding.streakText).setText("连续 " + StudyStats.getStreakDays() + " 天");
        MainBinding binding2 = this.binding;
        if (binding2 != null) {
            // Both values come from the same call; the second is used only as the divisor.
            int totalAnswered = StudyStats.getTotalAnswered();
            int answered = StudyStats.getTotalAnswered();
            int rate = 0;
            // With zero answers the rate stays 0, which avoids dividing by zero.
            if (answered != 0) {
                SharedPreferences prefs = StudyStats.prefs;
                // The shared preferences must already be set, or reading the correct total throws
                // here.
                if (prefs == null) {
                    Intrinsics.throwUninitialized("sp");
                    throw null;
                }
                // Rounded percentage, e.g. 37 correct of 45 answered: 3700 / 45 = 82.2, shown as
                // 82.
                rate = Math.round(prefs.getInt("cor_total", 0) * 100.0F / answered);
            }
            ((TextView) binding2.statsText).setText("已累计 " + totalAnswered + " 题 · 正确率 " + rate + '%');
            return;
        }
        Intrinsics.throwUninitialized("binding");
        throw null;
    }
}
