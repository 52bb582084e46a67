/*
 * Shows the full detail of one sign and up to six related signs from the shared BankStore.signs
 * list. onCreate inflates the layout, checks every required view, builds the binding, prepares the
 * related list and its click listeners, and then calls showSign for the sign named by the intent
 * or for the first sign in the store. showSign fills the image and text views, records the sign in
 * selectedId and replaces the related-list adapter. showAdjacentSign starts from selectedId, steps
 * through the same list with wrap-around and shows the sign it lands on. The binding must be set
 * in onCreate before showSign runs, because every view access goes through it.
 */
package com.belvinex.adapp.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.ui.adapter.MixedListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.Sign;

import app.data.BankStore;

import app.binding.SignDetailBinding;

import androidx.appcompat.app.AppCompatActivity;

import com.belvinex.adapp.render.SignImageHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.listeners.SignClickHandler;
import app.listeners.SignDetailClickListener;

public final class SignDetailActivity extends AppCompatActivity {
   /**
    * Set once in onCreate. Each use reads the field again and throws
    * UninitializedPropertyAccessException naming "binding" if it is still null, so showSign cannot
    * run before onCreate has bound the views.
    */
   public SignDetailBinding binding;
   /**
    * Adapter of the related-signs RecyclerView. onCreate creates one with SignClickHandler mode 1,
    * and each showSign call replaces it with a new adapter using mode 0.
    */
   public MixedListAdapter relatedAdapter;
   /**
    * Id of the sign on screen. It is written only by showSign after a match is found, and it stays
    * null until the first successful showSign; showAdjacentSign counts from it.
    */
   public String selectedId;

   /**
    * Shows the sign whose id equals the argument. An id that matches no sign returns at once, with
    * no view, adapter or selectedId changed, so the screen keeps whatever it showed before.
    */
   public final void showSign(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      // Linear search for the first sign with an equal id. If the iterator runs out, item is set
      // to null, and that null is how a miss reaches the check below.
      Iterator iterator = BankStore.signs.iterator();
      Object item;
      do {
         if (!iterator.hasNext()) {
            item = null;
            break;
         }
         item = iterator.next();
      } while (!Intrinsics.areEqual(((Sign) item).getId(), id));

      Sign sign = (Sign) item;
      if (sign == null) {
         return;
      }
      // selectedId changes only at this point, after a match, so adjacent navigation always starts
      // from a sign that was found in the store.
      this.selectedId = sign.getId();
      SignDetailBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      AppCompatImageView signView = (AppCompatImageView) binding.signView;
      Intrinsics.checkNotNullExpressionValue(signView, "binding.signView");
      // SignImageHelper decides how the picture for this sign is put into the image view.
      SignImageHelper.load(signView, sign);
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      ((TextView) binding.nameText).setText(sign.getName());
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      binding.categoryText.setText(sign.getCategory());
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      binding.meaningText.setText(sign.getMeaning());
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      ((TextView) binding.tipText).setText(sign.getTip());
      // related signs: same category, excluding the current sign
      ArrayList signs = BankStore.signs;
      // Related signs share the category of the current sign and never include the current sign
      // itself. Matching uses Intrinsics.areEqual on both fields, so this comparison decides what counts as the
      // same category.
      ArrayList related = new ArrayList<>();
      for (Object candidate : signs) {
         Sign other = (Sign) candidate;
         if (Intrinsics.areEqual(other.getCategory(), sign.getCategory()) && !Intrinsics.areEqual(other.getId(), sign.getId())) {
            related.add(candidate);
         }
      }
      // The filtered list and the limit 6 are passed to CollectionsKt.take, and its result is what the adapter
      // shows.
      List relatedSigns = CollectionsKt.take(related, 6);
      // A new adapter is built and attached on every call. The list therefore holds only this
      // sign's related items, and nothing from the previous selection carries over.
      MixedListAdapter adapter = this.relatedAdapter = new MixedListAdapter(new SignClickHandler(this, 0), 0);
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      ((RecyclerView) binding.relatedList).setAdapter(adapter);
      MixedListAdapter relatedAdapter = this.relatedAdapter;
      if (relatedAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("relatedAdapter");
         throw null;
      }
      // setItems receives at most six related signs. If no other sign shares the category, the
      // list is empty.
      relatedAdapter.setItems(relatedSigns);
      // Scrolling the NestedScrollView back to 0,0 makes each newly shown sign start at the top
      // rather than at the previous scroll offset.
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      ((NestedScrollView) binding.scrollView).scrollTo(0, 0);
   }

