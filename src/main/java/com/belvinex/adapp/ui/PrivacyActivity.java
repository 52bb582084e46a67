/*
 * Builds a scrollable privacy notice in code. onCreate inflates activity_privacy, checks its
 * required views and wraps them in a binding. It then gives the back button a listener that
 * receives this activity. Into the content container it adds a summary banner, then one numbered
 * section for each title/body pair in sections, in list order. dpToPx turns every dp size into
 * whole pixels.
 */
package com.belvinex.adapp.ui;

import com.belvinex.adapp.R;

import bindings.GuideHostBinding;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import app.listeners.ScreenClickListener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyActivity extends AppCompatActivity {
   /**
    * Set once in onCreate, and null-checked on each read afterwards.
    */
   public GuideHostBinding binding;
   /**
    * Each Pair holds a section title and its body text. List order sets the section numbers,
    * starting at 01.
    */
   public final List sections = CollectionsKt.listOf(new Pair[]{new Pair("我们收集什么信息", "速练通驾考是纯单机应用，不申请网络权限，不会向任何服务器发送数据。应用不会收集、上传你的手机号、位置、通讯录、相册、设备标识等个人信息。"), new Pair("哪些数据保存在本机", "答题记录、错题列表、收藏题目、练习位置、考试成绩、考试日期与每日目标，均通过系统本地存储保存在你的设备上。这些数据只有你能看到，退出应用或重启设备不会丢失，卸载应用后会一并删除。"), new Pair("权限说明", "本应用只声明震动权限（VIBRATE），用于答题正误反馈，可在「我的 - 偏好设置」中关闭。应用未申请相机、麦克风、定位、存储、通讯录、短信等权限。"), new Pair("第三方 SDK 与广告", "应用未集成广告、统计、推送或第三方登录 SDK，不会进行埋点上报，也不会读取剪贴板或已安装应用列表。"), new Pair("未成年人保护", "本应用提供驾驶理论学习内容，适合年满 18 周岁、准备考取机动车驾驶证的用户使用。应用不含社交与付费功能。"), new Pair("内容与免责声明", "题库、解析与口诀为学习辅助内容，可能与当地最新考试规定存在差异，请以交管部门与驾校的正式通知为准。"), new Pair("你的权利", "你可以随时在「我的 - 清除学习数据」中删除全部本地学习记录，也可以在系统设置中清除应用数据或直接卸载应用。"), new Pair("反馈与纠错", "如果发现题目或解析有误，可在「我的 - 意见反馈」中留言。留言只保存在本机，不会上传。"), new Pair("更新日期", "本说明更新于 2026 年 11 月 9 日。若后续版本调整数据处理方式，会在此页面同步更新。")});

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = this.getLayoutInflater().inflate(R.layout.activity_privacy, null, false);
      // id tracks the view being looked up, so the exception at the bottom names the first one
      // that is missing.
      int id = R.id.content;
      LinearLayout content = (LinearLayout)ViewBindings.findChildViewById(view, R.id.content);
      if (content != null) {
         id = R.id.backButton;
         ImageView backButton = (ImageView)ViewBindings.findChildViewById(view, R.id.backButton);
         if (backButton != null) {
            id = R.id.infoRow;
            // infoRow is only checked for presence and is not kept in the binding.
            if ((LinearLayout)ViewBindings.findChildViewById(view, R.id.infoRow) != null) {
               ConstraintLayout root = (ConstraintLayout)view;
               this.binding = new GuideHostBinding(root, content, backButton, 19);
               this.setContentView(root);
               GuideHostBinding currentBinding = this.binding;
               if (currentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ((ImageView)currentBinding.backButton).setOnClickListener(new ScreenClickListener(5, this));
               currentBinding = this.binding;
               if (currentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               // Banner at the top summarising how data is handled.
               LinearLayout banner = new LinearLayout(this);
               // Centring vertically lines the
               // icon up with the two text lines.
               banner.setOrientation(LinearLayout.HORIZONTAL);
               banner.setGravity(Gravity.CENTER_VERTICAL);
               banner.setBackgroundResource(R.drawable.bg_banner);
               // Padding is 16dp on all four sides; at density 3.0 that is 48px each.
               banner.setPadding(this.dpToPx(16), this.dpToPx(16), this.dpToPx(16), this.dpToPx(16));
               banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
               ImageView icon = new ImageView(this);
               icon.setImageResource(R.drawable.ic_privacy);
               icon.setColorFilter(ContextCompat.getColor(this, R.color.sz_teal));
               // The icon is a fixed 24dp square, tinted to the teal colour by the filter above.
               icon.setLayoutParams(new LinearLayout.LayoutParams(this.dpToPx(24), this.dpToPx(24)));
               LinearLayout textColumn = new LinearLayout(this);
               textColumn.setOrientation(LinearLayout.VERTICAL);
               TextView headline = new TextView(this);
               headline.setText("你的数据，只属于你");
               headline.setTextColor(ContextCompat.getColor(this, R.color.sz_text_primary));
               headline.setTextSize(15.0F);
               headline.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
               TextView subtitle = new TextView(this);
               subtitle.setText("本地存储 · 无网络权限 · 无广告 SDK");
               subtitle.setTextColor(ContextCompat.getColor(this, R.color.sz_text_secondary));
               subtitle.setTextSize(11.0F);
               subtitle.setPadding(0, this.dpToPx(4), 0, 0);
               textColumn.addView(headline);
               textColumn.addView(subtitle);
               banner.addView(icon);
               // Width 0 with weight 1 (-2 is WRAP_CONTENT for height) makes the text column take
               // all the width left after the icon. The 12dp start margin keeps it apart from the
               // icon.
               LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
               textParams.setMarginStart(this.dpToPx(12));
               banner.addView(textColumn, textParams);
               ((LinearLayout)currentBinding.content).addView(banner);
               int index = 0;

               for(Iterator iterator = this.sections.iterator(); iterator.hasNext(); ) {
                  Object item = iterator.next();
                  // number is the 1-based label for this section. It also becomes the next index
                  // at the end of the loop.
                  int number = index + 1;
                  // index can only be negative after an int overflow, which nine entries cannot
                  // reach.
                  if (index < 0) {
                     CollectionsKt.throwIndexOverflow();
                     throw null;
                  }

                  Pair entry = (Pair)item;
                  String title = (String)entry.getFirst();
                  String body = (String)entry.getSecond();
                  // The binding is read again on every pass, with the same null guard as before.
                  GuideHostBinding sectionBinding = this.binding;
                  if (sectionBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  LinearLayout section = new LinearLayout(this);
                  section.setOrientation(LinearLayout.VERTICAL);
                  LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                  // A 20dp top margin separates each section from the one above it; for the first
                  // section, that is the banner.
                  sectionParams.topMargin = this.dpToPx(20);
                  section.setLayoutParams(sectionParams);
                  TextView heading = new TextView(this);
                  // "%02d  %s" pads the number to two digits, followed by two spaces and the
                  // title. Section 1 becomes "01  " plus its title, and section 9 becomes "09  ",
                  // so every heading starts with the same width.
                  heading.setText(String.format("%02d  %s", Arrays.copyOf(new Object[]{number, title}, 2)));
                  heading.setTextColor(ContextCompat.getColor(this, R.color.sz_text_primary));
                  heading.setTextSize(14.0F);
                  heading.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                  TextView bodyText = new TextView(this);
                  bodyText.setText(body);
                  bodyText.setTextColor(ContextCompat.getColor(this, R.color.sz_text_body));
                  bodyText.setTextSize(12.5F);
                  // This adds 6dp of extra space between lines and keeps the multiplier at 1.0.
                  bodyText.setLineSpacing(this.dpToPx(6), 1.0F);
                  bodyText.setPadding(0, this.dpToPx(8), 0, 0);
                  section.addView(heading);
                  section.addView(bodyText);
                  ((LinearLayout)sectionBinding.content).addView(section);
                  index = number;
               }

               return;
            }
         }
      }

      // Reached when any required lookup returns null; the message gives the full resource name of
      // that id.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Multiplies by the display density and truncates toward zero. At density 2.625, 16dp gives
    * 42px and 6dp gives 15px, since 15.75 is cut down.
    */
   public final int dpToPx(int dp) {
      return (int)(dp * this.getResources().getDisplayMetrics().density);
   }
}
