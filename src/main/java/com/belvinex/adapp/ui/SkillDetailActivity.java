/*
 * Builds a skill detail screen. The skill is chosen by the intent's "skillId" extra, or else the
 * first skill in BankStore.skills, and the activity finishes when no skill is found. After binding
 * the inflated views, onCreate sets four text views to the skill's stage, duration, title and
 * subtitle. It then rebuilds four LinearLayout containers row by row: numbered steps, points, keys
 * and deductions. Points, keys and deductions rows come from createItemRow, and createItemRow and
 * the step rows both size their parts through dpToPx. Everything is built once inside onCreate; no
 * other method changes the screen afterwards.
 */
package com.belvinex.adapp.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.listeners.ScreenClickListener;
import com.belvinex.adapp.R;
import com.belvinex.adapp.model.Skill;

import app.data.BankStore;

import app.binding.SignDetailBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;

public final class SkillDetailActivity extends AppCompatActivity {
   /**
    * Uses the same binding type as the sign screen, but here its fields hold this layout's views.
    * signView, scrollView, tipText and nameText are treated as LinearLayout containers, and
    * headerButton and footerButton receive text. It is set in onCreate before any use.
    */
   public SignDetailBinding binding;

   /**
    * Converts dp to whole pixels by multiplying by the screen density and truncating toward zero.
    * At density 2.75, 4dp gives 11.0, which becomes 11, and 3dp gives 8.25, which becomes 8; at
    * density 1.0, 0.5dp gives 0.
    */
   public final int dpToPx(float dp) {
      float density = getResources().getDisplayMetrics().density;
      return (int) (dp * density);
   }

