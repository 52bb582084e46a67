/*
 * Shows a three-page intro in a pager and leads the user on to the main screen. onCreate inflates
 * the layout and checks that each required view is present. It wraps those views in a binding,
 * gives the pager an adapter over the pages list, and attaches a page-change callback and two
 * click listeners that receive this activity. updatePageIndicator redraws the row of dots from the
 * same pages list. completeOnboarding stores the "onboarded" flag in the shared StudyStats
 * preferences, opens MainActivity with a fade and closes this screen.
 */
package com.belvinex.adapp.ui;

import com.belvinex.adapp.R;

import bindings.OnboardingBinding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.data.StudyStats;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.listeners.OnboardingClickListener;
import app.listeners.PageChangeCallback;
import app.listeners.PageItem;
import app.listeners.PracticeAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

public final class OnboardingActivity extends AppCompatActivity {
   /**
    * The adapter and the dot row are both sized from this list, so adding a PageItem adds both a
    * page and a dot.
    */
   public final List pages = CollectionsKt.listOf(new PageItem[]{new PageItem("01", R.drawable.ic_page_plan, "今日航线", "先定一个小目标：每天练多少题、先补哪一章。首页会按你的错题和进度，自动排出今天该走的路。", "每日计划"), new PageItem("02", R.drawable.ic_page_exam, "真考场节奏", "科目一 100 题 45 分钟，科目四 50 题 30 分钟。倒计时、答题卡、交卷评分与错题回看，全部按考场节奏还原。", "模拟考试"), new PageItem("03", R.drawable.ic_page_guide, "路标与口诀", "交通标志图鉴、速记口诀、科目二科目三项目拆解。所有内容内置本地，飞行模式下也能完整使用。", "离线攻略")});
   /**
    * Assigned once in onCreate. Every later read checks it and throws if it is still null.
    */
   public OnboardingBinding binding;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = this.getLayoutInflater().inflate(R.layout.activity_onboarding, null, false);
      // id always names the view being looked up next, so when a lookup fails the throw at the end
      // reports that view.
      int id = R.id.forwardButton;
      TextView nextButton = (TextView)ViewBindings.findChildViewById(view, R.id.forwardButton);
      if (nextButton != null) {
         id = R.id.skipButton;
         TextView skipButton = (TextView)ViewBindings.findChildViewById(view, R.id.skipButton);
         if (skipButton != null) {
            id = R.id.indicator;
            LinearLayout indicator = (LinearLayout)ViewBindings.findChildViewById(view, R.id.indicator);
            if (indicator != null) {
               id = R.id.bottomPanel;
               // bottomPanel is only checked for presence; it is not passed into the binding.
               if ((LinearLayout)ViewBindings.findChildViewById(view, R.id.bottomPanel) != null) {
                  id = R.id.pager;
                  ViewPager2 pager = (ViewPager2)ViewBindings.findChildViewById(view, R.id.pager);
                  if (pager != null) {
                     // The root of activity_onboarding must be a ConstraintLayout, or this cast
                     // throws ClassCastException.
                     ConstraintLayout root = (ConstraintLayout)view;
                     this.binding = new OnboardingBinding(root, nextButton, skipButton, indicator, pager);
                     this.setContentView(root);
                     OnboardingBinding currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }

                     // The pager and the dots use the same list, so page position n matches dot
                     // index n.
                     PracticeAdapter adapter = new PracticeAdapter(this.pages);
                     currentBinding.pager.setAdapter(adapter);
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }

                     PageChangeCallback pageCallback = new PageChangeCallback(2, this);
                     currentBinding.pager.registerOnPageChangeCallback(pageCallback);
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }

                     currentBinding.nextButton.setOnClickListener(new OnboardingClickListener(this, 0));
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }

                     currentBinding.skipButton.setOnClickListener(new OnboardingClickListener(this, 1));
                     // The pager is never moved, so it opens on page 0 and the dots
                     // are drawn for that page.
                     this.updatePageIndicator(0);
                     return;
                  }
               }
            }
         }
      }

      // Reached when any lookup returns null. getResourceName turns the stored id into its full
      // resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   // Rebuilds the page dots; the dot of the current page is drawn wider and highlighted.
   public final void updatePageIndicator(int currentPage) {
      OnboardingBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // Old dots are removed first, so each call leaves one dot per page instead of adding more.
      currentBinding.indicator.removeAllViews();
      Collection pageList = this.pages;
      Intrinsics.checkNotNullParameter(pageList, "<this>");
      // The range 0..size-1 covers every page index; for an empty list it is 0..-1, which yields
      // nothing, so no dots are drawn.
      Iterator iterator = new IntRange(0, pageList.size() - 1).iterator();

      while(((IntProgressionIterator)iterator).hasNext()) {
         int page = ((IntProgressionIterator)iterator).nextInt();
         GradientDrawable dotShape = new GradientDrawable();
         dotShape.setShape(0);
         // Every size here is in dp, multiplied by the screen density and truncated to pixels. At
         // density 2.0 the corner radius is 8px.
         dotShape.setCornerRadius((int)(4.0F * this.getResources().getDisplayMetrics().density));
         dotShape.setColor(this.getColor(page == currentPage ? R.color.sz_brand : R.color.sz_divider));
         // At density 2.0 the current dot is 40x14px and the others are 14x14px. With the 4dp
         // corner radius the others look round and the current one looks like a pill.
         ViewGroup.MarginLayoutParams dotParams = new ViewGroup.MarginLayoutParams((int)((page == currentPage ? 20.0F : 7.0F) * this.getResources().getDisplayMetrics().density), (int)(7.0F * this.getResources().getDisplayMetrics().density));
         // Every dot, the last one included, gets a 6dp end margin; at density 2.0 that is 12px.
         dotParams.setMarginEnd((int)(6.0F * this.getResources().getDisplayMetrics().density));
         View dot = new View(this);
         dot.setBackground(dotShape);
         OnboardingBinding indicatorBinding = this.binding;
         if (indicatorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         indicatorBinding.indicator.addView(dot, dotParams);
      }

   }

   public final void completeOnboarding() {
      // The preferences live in StudyStats and must be set before this call, or it throws an error
      // naming "sp".
      SharedPreferences prefs = StudyStats.prefs;
      if (prefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sp");
         throw null;
      }

      // apply() writes asynchronously, but the in-memory value is updated at once, so later reads
      // in this process already see true.
      prefs.edit().putBoolean("onboarded", true).apply();
      Intent intent = new Intent(this, MainActivity.class);
      this.startActivity(intent);
      // android.R.anim.fade_in / android.R.anim.fade_out
      this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      // Finishing removes this screen from the back stack, so pressing back on the main screen
      // does not return here.
      this.finish();
   }
}
