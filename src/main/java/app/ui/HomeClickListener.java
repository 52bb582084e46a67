/*
 * Routes a home-screen click to one destination, chosen by the mode fixed at construction.
 * Practice modes go through HomeFragment.openPractice with a mode key and a title. Other modes
 * open the exam screen, the guide screen or a tip's detail screen. Any mode outside 0 to 5 falls
 * into the tip branch.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.data.BankStore;
import app.data.StudyStats;

import com.belvinex.adapp.model.Tip;
import com.belvinex.adapp.ui.ExamActivity;
import com.belvinex.adapp.ui.GuideHostActivity;
import com.belvinex.adapp.ui.TipDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * mode picks the home-screen action. Modes 0 and 1 do the same thing: both start ordered practice.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        switch (this.mode) {
            case 0:
                homeFragment.openPractice("order", "顺序练习");
                return;
            case 1:
                homeFragment.openPractice("order", "顺序练习");
                return;
            case 2:
                homeFragment.openPractice("random", "随机练习");
                return;
            case 3:
                homeFragment.openPractice("wrong", "错题重练");
                return;
            case 4:
                // The exam screen gets the subject that is current at click time.
                homeFragment.startActivity(new Intent(homeFragment.requireContext(), ExamActivity.class).putExtra("subject", StudyStats.getSubject()));
                return;
            case 5:
                // The guide screen is started with no extras.
                homeFragment.startActivity(new Intent(homeFragment.requireContext(), GuideHostActivity.class));
                return;
            default:
                // Reached by every mode that is not 0 to 5, not only by 6.
                ArrayList tips = BankStore.tips;
                // With no tips stored, the click does nothing.
                if (!tips.isEmpty()) {
                    Context context = homeFragment.requireContext();
                    int tipCount = tips.size();
                    // tip of the day: picked by the day of the year
                    String tipId = ((Tip) tips.get(tipCount == 0 ? 0 : Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % tipCount)).getId();
                    // Throws if getId returned null, before any intent is built.
                    Intrinsics.checkNotNullParameter(tipId, "tipId");
                    // Started from the fragment's context, not through homeFragment.startActivity
                    // as the other branches are.
                    context.startActivity(new Intent(context, TipDetailActivity.class).putExtra("tipId", tipId));
                }
                return;
        }
    }
}