   /**
    * Builds one horizontal row for the points, keys and deductions lists: a 16dp tinted icon
    * followed by a label. Both are top-aligned so multi-line labels start
    * level with the icon.
    */
   public final LinearLayout createItemRow(int iconRes, int colorRes, String text) {
      LinearLayout row = new LinearLayout(this);
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setGravity(Gravity.TOP);
      // The 4dp top and bottom padding is the only vertical spacing between consecutive rows in a
      // container.
      row.setPadding(0, dpToPx(4.0F), 0, dpToPx(4.0F));
      ImageView icon = new ImageView(this);
      icon.setImageResource(iconRes);
      // The tint comes from a colour resource, so one drawable can appear in different colours;
      // the icon is fixed at 16dp square whatever size its drawable is.
      icon.setColorFilter(ContextCompat.getColor(this, colorRes));
      icon.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(16.0F), dpToPx(16.0F)));
      TextView label = new TextView(this);
      label.setText(text);
      label.setTextSize(13.0F);
      label.setTextColor(ContextCompat.getColor(this, R.color.sz_text_body));
      // setLineSpacing adds 3dp of extra space to each line and keeps the multiplier at 1.0.
      label.setLineSpacing(dpToPx(3.0F), 1.0F);
      row.addView(icon);
      // Width 0 with weight 1.0 lets the label take all the width left after the icon and its
      // margin, so long text wraps inside the row; -2 is WRAP_CONTENT for the height.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0F);
      params.setMarginStart(dpToPx(8.0F));
      // The 1dp top margin shifts the label slightly below the icon's top edge.
      params.topMargin = dpToPx(1.0F);
      row.addView(label, params);
      return row;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Binds the layout, resolves the skill and fills every section from it. Each lookup below
      // follows the same missingId pattern, so the first absent view is the one named in the
      // exception.
      super.onCreate(savedInstanceState);
      View view = getLayoutInflater().inflate(R.layout.activity_skill_detail, null, false);
      // Each lookup first stores its id in missingId, so the exception at the end names the first
      // view that is absent. The LinearLayout at R.id.infoRow is only checked for presence.
      int missingId = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.backButton);
      if (backButton != null) {
         missingId = R.id.deductionsLayout;
         LinearLayout deductionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.deductionsLayout);
         if (deductionsLayout != null) {
            missingId = R.id.keysLayout;
            LinearLayout keysLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.keysLayout);
            if (keysLayout != null) {
               missingId = R.id.pointsSection;
               LinearLayout pointsSection = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pointsSection);
               if (pointsSection != null) {
                  missingId = R.id.pointsLayout;
                  LinearLayout pointsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pointsLayout);
                  if (pointsLayout != null) {
                     missingId = R.id.stepsLayout;
                     LinearLayout stepsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.stepsLayout);
                     if (stepsLayout != null) {
                        missingId = R.id.infoRow;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.infoRow) != null) {
                           missingId = R.id.durationText;
                           TextView durationText = (TextView) ViewBindings.findChildViewById(view, R.id.durationText);
                           if (durationText != null) {
                              missingId = R.id.skillStageText;
                              TextView stageText = (TextView) ViewBindings.findChildViewById(view, R.id.skillStageText);
                              if (stageText != null) {
                                 missingId = R.id.skillSubtitleText;
                                 TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.skillSubtitleText);
                                 if (subtitleText != null) {
                                    missingId = R.id.titleText;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
                                    if (titleText != null) {
                                       // The inflated root must be a ConstraintLayout for this
                                       // cast to succeed.
                                       ConstraintLayout root = (ConstraintLayout) view;
                                       this.binding = new SignDetailBinding(root, backButton, deductionsLayout,
                                             keysLayout, pointsSection, pointsLayout, stepsLayout, durationText,
                                             stageText, subtitleText, titleText);
                                       setContentView(root);
                                       SignDetailBinding binding = this.binding;
                                       if (binding == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       }
                                       ScreenClickListener backListener = new ScreenClickListener(6, this);
                                       binding.backButton.setOnClickListener(backListener);
                                       // With no extra, the id falls back to the first skill in
                                       // BankStore.skills. If the store is empty, skillId stays
                                       // null and the search below is skipped.
                                       String skillId = getIntent().getStringExtra("skillId");
                                       if (skillId == null) {
                                          Skill firstSkill = CollectionsKt.firstOrNull(BankStore.skills);
                                          if (firstSkill != null) {
                                             skillId = firstSkill.getId();
                                          } else {
                                             skillId = null;
                                          }
                                       }

                                       Skill skill;
                                       if (skillId != null) {
                                          // Linear search for the first skill with an equal id;
                                          // running out of items gives null. An extra that names a
                                          // skill not in the store therefore ends the activity
                                          // below, just as an empty store does.
                                          Iterator skillIterator = BankStore.skills.iterator();
                                          while (true) {
                                             Object item;
                                             if (skillIterator.hasNext()) {
                                                item = skillIterator.next();
                                                if (!Intrinsics.areEqual(((Skill) item).getId(), skillId)) {
                                                   continue;
                                                }
                                             } else {
                                                item = null;
                                             }
                                             skill = (Skill) item;
                                             break;
                                          }
                                       } else {
                                          skill = null;
                                       }

                                       // finish() runs before any text or list is filled, so a
                                       // missing skill never shows partial content.
                                       if (skill == null) {
                                          finish();
                                          return;
                                       }

                                       binding = this.binding;
                                       if (binding == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       }
                                       binding.headerButton.setText(skill.getStage());
                                       binding = this.binding;
                                       if (binding == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       }
                                       binding.footerButton.setText(skill.getDuration());
                                       binding = this.binding;
                                       if (binding == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       }
                                       binding.meaningText.setText(skill.getTitle());
                                       binding = this.binding;
                                       if (binding == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       }
                                       binding.categoryText.setText(skill.getSubtitle());
                                       // The step container is emptied first, so it holds only the
                                       // rows built in the loop below.
                                       binding = this.binding;
                                       if (binding == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       }
                                       ((LinearLayout) binding.signView).removeAllViews();

                                       // numbered step rows
                                       Iterator<String> stepIterator = skill.getSteps().iterator();
                                       // index counts from 0 and number is index + 1, so the first
                                       // step is labelled 1, and index takes the value of number
                                       // for the next pass. For the steps [a, b, c], the labels
                                       // are 1, 2 and 3.
                                       int index = 0;
                                       while (stepIterator.hasNext()) {
                                          Object step = stepIterator.next();
                                          int number = index + 1;
                                          // Counter overflow guard: index turns negative only
                                          // after more than Integer.MAX_VALUE steps, and then
                                          // throwIndexOverflow throws.
                                          if (index < 0) {
                                             CollectionsKt.throwIndexOverflow();
                                             throw null;
                                          }
                                          String stepText = (String) step;
                                          binding = this.binding;
                                          if (binding == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          // Unlike createItemRow, a step row starts with a 24dp
                                          // numbered badge instead of a 16dp tinted icon, gives
                                          // the text a 10dp start margin instead of 8dp, and has
                                          // no 1dp top margin.
                                          LinearLayout row = new LinearLayout(this);
                                          row.setOrientation(LinearLayout.HORIZONTAL);
                                          row.setGravity(Gravity.TOP);
                                          TextView numberView = new TextView(this);
                                          numberView.setText(String.valueOf(number));
                                          // Gravity 17 centres the number inside its 24dp square.
                                          // Its background comes from resource R.drawable.bg_tinted.
                                          numberView.setGravity(Gravity.CENTER);
                                          numberView.setTextSize(11.0F);
                                          numberView.setTextColor(ContextCompat.getColor(this, R.color.sz_text_body));
                                          numberView.setBackgroundResource(R.drawable.bg_tinted);
                                          numberView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(24.0F), dpToPx(24.0F)));
                                          TextView stepView = new TextView(this);
                                          stepView.setText(stepText);
                                          stepView.setTextSize(13.0F);
                                          stepView.setTextColor(ContextCompat.getColor(this, R.color.sz_text_body));
                                          stepView.setLineSpacing(dpToPx(3.0F), 1.0F);
                                          row.addView(numberView);
                                          // Width 0 with weight 1.0 lets the step text fill the
                                          // rest of the row beside the badge and wrap there.
                                          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0F);
                                          params.setMarginStart(dpToPx(10.0F));
                                          row.addView(stepView, params);
                                          // Padding set after the children are added still
                                          // applies; it gives the same 4dp row spacing as
                                          // createItemRow.
                                          row.setPadding(0, dpToPx(4.0F), 0, dpToPx(4.0F));
                                          ((LinearLayout) binding.signView).addView(row);
                                          index = number;
                                       }

                                       // The points container is cleared before the empty check,
                                       // so it holds no rows whether or not its section is hidden.
                                       binding = this.binding;
                                       if (binding == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       }
                                       ((LinearLayout) binding.scrollView).removeAllViews();
                                       // An empty points list hides its whole section.
                                       // Keys and deductions have no such check, so an empty list
                                       // there leaves a visible section with no rows.
                                       if (skill.getPoints().isEmpty()) {
                                          binding = this.binding;
                                          if (binding == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          ((LinearLayout) binding.relatedList).setVisibility(View.GONE);
                                       } else {
                                          for (String point : skill.getPoints()) {
                                             binding = this.binding;
                                             if (binding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }
                                             // Points and keys share the ic_point icon and the
                                             // sz_teal tint, while deductions use ic_minus with
                                             // sz_brand, so only the deduction rows look
                                             // different.
                                             LinearLayout row = createItemRow(R.drawable.ic_point, R.color.sz_teal, point);
                                             ((LinearLayout) binding.scrollView).addView(row);
                                          }
                                       }

                                       // The keys container is cleared and then gets one row per
                                       // key, in list order; duplicate keys produce duplicate
                                       // rows.
                                       binding = this.binding;
                                       if (binding == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       }
                                       ((LinearLayout) binding.tipText).removeAllViews();
                                       for (String key : skill.getKeys()) {
                                          binding = this.binding;
                                          if (binding == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          LinearLayout row = createItemRow(R.drawable.ic_point, R.color.sz_teal, key);
                                          ((LinearLayout) binding.tipText).addView(row);
                                       }

                                       binding = this.binding;
                                       if (binding == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       }
                                       ((LinearLayout) binding.nameText).removeAllViews();
                                       // Each deduction becomes one row, in list order, under the
                                       // same clearing rule as the other sections.
                                       for (String deduction : skill.getDeductions()) {
                                          binding = this.binding;
                                          if (binding == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          LinearLayout row = createItemRow(R.drawable.ic_minus, R.color.sz_brand, deduction);
                                          ((LinearLayout) binding.nameText).addView(row);
                                       }
                                       // Returning here skips the exception below, which is
                                       // reached only when a view lookup has failed.
                                       return;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // missingId holds the id of the first lookup that returned null, and getResourceName turns
      // it into a readable name for the message.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }
}