   /**
    * Moves offset places from the current sign in BankStore.signs, wrapping at both ends, and
    * shows the sign found there. It does nothing when the store is empty, which also keeps the %
    * below from dividing by zero.
    */
   public final void showAdjacentSign(int offset) {
      ArrayList signs = BankStore.signs;
      if (signs.isEmpty()) {
         return;
      }
      // Finds the position of selectedId. If it is not in the list, index becomes -1, so an offset
      // of 1 lands on the first sign and an offset of -1 lands on the second-to-last.
      Iterator iterator = signs.iterator();
      int index = 0;
      while (true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }
         if (Intrinsics.areEqual(((Sign) iterator.next()).getId(), this.selectedId)) {
            break;
         }
         index++;
      }
      // wrap around in both directions
      int shifted = (index + offset) % signs.size();
      // Java's % keeps the sign of the dividend, so shifted lies between -(size-1) and size-1, and
      // adding size before the second % makes the result non-negative. With 5 signs: index 0 and
      // offset -1 give shifted -1 and (5 + -1) % 5 = 4, the last sign; index 4 and offset 1 give 5
      // % 5 = 0, the first sign.
      showSign(((Sign) signs.get((signs.size() + shifted) % signs.size())).getId());
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Inflates the layout, looks up each required child view in a fixed order, builds the
      // binding, and sets up the related list and three click listeners before choosing the
      // starting sign. If any view is absent, the method ends in a NullPointerException instead of
      // leaving a half-bound screen.
      super.onCreate(savedInstanceState);
      LayoutInflater layoutInflater = getLayoutInflater();
      String signId = null;
      View view = layoutInflater.inflate(R.layout.activity_sign_detail, null, false);
      // missingId is moved forward before each lookup, so when a lookup returns null the exception
      // at the end names exactly that view. The headerRow and infoRow layouts are only checked for
      // presence and are not kept.
      int missingId = R.id.headerRow;
      if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.headerRow) != null) {
         missingId = R.id.backButton;
         ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.backButton);
         if (backButton != null) {
            missingId = R.id.nextSignButton;
            TextView nextButton = (TextView) ViewBindings.findChildViewById(view, R.id.nextSignButton);
            if (nextButton != null) {
               missingId = R.id.prevSignButton;
               TextView prevButton = (TextView) ViewBindings.findChildViewById(view, R.id.prevSignButton);
               if (prevButton != null) {
                  missingId = R.id.relatedList;
                  RecyclerView relatedList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.relatedList);
                  if (relatedList != null) {
                     missingId = R.id.scrollView;
                     NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                     if (scrollView != null) {
                        missingId = R.id.signView;
                        AppCompatImageView signView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.signView);
                        if (signView != null) {
                           missingId = R.id.infoRow;
                           if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.infoRow) != null) {
                              missingId = R.id.categoryText;
                              TextView categoryText = (TextView) ViewBindings.findChildViewById(view, R.id.categoryText);
                              if (categoryText != null) {
                                 missingId = R.id.meaningText;
                                 TextView meaningText = (TextView) ViewBindings.findChildViewById(view, R.id.meaningText);
                                 if (meaningText != null) {
                                    missingId = R.id.nameText;
                                    TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.nameText);
                                    if (nameText != null) {
                                       missingId = R.id.tipText;
                                       TextView tipText = (TextView) ViewBindings.findChildViewById(view, R.id.tipText);
                                       if (tipText != null) {
                                          // The inflated root must be a ConstraintLayout;
                                          // otherwise this cast throws ClassCastException.
                                          ConstraintLayout root = (ConstraintLayout) view;
                                          this.binding = new SignDetailBinding(root, backButton, nextButton,
                                                prevButton, relatedList, scrollView, signView, categoryText,
                                                meaningText, nameText, tipText);
                                          setContentView(root);
                                          SignClickHandler clickHandler = new SignClickHandler(this, 1);
                                          this.relatedAdapter = new MixedListAdapter(clickHandler, 0);
                                          SignDetailBinding binding = this.binding;
                                          if (binding == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          // The LinearLayoutManager is set only here. It stays in
                                          // place when showSign swaps adapters, because showSign
                                          // only calls setAdapter.
                                          LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                          ((RecyclerView) binding.relatedList).setLayoutManager(layoutManager);
                                          binding = this.binding;
                                          if (binding == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          MixedListAdapter adapter = this.relatedAdapter;
                                          if (adapter == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("relatedAdapter");
                                             throw null;
                                          }
                                          ((RecyclerView) binding.relatedList).setAdapter(adapter);
                                          binding = this.binding;
                                          if (binding == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          // The three SignDetailClickListener instances differ
                                          // only in their mode, 0, 1 and 2, and are attached to
                                          // backButton, headerButton and footerButton in that
                                          // order.
                                          SignDetailClickListener backListener = new SignDetailClickListener(this, 0);
                                          binding.backButton.setOnClickListener(backListener);
                                          binding = this.binding;
                                          if (binding == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          SignDetailClickListener prevListener = new SignDetailClickListener(this, 1);
                                          binding.headerButton.setOnClickListener(prevListener);
                                          binding = this.binding;
                                          if (binding == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          SignDetailClickListener nextListener = new SignDetailClickListener(this, 2);
                                          binding.footerButton.setOnClickListener(nextListener);
                                          // The "signId" extra picks the sign. Without it, the
                                          // first sign in BankStore.signs is used, as taken from
                                          // CollectionsKt.firstOrNull.
                                          String extraSignId = getIntent().getStringExtra("signId");
                                          if (extraSignId == null) {
                                             Sign firstSign = CollectionsKt.firstOrNull(BankStore.signs);
                                             if (firstSign != null) {
                                                signId = firstSign.getId();
                                             }
                                          } else {
                                             signId = extraSignId;
                                          }
                                          // The activity finishes when there is neither an extra
                                          // nor any sign in the store. An extra id that is missing
                                          // from the store is still passed to showSign, which then
                                          // leaves the views unfilled.
                                          if (signId == null) {
                                             finish();
                                             return;
                                          }
                                          showSign(signId);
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
      }
      // getResourceName turns the numeric missingId into its resource name for the exception
      // message.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }
}
