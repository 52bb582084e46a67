/*
 * Drives a RecyclerView in one of two fixed modes, chosen by which constructor is called: a list
 * of page entries shown with the onboarding page layout, or a review list of exam items paired
 * with their questions. The viewType field is set once and then read by getItemCount,
 * onCreateViewHolder and onBindViewHolder, so each mode creates and binds its own holder type. The
 * viewType argument that RecyclerView passes to onCreateViewHolder is ignored. Creating a holder
 * inflates a layout and checks each required child view in turn, throwing with the resource name
 * of the first one that is missing. Binding a review row fills in its labels and answer lines,
 * then points both the toggle text and the row root at one ReviewToggle for that holder.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.ExamItem;
import com.belvinex.adapp.model.Question;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.binding.BasicItemBinding;
import app.ui.adapter.BasicViewHolder;
import app.ui.adapter.LabelFormatter;
import app.ui.adapter.ReviewToggle;
import app.ui.adapter.ToggleClickListener;
import views.PageItemBinding;

public final class PracticeAdapter extends RecyclerView.Adapter {
   // 0: pages, 1: answered exam items paired with their questions
   public final int viewType;
   /**
    * Holds PageItem entries in mode 0 and Pair entries in mode 1. The adapter keeps the caller's
    * list itself, not a copy, so later changes to that list only show after the adapter is
    * notified.
    */
   public final List items;

   /**
    * Page mode. Every entry must be a PageItem, because onBindViewHolder casts each one without
    * checking.
    */
   public PracticeAdapter(List pages) {
      super();
      this.viewType = 0;
      // Fails at once with a Kotlin null-check exception if pages is null, instead of failing
      // later in getItemCount.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pages, "pages");
      this.items = pages;
   }

   /**
    * Answer-review mode. Every entry must be a Pair whose first is an ExamItem and whose second is a
    * Question. The list is not null-checked here.
    */
   public PracticeAdapter(ArrayList items) {
      super();
      this.viewType = 1;
      this.items = items;
   }

   @Override
   public int getItemCount() {
      // Both modes show one row per list entry, so the two branches give the same count.
      switch (this.viewType) {
         case 0:
            return this.items.size();
         default:
            return this.items.size();
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      switch (this.viewType) {
         case 0: {
            PageViewHolder pageHolder = (PageViewHolder) holder;
            // The cast throws ClassCastException if a page-mode list holds anything other than a
            // PageItem.
            PageItem page = (PageItem) this.items.get(position);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(page, "page");
            PageItemBinding binding = pageHolder.binding;
            binding.indexText.setText(page.index);
            binding.iconImage.setImageResource(page.icon);
            binding.titleText.setText(page.title);
            binding.descText.setText(page.desc);
            binding.tagText.setText(page.tag);
            break;
         }
         default: {
            BasicViewHolder reviewHolder = (BasicViewHolder) holder;
            // The same list entry is fetched twice, once for each half of the pair. A null first
            // or second is caught by the checks just below.
            ExamItem examItem = (ExamItem) ((Pair) this.items.get(position)).getFirst();
            Question question = (Question) ((Pair) this.items.get(position)).getSecond();
            Intrinsics.checkNotNullParameter(examItem, "item");
            Intrinsics.checkNotNullParameter(question, "question");
            BasicItemBinding binding = reviewHolder.binding;
            // The number comes from getBindingAdapterPosition plus one, not from the position
            // argument. The first row therefore reads as question 1, and a row bound at position 4
            // shows 5.
            binding.numberText.setText("第 " + (reviewHolder.getBindingAdapterPosition() + 1) + " 题");
            String typeLabel;
            // The label comes from the first flag that holds, in this order: judge, then multiple,
            // otherwise single. A question flagged as both judge and multiple is labelled as
            // judge.
            if (question.isJudge()) {
               typeLabel = "判断题";
            } else if (question.isMultiple()) {
               typeLabel = "多选题";
            } else {
               typeLabel = "单选题";
            }

            binding.typeText.setText(typeLabel);
            binding.stemText.setText(question.getStem());
            String answerLine;
            // An empty chosen collection gives the fixed "not answered" line, so the join below
            // never produces an empty answer.
            if (examItem.getChosen().isEmpty()) {
               answerLine = "你的答案：未作答";
            } else {
               // Choices are sorted before joining, so the order of taps does not matter. Each
               // choice is mapped through LabelFormatter.letterLabel and the results are joined
               // with no separator, prefix or postfix. The limit of -1 means nothing is cut off,
               // so the "..." marker never appears.
               answerLine = "你的答案：".concat(CollectionsKt.joinToString(CollectionsKt.sorted(examItem.getChosen()), "", "", "", -1, "...", LabelFormatter.letterLabel));
            }

            binding.chosenText.setText(answerLine);
            binding.correctText.setText("正确答案：" + question.getAnswerText());
            binding.explainText.setText(question.getExplain());
            // The explanation is collapsed and the toggle text reset on every
            // bind, so a recycled row never keeps another row's expanded state.
            binding.explainText.setVisibility(View.GONE);
            binding.toggleText.setText("展开解析");
            // A new ReviewToggle is built on every bind and shared by both listeners. Codes 0 and
            // 1 tell it whether the tap came from the toggle text or from the row root.
            ReviewToggle onToggle = new ReviewToggle(reviewHolder);
            binding.toggleText.setOnClickListener(new ToggleClickListener(onToggle, 0));
            binding.root.setOnClickListener(new ToggleClickListener(onToggle, 1));
         }
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The switch reads the adapter's own mode, not the viewType parameter. Every row in one
      // adapter therefore gets the same holder type.
      switch (this.viewType) {
         case 0: {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because RecyclerView attaches the item view itself. Passing
            // parent still lets the layout's own layout parameters apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding_page, parent, false);
            // missingId is set to each ID just before that ID is looked up. When the chain stops,
            // it names the first child that was missing. For example, if descView exists but
            // iconView does not, the message names iconView.
            int missingId = R.id.descView;
            TextView descView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.descView);
            if (descView != null) {
               missingId = R.id.iconView;
               ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iconView);
               if (iconView != null) {
                  missingId = R.id.indexView;
                  TextView indexView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.indexView);
                  if (indexView != null) {
                     missingId = R.id.tagView;
                     TextView tagView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tagView);
                     if (tagView != null) {
                        missingId = R.id.titleView;
                        TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleView);
                        if (titleView != null) {
                           // The layout root must be a LinearLayout, or this cast throws.
                           PageItemBinding binding = new PageItemBinding((LinearLayout) view, descView, iconView, indexView, tagView, titleView);
                           return new PageViewHolder(binding);
                        }
                     }
                  }
               }
            }
            // This is reached only when one of the five lookups returned null. The resource name
            // makes the error point at the layout entry that is absent.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         default: {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The review layout is checked the same way. Seven children must all be present before
            // a BasicItemBinding is built.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false);
            int missingId = R.id.correctView;
            TextView correctView = (TextView) ViewBindings.findChildViewById(view, R.id.correctView);
            if (correctView != null) {
               missingId = R.id.explainView;
               TextView explainView = (TextView) ViewBindings.findChildViewById(view, R.id.explainView);
               if (explainView != null) {
                  missingId = R.id.numberView;
                  TextView numberView = (TextView) ViewBindings.findChildViewById(view, R.id.numberView);
                  if (numberView != null) {
                     missingId = R.id.stemView;
                     TextView stemView = (TextView) ViewBindings.findChildViewById(view, R.id.stemView);
                     if (stemView != null) {
                        missingId = R.id.toggleView;
                        TextView toggleView = (TextView) ViewBindings.findChildViewById(view, R.id.toggleView);
                        if (toggleView != null) {
                           missingId = R.id.typeView;
                           TextView typeView = (TextView) ViewBindings.findChildViewById(view, R.id.typeView);
                           if (typeView != null) {
                              missingId = R.id.chosenView;
                              TextView chosenView = (TextView) ViewBindings.findChildViewById(view, R.id.chosenView);
                              if (chosenView != null) {
                                 // The review layout's root must also be a LinearLayout for this
                                 // cast to succeed.
                                 BasicItemBinding binding = new BasicItemBinding((LinearLayout) view, correctView, explainView, numberView, stemView,
                                         toggleView, typeView, chosenView);
                                 return new BasicViewHolder(binding);
                              }
                           }
                        }
                     }
                  }
               }
            }
            // This is reached only when one of the seven review lookups returned null, and it
            // reports the ID tried last.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
   }

}
